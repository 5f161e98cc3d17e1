package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.util.Vector;

public final class FlightResultScreen extends DialogScreen
    implements CommandListener2, ActionHandler {

  private Item resultsList = null;
  private Label statusLabel = null;
  private static MenuCommand backButton = null;
  private static FlightResultScreen instance = null;
  private FlightDetailScreen2 detailScreen;
  private FlightFilterScreen detailDialog;

  public static FlightResultScreen createInstance() {
    instance = new FlightResultScreen();
    return instance;
  }

  private FlightResultScreen() {
    statusLabel = new Label("Starting Search");
    backButton = new MenuCommand("Back", 0);

  }

  public final String getTitle() {
    // The title stays the searching message; the finished title is set on the dialog by
    // updateResults only once the search is done.
    return AppConfig.searchingMessage;
  }

  public final void showError(String errorMsg) {
    statusLabel.setText(AppUtils.buildResultsText(0, true, 0));
    AppUtils.reloadSettings();
    new MessageDialog("Error", errorMsg);
  }

  /**
   * Drops every reference held by this screen, including the static instance and back button, so
   * getInstance returns null afterwards; clearLabels runs before the renderer reference is
   * dropped.
   */
  public final void releaseMemory() {
    super.releaseMemory();
    getDialog().removeAll();
    getDialog().reset();
    controller.clearLabels();
    controller = null;
    resultsList = null;
    statusLabel = null;
    backButton = null;
    instance = null;
    detailScreen = null;
    detailDialog = null;
    titleColor = null;
    borderColor = null;
    title = null;

  }

  /**
   * Lays out the results list in the centre and a one-line status label at the bottom; the same
   * renderer draws rows and handles list actions.
   */
  protected final void attachForm(Container cont) {
    cont.setLayout(new BorderLayout());
    cont.setVisible(false);

    controller = new HotelRowRenderer(this);
    resultsList = new Item(new Vector());
    resultsList.getStyle().setTransparency(0);
    resultsList.setRenderer(controller);
    resultsList.setCompact(0);
    resultsList.setVisible(true);
    resultsList.setFocusable(true);
    resultsList.setActionHandler(controller);
    resultsList.setHighlighted(true);
    cont.add("Center", resultsList);


    statusLabel.getStyle().setFont(borderColor);
    statusLabel.getStyle().setBgColor(0xc8c8c8);
    statusLabel.setAlignment(1);
    statusLabel.setVisible(true);
    resultsList.setHighlighted(true);
    cont.add("South", statusLabel);
    cont.setListener(this);
    statusLabel.getStyle().setPadding(0, 0, 0, 0);
    resultsList.getStyle().setPadding(0, 0, 0, 0);
    cont.getStyle().setPadding(0, 0, 0, 0);
  }


  Insets titleColor = Insets.createNative(0, 1, 0);
  Insets borderColor = Insets.createNative(0, 0, 8);
  private String title = "Flight Search Result";

  /**
   * Called for each batch of trips; a null vector still replaces the list model but leaves the
   * status text unchanged.
   */
  public final void updateResults(final Vector tripsList) {

    if (FlightSearchController.getInstance().isSearchDone()) {
      getDialog().setTitle(title);
    }

    // Sort and filter commands are added on every call that arrives with trips after the search is
    // done, so repeated calls add them again.
    if (tripsList != null && tripsList.size() > 0) {

      // sort and filter commands are offered only once the search is complete
      if (FlightSearchController.getInstance().isSearchDone()) {

        SoonestAction filterbySoonestTerminalTrips = new SoonestAction(this, "Soonest first", 4);
        getDialog().addCommand(filterbySoonestTerminalTrips);

        ShortestAction filterbyShortestTerminalTrips = new ShortestAction(this, "Shortest first", 3);
        getDialog().addCommand(filterbyShortestTerminalTrips);

        MenuCommand sortByPriceCommand = new CheapestAction(this, "Cheapest first",  2);
        getDialog().addCommand(sortByPriceCommand);

        FilterAirportsAction filterAirportsAction = new FilterAirportsAction(this, "Filter Airports", 6);
        getDialog().addCommand(filterAirportsAction);

        FilterAirlineAction filterAirlindAction = new FilterAirlineAction(this, "Filter Airline", 6);
        getDialog().addCommand(filterAirlindAction);

        FilterStopsAction filterStopsAction = new FilterStopsAction(this, "Filter Stops", 6);
        getDialog().addCommand(filterStopsAction);

        ResultsAction viewDetailsAction = new ResultsAction(this, "View details", 6);
        getDialog().addCommand(viewDetailsAction);
      }

    }

    // Status text reflects shown trips, whether the search is done and the controller's trip
    // count.
    resultsList.setModel(new ResultListModel(tripsList));
    if (tripsList != null) {
      statusLabel.setText(AppUtils.buildResultsText(tripsList.size(),
          FlightSearchController.getInstance().isSearchDone(),
          FlightSearchController.getInstance().getTripCount()));
    }

  }

  private HotelRowRenderer controller = null;

  /**
   * Command type 0 closes whichever detail screen or filter page is open, releasing it and
   * redrawing the dialog; other types are ignored.
   */
  public final void actionPerformed(ActionEvent event) {
        final MenuCommand cmd = event.getCommand();
        switch(cmd.getCommandType()) {
            case 0: {
        if (detailScreen != null) {
          detailScreen.releaseMemory();
          detailScreen = null;
          // The controller answers this screen again once the detail screen is gone.
          FlightSearchController.getInstance().setListener(this);
          getDialog().close();

        }
        if(detailDialog != null){
          detailDialog.releaseMemory();
          detailDialog = null;
          getDialog().close();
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
   * Forgets the filter page without releasing it, so the caller owns its cleanup.
   */
  public final void clearDetail() {
    detailDialog = null;
  }

  public static FlightResultScreen getInstance() {
    return instance;
  }


  static Item getResults(FlightResultScreen screen) {
    return screen.resultsList;
  }


  /**
   * Does nothing beyond logging when no trip is selected; otherwise the detail handler is
   * registered before details load so it receives the result.
   */
  static void showDetail(final FlightResultScreen s) {
    Analytics.logEvent("Flight Search Detail");

    TripInfo sel = (TripInfo) s.resultsList.getSelectedItem();
    if (sel != null) {
      s.detailScreen = FlightDetailScreen2.getInstance();
      FlightSearchController flightsearchcontroller;
      (flightsearchcontroller = FlightSearchController.getInstance()).
          setListener(s.detailScreen);
      s.detailScreen.showDialog(backButton,s);
      flightsearchcontroller.loadResultDetails(sel);
    }
  }


  static FlightFilterScreen setDetailDialog(FlightResultScreen screen,
                                                       FlightFilterScreen dialog) {
    return screen.detailDialog = dialog;
  }


  static MenuCommand getBackButton() {
    return backButton;
  }


  static FlightFilterScreen getDetailDialog(FlightResultScreen screen) {
    return screen.detailDialog;
  }
}
