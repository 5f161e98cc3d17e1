/*
 * A singleton dialog form for a hotel search. attachForm builds the city, date, guest and room
 * fields from the shared SearchParams, and refreshFromState reads that state into them again
 * later. runSearch copies the fields back, validates and saves them, then starts HotelSearch with
 * a fresh SearchResultsScreen as its listener. The Back command, type 0, releases that results
 * screen and resets the search. The form fields stay null until attachForm has run.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.util.Date;
import java.util.Vector;

public final class HotelSearchPage extends DialogScreen
    implements ResultListener, ActionHandler, Refreshable
{

    private LocationField cityField;
    private DateField checkInField;
    private DateField checkOutField;
    private static final String guestOptions[] = {
        "1", "2", "3", "4"
    };
    private static final String roomOptions[] = {
        "1", "2", "3", "4"
    };
    private ComboBox guestsBox;
    private ComboBox roomsBox;
    private static MenuCommand backAction = new MenuCommand("Back", 0);
    private SearchResultsScreen resultsScreen;
    private static HotelSearchPage instance = null;

    public static HotelSearchPage getInstance()
    {
        if(instance == null)
            instance = new HotelSearchPage();
        return instance;
    }

    /**
     * refreshFromState and refresh dereference form fields that attachForm creates, so call them
     * only once this returns true.
     */
    public static boolean isReady()
    {
        return instance != null && instance.cityField != null && instance.checkInField != null;
    }

    public final void refreshFromState()
    {
        SearchParams searchparams;
        // The stored location is applied only when it has an id; the text is set from the stored
        // city either way.
        if((searchparams = SearchParams.getInstance()).getCityLocation() != null && searchparams.getCityLocation().getId() != null)
            cityField.setLocation(searchparams.getCityLocation());
        cityField.setText(searchparams.getCity());
        cityField.setCaretPosition(0);
        checkInField.setDate(searchparams.getCheckIn());
        checkOutField.setDate(searchparams.getCheckOut());
    }

    private HotelSearchPage()
    {
        // The boxes are built once per page rather than in attachForm, so a rebuilt form reuses
        // the same boxes and keeps their selections.
        guestsBox = new ComboBox(guestOptions);
        roomsBox = new ComboBox(roomOptions);
        new MenuCommand("Search", 1);
    }

    public final void showError(String s)
    {
        new MessageDialog("Error", s);
    }

    /**
     * Search results go to the SearchResultsScreen set as HotelSearch's listener, not to this
     * page.
     */
    public final void updateResults(Vector vector)
    {
    }

    public final String getTitle()
    {
        return "Hotel";
    }

    protected final void attachForm(Container container)
    {
       SearchParams searchparams = SearchParams.getInstance();
        container.setLayout(new BoxLayout(2));
        container.add(new Label("City:"));
        cityField = new LocationField(container, AppConfig.valueTwo);
        if(searchparams.getCityLocation() != null && searchparams.getCityLocation().getId() != null)
            cityField.setLocation(searchparams.getCityLocation());
        cityField.setText(searchparams.getCity());
        cityField.setEditable(false);
        container.add(cityField);
        cityField.setCaretPosition(0);
        checkInField = new DateField("Check-in: ", 1, this);
        checkInField.setDate(searchparams.getCheckIn());
        checkInField.setListener(this);
        container.add(checkInField);
        checkOutField = new DateField("Check-out: ", 1, this);
        checkOutField.setDate(searchparams.getCheckOut());
        container.add(checkOutField);
        container.add(new Label("Guests:"));
        guestsBox.setStyleName("ComboBoxStyle");
        container.add(guestsBox);
        Label label1 = new Label("Rooms:");
        roomsBox.setStyleName("ComboBoxStyle");
        container.add(label1);
        container.add(roomsBox);
        container.addCommand(new HotelSearchCommand(this, "Search", 5));
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        // Only type 0, the type backAction carries, does anything; every other command type is
        // ignored.
        switch((actionevent.getCommand()).getCommandType())
        {
        case 0:
            // Back does nothing unless a results screen is open. The HotelSearch listener is
            // cleared after the reset, so the search no longer reports to the released screen.
            if(resultsScreen != null)
            {
                getDialog().showBack();
                resultsScreen.releaseMemory();
                resultsScreen = null;
                AppUtils.reloadSettings();
                HotelSearch.getInstance().reset();
                HotelSearch.getInstance().setListener(null);
            }
            break;

        default:
            return;
        }
    }

    /**
     * Check-out is check-in's millisecond value plus 172800000 ms (48 × 3,600,000), so it keeps
     * check-in's time of day and overwrites any check-out already chosen.
     */
    public final void refresh()
    {
        // check-out defaults to two days after check-in
        checkOutField.setDate(new Date(checkInField.getDate().getTime() + 172800000L));
    }

    static void runSearch(HotelSearchPage page)
    {

        Analytics.logEvent("Hotel Search");
        SearchParams searchparams;
        (searchparams = SearchParams.getInstance()).setCity(page.cityField.getText());
        searchparams.setCityLocation(page.cityField.getLocation());
        searchparams.setCheckIn(page.checkInField.getDate());
        searchparams.setCheckOut(page.checkOutField.getDate());
        // Index 0 means one guest or room, so the stored counts run from 1 to 4.
        searchparams.setGuests(page.guestsBox.getSelectedIndex() + 1);
        searchparams.setRooms(page.roomsBox.getSelectedIndex() + 1);
        int i;
        // 5000 means the parameters passed validation; any other code is turned into text by
        // ErrorMessages and shown in an error dialog, and no search starts.
        if ((i = searchparams.validate()) == 5000) {
            SearchParams.save(searchparams);
           page.resultsScreen = null;
           page.resultsScreen = SearchResultsScreen.create();
            HotelSearch hotelsearch;
            (hotelsearch = HotelSearch.getInstance()).setListener(page.resultsScreen);
            hotelsearch.startSearch(searchparams);
           // backAction carries type 0, the one case actionPerformed handles.
           page.resultsScreen.showDialog(backAction, page);
            return;
        }
        page.showError(ErrorMessages.getMessage(i));
    }
}
