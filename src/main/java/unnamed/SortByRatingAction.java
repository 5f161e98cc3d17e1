package unnamed;

final class SortByRatingAction extends MenuCommand {

    SortByRatingAction(SearchResultsScreen owner, String label, int commandType) {
        // Command type 6 is fixed; the argument is ignored.
        super(label, 6);
    }

    public final void actionPerformed(ActionEvent event) {
        // Value 3 is this action's code passed to setSortMode before refreshing.
        HotelSearch.getInstance().setSortMode(3);
        HotelSearch.getInstance().refresh();
    }
}
