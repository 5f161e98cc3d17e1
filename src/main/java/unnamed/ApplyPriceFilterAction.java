/*
 * Menu command that, when fired, passes its owning FilterScreen to the static
 * FilterScreen.applyFilters; the label and type go to MenuCommand.
 */
package unnamed;

final class ApplyPriceFilterAction extends MenuCommand {
    private final FilterScreen owner;

    ApplyPriceFilterAction(FilterScreen owner, String label, int type) {
        super(label, type);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        FilterScreen.applyFilters(this.owner);
    }
}
