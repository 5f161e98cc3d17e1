/*
 * Menu command that logs an analytics event, then opens the detail view for the hotel selected in
 * the results list; with no selection, only the event is logged.
 */
package unnamed;

import com.pelratra.ui.Analytics;

final class ShowHotelDetailAction extends MenuCommand {

    private final SearchResultsScreen owner;

    ShowHotelDetailAction(SearchResultsScreen owner, String label, int commandType) {
        super(label, 2);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        Analytics.logEvent("Hotel Search Detail");
        Hotel hotel = (Hotel) owner.resultList.getSelectedItem();
        if (hotel != null) {
            SearchResultsScreen.openHotelDetail(owner, hotel);
        }
    }
}
