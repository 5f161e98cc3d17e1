/*
 * Menu command that asks the flight status controller to rebuild the tracked list, passing true.
 * It does nothing when the screen has no list view or no flights.
 */
package unnamed;

final class PlayCommand extends MenuCommand {
    private final FlightStatusScreen flightStatusScreen;

    PlayCommand(final FlightStatusScreen flightStatusScreen, final String text, final int index) {
        super(text, 6);
        this.flightStatusScreen = flightStatusScreen;
    }

    public final void actionPerformed(final ActionEvent evt) {
        // Both checks guard the case where there is nothing to rebuild from.
        if(FlightStatusScreen.getListView(flightStatusScreen) == null || FlightStatusScreen.getFlights(flightStatusScreen).size() <= 0) {
            return;
        }
        FlightStatusController.getInstance().buildTrackedList(true);
    }
}
