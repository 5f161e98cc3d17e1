/*
 * Menu command that, when fired, calls FilterScreen.setAllSelected with true for its owner; label
 * and type pass unchanged to MenuCommand.
 */
package unnamed;

final class SelectAllFiltersAction extends MenuCommand
{
    private final FilterScreen owner;
    
    SelectAllFiltersAction(final FilterScreen owner, final String s, final int n) {
        super(s, n);
        this.owner = owner;
    }
    
    public final void actionPerformed(final ActionEvent actionEvent) {
        FilterScreen.setAllSelected(this.owner, true);
    }
}
