/*
 * Shows flight search results as a selectable list with a status line, fed by
 * FlightSearchController through updateResults while the search runs. Once the controller reports
 * the search as done, the dialog gets its title and the sort, filter and details commands.
 * showDetail hands the controller's listener to the trip detail screen. The back command, of type
 * 0, releases that screen and points the controller back at this one. rowRenderer and resultsList
 * exist only after attachForm runs, and releaseMemory nulls them along with the static instance
 * and back button.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.util.Vector;

public final class FlightResultScreen extends DialogScreen
    implements ResultListener, ActionHandler {

  private ItemList resultsList = null;
  private Label statusLabel = null;
  /**
   * Being static, this is one back command for the class; each constructor replaces it.
   * getBackButton returns null before the first createInstance and after releaseMemory.
   */
  private static MenuCommand backButton = null;
  private static FlightResultScreen instance = null;
  private TripDetailScreen detailScreen;
  private FlightFilterScreen filterScreen;

  public static FlightResultScreen createInstance() {
    instance = new FlightResultScreen();
    return instance;
  }

  private FlightResultScreen() {
    statusLabel = new Label("Starting Search");
    // Type 0 is the only command type that actionPerformed reacts to.
    backButton = new MenuCommand("Back", 0);

  }

  public final String getTitle() {
    return AppConfig.searchingMessage;
  }

  public final void showError(String errorMsg) {
    statusLabel.setText(AppUtils.buildResultsText(0, true, 0));
    AppUtils.reloadSettings();
    new MessageDialog("Error", errorMsg);
  }

  public final void releaseMemory() {
    super.releaseMemory();
    getDialog().removeAll();
    getDialog().removeAllCommands();
    rowRenderer.clearLabels();
    rowRenderer = null;
    resultsList = null;
    statusLabel = null;
    backButton = null;
    instance = null;
    detailScreen = null;
    filterScreen = null;
    titleColor = null;
    borderColor = null;
    title = null;

  }

  protected final void attachForm(Container cont) {
    cont.setLayout(new BorderLayout());
    cont.setVisible(false);

    // The renderer both draws the rows and handles the list's actions, so row actions go to it
    // rather than to this screen.
    rowRenderer = new FlightRowRenderer(this);
    resultsList = new ItemList(new Vector());
    resultsList.getStyle().setTransparency(0);
    resultsList.setRenderer(rowRenderer);
    resultsList.setCompact(0);
    resultsList.setVisible(true);
    resultsList.setFocusable(true);
    resultsList.setActionHandler(rowRenderer);
    resultsList.setHighlighted(true);
    cont.add("Center", resultsList);


    // The status label uses the font held in the borderColor field.
    statusLabel.getStyle().setFont(borderColor);
    statusLabel.getStyle().setBgColor(0xc8c8c8);
    statusLabel.setAlignment(1);
    statusLabel.setVisible(true);
    resultsList.setHighlighted(true);
    cont.add("South", statusLabel);
    // This screen receives the container's commands, which are handled in actionPerformed.
    cont.addCommandListener(this);
    statusLabel.getStyle().setPadding(0, 0, 0, 0);
    resultsList.getStyle().setPadding(0, 0, 0, 0);
    cont.getStyle().setPadding(0, 0, 0, 0);
  }


  Font titleColor = Font.createNative(0, 1, 0);
  Font borderColor = Font.createNative(0, 0, 8);
  private String title = "Flight Search Result";

  public final void updateResults(final Vector tripsList) {

    // The title replaces the searching message only once the search has finished.
    if (FlightSearchController.getInstance().isSearchDone()) {
      getDialog().setTitle(title);
    }

    if (tripsList != null && tripsList.size() > 0) {

      // sort and filter commands are offered only once the search is complete
      if (FlightSearchController.getInstance().isSearchDone()) {

        // These commands are added on every call where the search is done and the list is
        // non-empty. The sort commands carry types 4, 3 and 2, the others type 6, and
        // actionPerformed handles none of these types.
        getDialog().addCommand(new SoonestAction(this, "Soonest first", 4));

        getDialog().addCommand(new ShortestAction(this, "Shortest first", 3));

        getDialog().addCommand(new CheapestAction(this, "Cheapest first",  2));

        getDialog().addCommand(new FilterAirportsAction(this, "Filter Airports", 6));

        getDialog().addCommand(new FilterAirlineAction(this, "Filter Airline", 6));

        getDialog().addCommand(new FilterStopsAction(this, "Filter Stops", 6));

        getDialog().addCommand(new ResultsAction(this, "View details", 6));
      }

    }

    // The model is replaced on every update, so the list shows the vector passed in most recently.
    resultsList.setModel(new ListModel(tripsList));
    if (tripsList != null) {
      // The status text is built from the number of trips shown, the done flag and the
      // controller's total trip count, for example (12, false, 40) partway through a search.
      statusLabel.setText(AppUtils.buildResultsText(tripsList.size(),
          FlightSearchController.getInstance().isSearchDone(),
          FlightSearchController.getInstance().getTripCount()));
    }

  }

  private FlightRowRenderer rowRenderer = null;

  public final void actionPerformed(ActionEvent event) {
        final MenuCommand cmd = event.getCommand();
        switch(cmd.getCommandType()) {
            case 0: {
        // Each screen is checked separately. If both are set, both are released and showBack runs
        // twice.
        if (detailScreen != null) {
          detailScreen.releaseMemory();
          detailScreen = null;
          // The controller answers this screen again once the detail screen is gone.
          FlightSearchController.getInstance().setListener(this);
          getDialog().showBack();

        }
        if(filterScreen != null){
          filterScreen.releaseMemory();
          filterScreen = null;
          getDialog().showBack();
        }

        break;
            }
            default: {
                break;
            }
        }
        return;
    }

  /**
   * Only the filter screen reference is dropped, without releasing that screen; detailScreen is
   * left as it is.
   */
  public final void clearDetail() {
    filterScreen = null;
  }

  public static FlightResultScreen getInstance() {
    return instance;
  }


  static ItemList getResults(FlightResultScreen screen) {
    return screen.resultsList;
  }


  static void showDetail(final FlightResultScreen screen) {
    Analytics.logEvent("Flight Search Detail");

    // With no row selected, nothing happens and no detail screen is opened.
    TripInfo trip = (TripInfo) screen.resultsList.getSelectedItem();
    if (trip != null) {
      screen.detailScreen = TripDetailScreen.getInstance();
      FlightSearchController controller;
      (controller = FlightSearchController.getInstance()).
          setListener(screen.detailScreen);
      // The shared back button and this screen are passed to the detail screen.
      screen.detailScreen.showDialog(backButton,screen);
      controller.loadResultDetails(trip);
    }
  }


  static FlightFilterScreen setDetailDialog(FlightResultScreen screen,
                                                       FlightFilterScreen dialog) {
    // Stores the filter screen and returns it in one assignment expression; the back command later
    // releases it.
    return screen.filterScreen = dialog;
  }


  static MenuCommand getBackButton() {
    return backButton;
  }


  /**
   * Returns the current filter screen, or null when none is open or after clearDetail.
   */
  static FlightFilterScreen getDetailDialog(FlightResultScreen screen) {
    return screen.filterScreen;
  }
}
