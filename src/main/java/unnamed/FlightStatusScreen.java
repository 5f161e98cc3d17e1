/*
 * Singleton screen that lists saved flights, sorted by trip date, with a flight count in a footer
 * label. attachForm loads the stored flights, hands them to FlightStatusController, and lays out
 * the Add button at the top, the list in the middle and the status bar at the bottom. The menu
 * shows either Select alone (empty list, or Add button focused) or Refresh, Delete and View
 * Detail. Package-level static helpers let RefreshListener, ViewDetailButton and the row renderer
 * open the lookup and detail screens. Those screens are released on Back or releaseMemory, and
 * updateResults swaps in a new list when a lookup returns.
 */
package unnamed;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.util.Vector;

/**
 * This class presents UI component of flight status list
 * <p/>
 * <p>This screen lists the saved flights and offers refresh, delete and detail commands for them.</p>
 */

public final class FlightStatusScreen extends DialogScreen
        implements ResultListener, ActionHandler, FocusListener {

    private MenuCommand backButton = null;
    private MenuCommand refreshButton = null;
    private MenuCommand deleteButton = null;
    private MenuCommand viewDetailButton = null;
    private MenuCommand selectButton = null;
    /**
     * Created lazily by getInstance; the private constructor leaves getInstance as the way to
     * obtain a screen.
     */
    private static FlightStatusScreen instance = null;
    private IconButton addButton = null;
    private FlightLookupScreen searchScreen = null;
    private FlightDetailScreen detailScreen = null;
    private ItemList listView = null;
    private Panel headerPanel = null;
    private FlightStatusRow rowRenderer = null;
    /**
     * Replaced by attachForm and updateResults; openDetail indexes it with the list view's
     * selected index, so it must be the same list the list view shows.
     */
    private SortedList flights = null;
    private Label statusBar = null;

    public static FlightStatusScreen getInstance() {
        if (instance == null) {
            instance = new FlightStatusScreen();
        }

        return instance;
    }

    /**
     * Child screens are released and nulled so the next open fetches them again through their
     * getInstance methods.
     */
    public final void releaseMemory() {
        super.releaseMemory();
        refreshStatus();
        if (searchScreen != null) {
            searchScreen.releaseMemory();
            searchScreen = null;
        }
        if (detailScreen != null) {
            detailScreen.releaseMemory();
            detailScreen = null;
        }
    }

    /**
     * The sorted list is built before the status label, so the label's first text comes from an
     * empty list, giving "No flights.".
     */
    private FlightStatusScreen() {
        flights = new SortedList();
        flights.setComparator(new TripDateComparator());
        flights.setSorted(true);
        backButton = new MenuCommand("Back", 0);
        // Each action command gets this screen and its own command type; actionPerformed only
        // reacts to type 0, the Back command.
        refreshButton = new PlayCommand(this, "Refresh", 6);
        viewDetailButton = new ViewDetailButton(this, "View Detail", 8);
        deleteButton = new RemoveItemCommand(this, "Delete", 9);
        selectButton = new ReloadCommand(this, "Select", 4);
        statusBar = new Label(buildStatusText());
        addButton = new IconButton(" Add ");
    }

    public final String getTitle() {
        return "Flight Status";
    }

    private void refreshStatus() {
        statusBar.setText(buildStatusText());
    }

    /**
     * A null list and a list of size 0 both give "No flights.", size 1 gives "Only 1 flight.", and
     * size 3 gives "Total 3 flights.".
     */
    private String buildStatusText() {
        String statusText;
        if (flights == null || flights.size() <= 0) {
            statusText = "No flights.";
        } else if (flights.size() == 1) {
            statusText = "Only 1 flight.";
        } else {
            statusText = "Total " + flights.size() + " flights.";
        }
        return statusText;
    }


    protected final void attachForm(Container panel) {

        panel.setScrollable(false);
        panel.setLayout(new BorderLayout());

        // This native font is applied to the status bar in the footer block below.
        Font padding = Font.createNative(0, 0, 8);
        // If loadAll returns null, the empty sorted list from the constructor stays in use.
        Vector stored = FlightInfo.loadAll();
        if (stored != null) {
            // The cast assumes loadAll returns a SortedList. That list replaces the sorted
            // list built in the constructor.
            flights = (SortedList) stored;
            FlightStatusController.getInstance().setFlights(stored);
        }

        //header panel here.

        addButton.setAlignment(4);
        addButton.setStyleName("btn");
        addButton.addListener(new RefreshListener(this));
        addButton.addFocusListener(this);
        panel.add("North", addButton);

        Panel header = new Panel(new BoxLayout(BoxLayout.X_AXIS));
        Label date = new Label("        ");
        header.add(date);
        date.setStyleName("smallFont");
        date.getStyle().setTransparency(0);
        date.getStyle().setPadding(0, 0, 0, 0);
        date.setHeightHint(2);
        date.setWidthHint(2);
        header.setHeightHint(2);
        header.setWidthHint(2);
        header.getStyle().setTransparency(130);
        header.getStyle().setBgColor(10027069, true);
        header.getStyle().setPadding(0, 0, 0, 0);
        headerPanel = header;


        rowRenderer = new FlightStatusRow(this);
        // The list view is built on whichever list is current after the load above.
        listView = new ItemList(flights);
        listView.getStyle().setTransparency(0);
        listView.setRenderer(rowRenderer);
        listView.setCompact(0);
        listView.setSelectable(true);
        listView.setWrapAround(false);
        listView.setActionHandler(rowRenderer);
        listView.setFocusable(true);
        panel.add("Center", listView);

        // An empty list is hidden and only Select is offered; otherwise the three action commands
        // are shown.
        if (flights.size() <= 0) {
            showSelectButton();
            listView.setVisible(false);
        } else {
            showActionButtons();
        }

        //footer panel.
        {
            statusBar.getStyle().setFont(padding);
            statusBar.getStyle().setBgColor(0xc8c8c8);
            statusBar.setAlignment(1);
            statusBar.setVisible(true);
            statusBar.getStyle().setPadding(0, 0, 0, 0);
        }

        panel.add("South", statusBar);

        // Recomputed here because flights may have been replaced after the label was created.
        refreshStatus();
    }

    /**
     * Adds Select and removes the three action commands, the reverse of showActionButtons.
     */
    private void showSelectButton() {
        getDialog().addCommand(selectButton);
        getDialog().removeCommand(refreshButton);
        getDialog().removeCommand(deleteButton);
        getDialog().removeCommand(viewDetailButton);
    }

    private void showActionButtons() {
        getDialog().addCommand(refreshButton);
        getDialog().addCommand(deleteButton);
        getDialog().addCommand(viewDetailButton);
        getDialog().removeCommand(selectButton);
    }

    /**
     * Only command type 0 is handled; any other type falls through the switch with no effect.
     */
    public final void actionPerformed(ActionEvent evt) {

        MenuCommand cmd = evt.getCommand();

        switch (cmd.getCommandType()) {

            case 0: // back
                if (searchScreen != null) {
                    searchScreen.releaseMemory();
                    searchScreen = null;
                }
                // The controller is released only when a detail screen had been opened.
                if (detailScreen != null) {
                    detailScreen.releaseMemory();
                    detailScreen = null;
                    FlightStatusController.getInstance().releaseMemory();
                }
                AppUtils.reloadSettings();
                getDialog().showBack();
                break;
        }
    }


    public final void showError(final String message) {
        AppUtils.reloadSettings();
        refreshStatus();
        new MessageDialog("Error",
                message);
    }

    /**
     * Called when a lookup finishes. A null result keeps the current list, but the controller is
     * still released and the previous dialog shown.
     */
    public final void updateResults(Vector resultList) {
        AppUtils.logDebug("Result updated -----------------------");
        if (resultList != null) {
            flights = (SortedList) resultList;
            listView.setModel(new ListModel(resultList));
            // An empty result hides the list and offers Select; a non-empty one makes the list
            // visible again.
            if (flights.size() <= 0) {
                showSelectButton();
                listView.setVisible(false);
            } else {
                listView.setVisible(true);
            }
            refreshStatus();
        }
        FlightStatusController.getInstance().releaseMemory();
        getDialog().showBack();
    }

    public final void setStatusText(String text) {
        statusBar.setText(text);
    }


    /**
     * Focus events come from the Add button, which registered this screen in attachForm: focus on
     * it shows Select, and leaving it restores the action commands.
     */
    public final void focusGained(Component view) {
        showSelectButton();
    }

    public final void focusLost(Component view) {
        showActionButtons();
    }

    /**
     * These static accessors give package classes such as ViewDetailButton access to private
     * state.
     */
    static ItemList getListView(FlightStatusScreen screen) {
        return screen.listView;
    }

    static SortedList getFlights(FlightStatusScreen screen) {
        return screen.flights;
    }

    /**
     * The caller must ensure the list is non-empty, since the selected index is used directly;
     * ViewDetailButton checks the size first.
     */
    static void openDetail(FlightStatusScreen screen) {
        screen.detailScreen = null;
        FlightInfo flight = (FlightInfo) screen.flights.elementAt(screen.listView.getSelectedIndex());
        if (flight != null) {
            // A flight needing sync starts a query and makes the detail screen the controller
            // callback before refreshing. Otherwise the stored flight is passed straight to the
            // detail screen.
            if (flight.needsSync()) {
                FlightQuery.beginSearchWithExtra(flight.getAirlineCode(), flight.getNumber() + "", flight.getTimestamp(), flight.getSummary());
                FlightQuery.getInstance();

                screen.detailScreen = FlightDetailScreen.getInstance();
                FlightStatusController.getInstance().callback = screen.detailScreen;
                FlightStatusController.getInstance().refresh();
                // Both branches show the detail screen with the Back command and this screen as
                // its listener.
                screen.detailScreen.showDialog(screen.backButton, screen);
            } else {
                screen.detailScreen = FlightDetailScreen.getInstance();
                screen.detailScreen.setFlight(flight);
                screen.detailScreen.showDialog(screen.backButton, screen);
            }
        }
    }

    static void updateButtons(FlightStatusScreen screen) {
        screen.showSelectButton();
    }

    static void refreshStatusFor(FlightStatusScreen screen) {
        screen.refreshStatus();
    }

    /**
     * Invoked by RefreshListener when Add is pressed; the lookup screen reports back through this
     * screen as its listener.
     */
    static void startLoading(FlightStatusScreen screen) {
        screen.searchScreen = FlightLookupScreen.getInstance();
        screen.searchScreen.showDialog(screen.backButton, screen);

    }

    static Panel getHeaderPanel(FlightStatusScreen screen) {
        return screen.headerPanel;
    }
}
