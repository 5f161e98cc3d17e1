package unnamed;

/**
 * Menu command "Shortest first" of the flight results: sorts the trips by duration and shows them again.
 */
final class ShortestAction extends MenuCommand {
    private final FlightResultScreen owner;

    ShortestAction(FlightResultScreen owner, String label, int type) {
        super(label, type);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        FlightSearchController controller = FlightSearchController.getInstance();
        // Mode 2 is duration order. It is set before applyFilters so the rebuilt list uses it.
        controller.setSortMode(2);
        controller.applyFilters();
    }
}
