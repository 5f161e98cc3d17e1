/*
 * Forwards any action event to AirlineDetailScreen.callAirline for the screen given at
 * construction; the event itself is not read.
 */
package unnamed;

final class ApplyFilterAction implements ActionHandler {

    private final AirlineDetailScreen owner;

    ApplyFilterAction(AirlineDetailScreen owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        AirlineDetailScreen.callAirline(owner);
    }
}
