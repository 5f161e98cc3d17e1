/*
 * A menu command bound to one flight filter screen; choosing it clears all of that screen's filter
 * selections.
 */
package unnamed;

final class HideOptionsAction extends MenuCommand {

    private final FlightFilterScreen screen;

    HideOptionsAction(FlightFilterScreen screen, String label, int type) {
        super(label,type);
        this.screen = screen;
    }

    /**
     * Unchecks every filter box of the filter screen.
     */
    public final void actionPerformed(ActionEvent event) {
        FlightFilterScreen.setAllSelected(screen,false);
    }
}
