/*
 * A menu command bound to one flight filter screen; choosing it applies that screen's filters and
 * then goes back from the screen.
 */
package unnamed;

final class ResetOptionsAction extends MenuCommand {

    private final FlightFilterScreen screen;

    ResetOptionsAction(FlightFilterScreen screen, String label, int type) {
        super(label,type);
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event) {
        FlightFilterScreen.applyFilters(screen);
        FlightFilterScreen.goBack(screen);
    }
}
