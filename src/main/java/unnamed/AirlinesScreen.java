/*
 * Shows a single shared screen with two airline lists, both taken from the loaded
 * AirlineDirectory: a "most searched" list built from getAirlinesSorted(1) and cut to at most 15
 * entries, and an "all" list from getAirlinesSorted(2). Each list gets its own AirlinePickerScreen
 * as renderer and action handler. updateResults later replaces only the all-list model, so it
 * depends on attachForm having created allList. A command of type 0 releases any detail screen
 * recorded through setDetailScreen and shows this dialog again. Package-level static accessors let
 * other classes reach the lists, the detail screen and the back command.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;

import java.util.Vector;

public final class AirlinesScreen extends DialogScreen implements ResultListener,
        ActionHandler {

    /**
     * Set only through setDetailScreen; actionPerformed releases its memory when the type-0
     * command arrives.
     */
    private AirlineDetailScreen detailScreen = null;

    /**
     * Its type 0 is the value actionPerformed switches on; shared through getBackCommand.
     */
    private static final MenuCommand backCommand = new MenuCommand("Back", 0x00);
   
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static AirlinesScreen instance = null;

    /**
     * Replaced by attachForm and by updateResults; holds the vector shown in allList.
     */
    private Vector results = new Vector();

    private Vector mostSearched = new Vector();
    private ItemList allList = null;
    private ItemList mostSearchedList = null;
    private AirlineDirectory allSource = null;
    private AirlineDirectory mostSearchedSource = null;
    /**
     * The private constructor below makes this the only way to obtain the screen.
     */
    public static AirlinesScreen getInstance() {
        if (instance == null) {
            instance = new AirlinesScreen();
        }
        return instance;
    }

    private AirlinesScreen() {
    }

    public void showError(String error) {
        new MessageDialog("Error", error);
    }

    /**
     * Throws if called before attachForm, because allList is still null; a null results vector
     * throws at size() in the debug line.
     */
    public void updateResults(Vector results) {

        AppUtils.logDebug("Current Count in screen ----------- >>>  " + results.size());
        this.results = results;
        allList.setModel(new ListModel(results));
    }

    public String getTitle() {
        return "Airlines";
    }

    protected void attachForm(Container f) {

        f.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        f.setVisible(true);

        Label label = new Label();
        label.setText("Most Searched Airlines");
        label.setStyleName("SearchResultBold");
        label.setAlignment(4);
        f.add(label);

        mostSearchedSource = AirlineDirectory.getLoadedInstance();
        // The vector is cut in place; e.g. 40 entries become 15, dropping entries 15 to 39.
        mostSearched = mostSearchedSource.getAirlinesSorted(1);
        if (mostSearched.size() > 15)
            mostSearched.setSize(15);

        // Each list gets its own picker; the all list receives a new one further down.
        AirlinePickerScreen picker = new AirlinePickerScreen(this);
        mostSearchedList = new ItemList(mostSearched);

         this.mostSearchedList.getStyle().setTransparency(0);
         
         mostSearchedList.setRenderer(picker);
         mostSearchedList.setCompact(0);
         mostSearchedList.setVisible(true);
         // Items are not selectable, so clicks go through the picker set as action handler below.
         mostSearchedList.setSelectable(false);
         mostSearchedList.setWrapAround(false);
         mostSearchedList.setActionHandler(picker);
         f.add(mostSearchedList);
         f.addCommandListener(this);

         mostSearchedList.setFocusable(true);
         mostSearchedList.getStyle().setPadding(0, 0, 0, 0);

        label = new Label();
        label.setText("All Airlines");
        label.setAlignment(4);
        label.setStyleName("SearchResultBold");
        f.add(label);

        allSource = AirlineDirectory.getLoadedInstance();
        // Overwrites the field's initial empty vector with the directory's full sorted list.
        results = allSource.getAirlinesSorted(2);

        picker = new AirlinePickerScreen(this);
         allList = new ItemList(results);
         this.allList.getStyle().setTransparency(0);

         allList.setRenderer(picker);
         allList.setCompact(0);
         allList.setVisible(true);
         allList.setSelectable(false);
         allList.setWrapAround(false);
         allList.setActionHandler(picker);
         f.add(allList);
         f.addCommandListener(this);

         allList.setFocusable(true);
         allList.getStyle().setPadding(0, 0, 0, 0);
        f.getStyle().setPadding(0, 0, 0, 0);
        Analytics.logEvent("Airline");
       // The command is added to the dialog only after both lists are built.
       this.getDialog().addCommand(new SwitchButton(this, "View Detail", 2));
    }

    public void actionPerformed(ActionEvent ae) {

        MenuCommand c = ae.getCommand();

        switch (c.getCommandType()) {

            // Only type 0 is handled; any other command type falls out of the switch and does
            // nothing.
            case 0:
                // With no detail screen recorded, the back command is ignored and the dialog is
                // not reshown.
                if (detailScreen != null) {
                    detailScreen.releaseMemory();
                    this.getDialog().show();
                }
                break;
        }
    }

    static ItemList getMostSearchedList(AirlinesScreen screen) {
        return screen.mostSearchedList;
    }

    /**
     * Returns the same detail screen it stores, so callers can assign and use it in one
     * expression.
     */
    static AirlineDetailScreen setDetailScreen(AirlinesScreen screen, AirlineDetailScreen detail) {
        screen.detailScreen = detail;
        return detail;
    }

    static MenuCommand getBackCommand() {
        return backCommand;
    }

    static AirlineDetailScreen getDetailScreen(AirlinesScreen screen) {
        return screen.detailScreen;
    }

    static ItemList getAllList(AirlinesScreen screen) {
        return screen.allList;
    }
}
