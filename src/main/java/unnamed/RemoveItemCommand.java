/*
 * Menu command that removes the selected flight from the controller's data and from the screen's
 * list, then refreshes the screen. When the list becomes empty, the buttons are updated and the
 * list view is disabled.
 */
package unnamed;

final class RemoveItemCommand extends MenuCommand {
    private final FlightStatusScreen flightStatusScreen;

    RemoveItemCommand(final FlightStatusScreen flightStatusScreen, final String command, final int index) {
        super(command, 9);
        this.flightStatusScreen = flightStatusScreen;
    }

    public final void actionPerformed(final ActionEvent evt) {
        if(FlightStatusScreen.getListView(this.flightStatusScreen) != null && FlightStatusScreen.getFlights(this.flightStatusScreen).size() > 0) {
            final int selectedIndex = FlightStatusScreen.getListView(this.flightStatusScreen).getSelectedIndex();
            // The controller finds the flight by looking up the element at the selected index, so
            // this must run before that element is removed from the local vector below.
            FlightStatusController.getInstance().removeFlight(FlightStatusController.getInstance().indexOfFlight((FlightInfo) FlightStatusScreen.getFlights(this.flightStatusScreen).elementAt(selectedIndex)), true);
            FlightStatusScreen.getFlights(this.flightStatusScreen).removeElementAt(selectedIndex);
        }
        // With no flights left, the buttons are refreshed and the list stops taking input.
        if(FlightStatusScreen.getFlights(this.flightStatusScreen).size() <= 0) {
            FlightStatusScreen.updateButtons(this.flightStatusScreen);
            FlightStatusScreen.getListView(this.flightStatusScreen).setEnabled(false);
        }
        // Repaints the list, refreshes the status text and repaints the dialog so the removal
        // shows at once.
        FlightStatusScreen.getListView(this.flightStatusScreen).repaint();
        FlightStatusScreen.refreshStatusFor(this.flightStatusScreen);
        this.flightStatusScreen.getDialog().repaint();
    }
}
