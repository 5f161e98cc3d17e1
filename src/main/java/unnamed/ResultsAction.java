package unnamed;

/**
 * Menu command that opens the detail view of the owning results screen.
 */
final class ResultsAction extends MenuCommand
{
    private final FlightResultScreen owner;
    
    ResultsAction(final FlightResultScreen owner, final String s, final int n) {
        super(s, 6);
        this.owner = owner;
    }
    
    public final void actionPerformed(final ActionEvent actionEvent) {
        FlightResultScreen.showDetail(this.owner);
    }
}
