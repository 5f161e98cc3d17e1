/*
 * Forwards any action event to AirlineDetailScreen.openWebsite for the screen given at
 * construction; the event itself is not read.
 */
package unnamed;

final class ClearBrandFilterAction implements ActionHandler {

    private final AirlineDetailScreen owner;

    ClearBrandFilterAction(AirlineDetailScreen owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        AirlineDetailScreen.openWebsite(owner);
    }
}
