/*
 * Opens the hotel price filter: it builds a FilterScreen for the price prefix, stores it as the
 * results screen's filter dialog and shows it with the back action; the type argument is ignored.
 */
package unnamed;

final class ShowPriceFilterAction extends MenuCommand {

    private final SearchResultsScreen owner;

    ShowPriceFilterAction(SearchResultsScreen owner, String label, int commandType) {
        super(label, 7);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        SearchResultsScreen.assignFilterDialog(owner, null);
        SearchResultsScreen.assignFilterDialog(owner, FilterScreen.create(HotelFilterSet.PRICES_PREFIX));
        SearchResultsScreen.getFilterDialog(owner).showDialog(SearchResultsScreen.getBackAction(), owner);
    }
}
