/*
 * Menu command that opens the owning screen's detail view when triggered, passing 6 to the base
 * command whatever type is given.
 */
package unnamed;

final class ResultsAction extends MenuCommand
{
    private final FlightResultScreen owner;
    
    ResultsAction(final FlightResultScreen owner, final String label, final int type) {
        super(label, 6);
        this.owner = owner;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        FlightResultScreen.showDetail(this.owner);
    }
}
