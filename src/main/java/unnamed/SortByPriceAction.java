package unnamed;

final class SortByPriceAction extends MenuCommand {

    SortByPriceAction(SearchResultsScreen owner, String label, int commandType) {
        // Command type 4 is fixed; the argument is ignored.
        super(label, 4);
    }

    public final void actionPerformed(ActionEvent event) {
        // Value 1 is this action's code passed to setSortMode before refreshing.
        HotelSearch.getInstance().setSortMode(1);
        HotelSearch.getInstance().refresh();
    }
}
