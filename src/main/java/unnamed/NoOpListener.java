/*
 * Item selection listener whose constructor and callback do nothing; the screen argument is not
 * stored.
 */
package unnamed;

final class NoOpListener implements ItemSelectListener {

    NoOpListener(FlightLookupScreen view) {
    }

    public final void onItemSelected(int oldIndex, int newIndex) {
    }
}
