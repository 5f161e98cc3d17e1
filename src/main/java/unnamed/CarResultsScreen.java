package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Car search results screen: the list of cars (drawn by CarRowRenderer), a status line, and once
 * the search is done the car sort and filter commands.
 */
public final class CarResultsScreen extends DialogScreen
    implements ResultListener, ActionHandler {

  private ItemList resultsList = null;
  private Label statusLabel = null;
  /**
   * Static and replaced by each new screen, so all screens share the Back command of the latest
   * one. releaseMemory sets it to null.
   */
  private static MenuCommand backCommand = null;
  private static CarResultsScreen instance = null;
  private CarRowRenderer renderer = null;
  private CarDetailScreen detailScreen = null;
  private CarFilterDialog filterDialog = null;
  private boolean commandsAdded = false;
  /**
   * CarRowRenderer reads both fonts when attachForm builds it, so they must be non-null at that
   * point.
   */
  Font iconStyle = Font.createNative(0, 1, 0);
  Font bgStyle = Font.createNative(0, 0, 8);
  private String title = "Car Search Result";

  /**
   * Each call makes a new screen and replaces the shared instance.
   */
  public static CarResultsScreen getInstance() {
    instance = new CarResultsScreen();
    return instance;
  }

  private CarResultsScreen() {
    statusLabel = new Label("Starting Search");
    backCommand = new MenuCommand("Back", 0);
  }

  public final String getTitle() {
    // Shown while searching; once the search has finished, updateResults replaces the dialog title
    // with title.
    return AppConfig.searchingMessage;
  }

  public final void showError(String errorMsg) {
    // On error, the status reads as a finished search with no results.
    statusLabel.setText(AppUtils.buildResultsText(0, true, 0));
    AppUtils.reloadSettings();
    new MessageDialog("Error", errorMsg);
  }

  /**
   * Drops every reference held by this screen, including the static instance and back command.
   */
  public final void releaseMemory() {
    super.releaseMemory();
    if (renderer != null) {
      renderer.release();
    }
    renderer = null;
    resultsList = null;
    statusLabel = null;
    detailScreen = null;
    filterDialog = null;
    backCommand = null;
    instance = null;
    iconStyle = null;
    bgStyle = null;
    title = null;
  }

  /**
   * Lays out the results list in the centre and the status label at the bottom; the same row
   * renderer draws rows and handles list actions. The Back command of this dialog goes to the search
   * page; this screen gets the Back command of the detail and filter dialogs it opens.
   */
  protected final void attachForm(Container cont) {
    cont.setLayout(new BorderLayout());
    renderer = new CarRowRenderer(this);
    resultsList = new ItemList(new Vector());
    resultsList.getStyle().setTransparency(0);
    resultsList.setRenderer(renderer);
    resultsList.setActionHandler(renderer);
    resultsList.setFocusable(true);
    cont.add("Center", resultsList);
    statusLabel.setAlignment(1);
    cont.add("South", statusLabel);
    statusLabel.getStyle().setPadding(0, 0, 0, 0);
    resultsList.getStyle().setPadding(0, 0, 0, 0);
    cont.getStyle().setPadding(0, 0, 0, 0);
  }

  /**
   * Shows the filtered and sorted cars; the sort and filter commands are added once, when the
   * search is done and cars exist.
   */
  public final void updateResults(final Vector cars) {
    CarSearchController controller = CarSearchController.getInstance();
    if (controller.isFinished()) {
      getDialog().setTitle(title);
      // commandsAdded stops the commands being added twice over repeated updates; a new screen
      // starts without them.
      if (cars != null && cars.size() > 0 && !commandsAdded) {
        commandsAdded = true;
        getDialog().addCommand(new SortCarsByMileageAction(this, "Best First", 5));
        getDialog().addCommand(new CarClassAction(this, "Car Class", 3));
        // Both filter commands share type 2; only their labels tell them apart.
        getDialog().addCommand(new ShowCarFilterAction(this, "Car Make", 2));
        getDialog().addCommand(new ShowCarFilterAction(this, "Car Agency", 2));
        getDialog().addCommand(new ClearCarFiltersAction(this, "Clear Filters", 8));
      }
    }
    // The model is replaced even for a null list; only the status text is skipped then.
    resultsList.setModel(new ListModel(cars));
    if (cars != null) {
      statusLabel.setText(AppUtils.buildResultsText(cars.size(),
          controller.isFinished(), controller.getResultCount()));
    }
  }

  /**
   * Command type 0 closes whichever detail screen or filter dialog is open and shows the list
   * again; other types are ignored.
   */
  public final void actionPerformed(ActionEvent event) {
    switch (event.getCommand().getCommandType()) {
      case 0:
        // Both branches may run for one event if a detail screen and a filter dialog are both set.
        if (detailScreen != null) {
          detailScreen.releaseMemory();
          detailScreen = null;
          // openDetail made the detail screen the listener; from here results go to this screen
          // again.
          CarSearchController.getInstance().setListener(this);
          getDialog().show();
        }
        if (filterDialog != null) {
          filterDialog.releaseMemory();
          filterDialog = null;
          getDialog().show();
        }
        break;
      default:
        break;
    }
  }

  static CarFilterDialog setSelection(CarResultsScreen form, CarFilterDialog dialog) {
    // Stores and returns the dialog, so a caller can assign and use it in one expression.
    return form.filterDialog = dialog;
  }

  static CarFilterDialog getSelector(CarResultsScreen form) {
    return form.filterDialog;
  }

  static MenuCommand getBackCommand() {
    return backCommand;
  }

  static ItemList getListView(CarResultsScreen form) {
    return form.resultsList;
  }

  /**
   * Checks every car filter again and shows the whole list.
   */
  static void clearForm(CarResultsScreen form) {
    Vector rows = CarFilterModel.getRows();
    // Rows are null until a search has built them; in that case only the results are refreshed.
    if (rows != null) {
      for (int i = 0; i < rows.size(); i++) {
        Enumeration e = ((FilterGroup) rows.elementAt(i)).getFilters().elements();
        while (e.hasMoreElements()) {
          ((TextFilter) e.nextElement()).setActive(true);
        }
      }
    }
    CarSearchController.getInstance().notifyResults();
  }

  /**
   * Opens the detail screen of the selected car; the detail screen becomes the controller's
   * listener, so it receives the car image.
   */
  static void openDetail(CarResultsScreen form) {
    Analytics.logEvent("Car Search Detail");
    CarRecord car = (CarRecord) form.resultsList.getSelectedItem();
    // With no selected car, nothing opens and the listener is unchanged.
    if (car != null) {
      form.detailScreen = CarDetailScreen.getInstance();
      form.detailScreen.setCar(car);
      CarSearchController.getInstance().setListener(form.detailScreen);
      form.detailScreen.showDialog(backCommand, form);
    }
  }
}
