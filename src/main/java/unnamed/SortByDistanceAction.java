package unnamed;

final class SortByDistanceAction extends MenuCommand {

    SortByDistanceAction(SearchResultsScreen owner, String label, int commandType) {
        // Command type 6 is fixed; the commandType argument is ignored.
        super(label, 6);
    }

    public final void actionPerformed(ActionEvent event) {
        // Value 2 selects this ordering, by distance; 1, 3 and 4 order by price, rating and the
        // server's order.
        HotelSearch.getInstance().setSortMode(2);
        HotelSearch.getInstance().refresh();
    }
}
