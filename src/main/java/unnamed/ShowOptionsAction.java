/*
 * A menu command bound to one flight filter screen; choosing it sets all of that screen's filter
 * selections.
 */
package unnamed;

final class ShowOptionsAction extends MenuCommand {

    private final FlightFilterScreen screen;

    ShowOptionsAction(FlightFilterScreen screen, String label, int type) {
        super(label, type);
        this.screen = screen;
    }

    /**
     * Checks every filter box of the filter screen.
     */
    public final void actionPerformed(ActionEvent event) {
        FlightFilterScreen.setAllSelected(screen, true);
    }
}
