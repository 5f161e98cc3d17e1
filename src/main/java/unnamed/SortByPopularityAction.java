package unnamed;

/**
 * Hotel results command that switches the shared search to sort mode 4, then refreshes it.
 */
final class SortByPopularityAction extends MenuCommand {

    SortByPopularityAction(SearchResultsScreen owner, String label, int commandType) {
        // Command type 5 is fixed; the argument is ignored.
        super(label, 5);
    }

    public final void actionPerformed(ActionEvent event) {
        // Value 4 is this action's code passed to setSortMode before refreshing.
        HotelSearch.getInstance().setSortMode(4);
        // refresh runs on the same singleton whose sort mode was just changed.
        HotelSearch.getInstance().refresh();
    }
}
