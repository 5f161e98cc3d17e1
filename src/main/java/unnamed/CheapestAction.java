package unnamed;

/**
 * Menu command "Cheapest first" of the flight results: sorts the trips by cheapest price and shows them again.
 */
final class CheapestAction extends MenuCommand {
    private final FlightResultScreen owner;

    CheapestAction(FlightResultScreen owner, String label, int type) {
        super(label, type);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        FlightSearchController controller = FlightSearchController.getInstance();
        // The sort mode is set first, so the filters applied next show the trips in the new order.
        controller.setSortMode(1);
        controller.applyFilters();
    }
}
