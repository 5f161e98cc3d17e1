/*
 * Menu command that calls FlightLookupScreen.startSearch on its owner when triggered; the
 * constructor always passes 5 to MenuCommand and does not use commandType.
 */
package unnamed;

final class ClearFilterAction extends MenuCommand {

    private final FlightLookupScreen owner;

    ClearFilterAction(FlightLookupScreen owner, String label, int commandType) {
        super(label, 5);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        FlightLookupScreen.startSearch(owner);
    }
}
