package unnamed;

final class ShowSortDialogAction extends MenuCommand {

    private final SearchResultsScreen owner;

    ShowSortDialogAction(SearchResultsScreen owner, String label, int commandType) {
        super(label, 7);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        // Clears the old dialog before creating a fresh one, so each press builds a new screen.
        SearchResultsScreen.assignFilterDialog(owner, (FilterScreen) null);
        SearchResultsScreen.assignFilterDialog(owner, FilterScreen.create(ResultFilter2.PRICES_PREFIX));
        SearchResultsScreen.getFilterDialog(owner).showDialog(SearchResultsScreen.getBackAction(), owner);
    }
}
