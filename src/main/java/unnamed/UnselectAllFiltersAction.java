/*
 * Menu command that, when performed, passes false to FilterScreen.setAllSelected for the screen it
 * was built with.
 */
package unnamed;

final class UnselectAllFiltersAction extends MenuCommand {
    private final FilterScreen owner;

    UnselectAllFiltersAction(FilterScreen owner, String label, int type) {
        super(label, type);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        FilterScreen.setAllSelected(this.owner, false);
    }
}
