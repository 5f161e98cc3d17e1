package unnamed;

/**
 * Menu command "Soonest first" of the flight results: sorts the trips by outbound departure time and shows them again.
 */
final class SoonestAction extends MenuCommand {
    private final FlightResultScreen owner;

    SoonestAction(FlightResultScreen owner, String label, int type) {
        super(label, type);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        FlightSearchController controller = FlightSearchController.getInstance();
        // Mode 3 orders by outbound departure. It is set before applyFilters so the rebuilt list
        // uses it.
        controller.setSortMode(3);
        controller.applyFilters();
    }
}
