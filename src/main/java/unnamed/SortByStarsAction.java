package unnamed;

final class SortByStarsAction extends MenuCommand {

    SortByStarsAction(SearchResultsScreen owner, String label, int commandType) {
        // Command type 6 is fixed; the commandType argument is ignored.
        super(label, 6);
    }

    public final void actionPerformed(ActionEvent event) {
        // Value 2 selects this ordering; 1, 3 and 4 belong to the price, distance and rating
        // actions.
        HotelSearch.getInstance().setRenderLimit(2);
        HotelSearch.getInstance().refresh();
    }
}
