/*
 * Menu command, passing type 7 to MenuCommand, that sets the results screen's filter dialog to a
 * new FilterScreen titled "Filter stars" and shows it with the back action and the screen.
 */
package unnamed;

final class ShowStarFilterAction extends MenuCommand {

    private final SearchResultsScreen owner;

    ShowStarFilterAction(SearchResultsScreen owner, String label, int commandType) {
        super(label, 7);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        SearchResultsScreen.assignFilterDialog(owner, null);
        SearchResultsScreen.assignFilterDialog(owner, FilterScreen.create("Filter stars"));
        SearchResultsScreen.getFilterDialog(owner).showDialog(SearchResultsScreen.getBackAction(), owner);
    }
}
