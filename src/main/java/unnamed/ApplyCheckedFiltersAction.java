/*
 * Menu command of a FilterScreen that, when fired, calls FilterScreen.refreshAll and then
 * FilterScreen.refreshResultsFor on its owner, in that order.
 */
package unnamed;

final class ApplyCheckedFiltersAction extends MenuCommand
{
    private final FilterScreen owner;
    
    ApplyCheckedFiltersAction(final FilterScreen owner, final String s, final int n) {
        super(s, n);
        this.owner = owner;
    }
    
    public final void actionPerformed(final ActionEvent actionEvent) {
        FilterScreen.refreshAll(this.owner);
        FilterScreen.refreshResultsFor(this.owner);
    }
}
