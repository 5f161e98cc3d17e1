package unnamed;

/**
 * Menu command that opens the detail screen of the selected flight.
 */
final class ViewDetailButton extends MenuCommand {

    private final FlightStatusScreen screen;

    ViewDetailButton(FlightStatusScreen screen, String label, int type) {
        // The type passed to super is always 8; type is ignored.
        super(label, 8);
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event) {
        // Opens details only when the list exists and holds at least one flight.
        if (FlightStatusScreen.getListView(screen) != null
                && FlightStatusScreen.getFlights(screen).size() > 0) {
            FlightStatusScreen.openDetail(screen);
        }
    }

}
