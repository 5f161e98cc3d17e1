package unnamed;

/**
 * Menu command "Filter Airline" of the flight results: opens the filter page of the "Airlines" group.
 */
final class FilterAirlineAction extends MenuCommand {
    private final FlightResultScreen owner;

    FilterAirlineAction(FlightResultScreen owner, String label, int type) {
        super(label, type);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        // A new filter dialog is built on every call and stored in the owner, replacing the
        // previous one.
        FlightResultScreen.setDetailDialog(owner, FlightFilterScreen.create(ResultCache.groups, "Airlines"));
        FlightResultScreen.getDetailDialog(owner).showDialog(FlightResultScreen.getBackButton(), owner);
    }
}
