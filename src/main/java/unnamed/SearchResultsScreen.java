package unnamed;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.util.Vector;

/**
 * Represents the screen used to display a listing of search
 * results. Responsible for building and rendering the list
 * of results and overseeing user interaction with that list,
 * including providing the menu for this screen. 
 * 
 */
public final class SearchResultsScreen extends DialogScreen implements
		CommandListener2, ActionHandler {
	private Vector results = new Vector(AppConfig.resultsPerPage);
	Item resultList = null;
	private Label statusLabel = null;
	private FilterScreen filterDialog = null;
	private HotelDetailScreen sortDialog = null;
	/**
	 * Static, and replaced by each new screen, so it always belongs to the most recently created
	 * instance.
	 */
	private static MenuCommand backAction = null;
	private static SearchResultsScreen instance = null;
	Insets accentColor = Insets.createNative(0, 1, 0);
	Insets headerColor = Insets.createNative(0, 0, 8);
	private String title = "Hotel Search Result";
	
	private CallRowView adapter = null;
	
	/**
	 * Each call replaces the shared instance. getInstance returns null before the first create and
	 * after releaseMemory.
	 */
	public static SearchResultsScreen create() {
		instance = new SearchResultsScreen();
		return instance;
	}
	
	public static SearchResultsScreen getInstance() {
		return instance;
	}

	
	/**
	 * Requires attachForm to have run, since adapter is dereferenced. Also clears the static
	 * instance and back command, so the screen cannot be reused afterwards.
	 */
	public final void releaseMemory(){
		super.releaseMemory();
		adapter.clearFields();
		adapter = null;
		results.removeAllElements();
		results = null;
		resultList = null;
		statusLabel = null;
		filterDialog = null;
		sortDialog = null;
		backAction = null;
		title = null;
		accentColor = null;
		headerColor = null;
		instance = null;
		
	}
	/**
	 * Constructs the dialog, creating the status label and the back command.
	 */
	private SearchResultsScreen() {
		super();		
		statusLabel = new Label("Starting Search");
		backAction = new MenuCommand("Back", 0);
	}

	/**
	 * Resets the status label and displays the given error message to the user.
	 * @param error The message to be displayed
	 */
	public final void showError(final String error) {
		// Resets the status text to zero results for a finished search before showing the message.
		statusLabel.setText(AppUtils.buildResultsText(0, true, 0));
		AppUtils.reloadSettings();

		MessageDialog dialog = new MessageDialog("Error", error);
	}

	/**
	 * Displays the given results to the user. Adds the sort, filter and
	 * detail menu options once the search is complete and results exist.
	 * Updates the status label displayed at the bottom with details of the
	 * current search state and results.
	 * @param currentResults The results to be displayed
	 */
	public final void updateResults(final Vector currentResults) {
		// currentResults must not be null, because its size is read before any check.
		AppUtils.logDebug("Current Count in screen ----------- >>>  "+ currentResults.size());
		if (HotelSearch.getInstance().isComplete()) {
			this.getDialog().setTitle(title);
		}		
		
		if (currentResults != null && currentResults.size() > 0) {
			// The sort, filter and detail commands are added only once the hotel search is
			// complete and at least one result exists.
			if (HotelSearch.getInstance().isComplete()) {
				this.getDialog().addCommand(new SortByPriceAction(this, "Cheapest First", 4));
				this.getDialog().addCommand(new SortByRatingAction(this, "Popular First", 5));
				this.getDialog().addCommand(new SortByStarsAction(this, "Closest First", 6));
				this.getDialog().addCommand(new SortByDistanceAction(this, "Best First", 6));
				this.getDialog().addCommand(new ShowStarFilterAction(this, "Filter Rating", 7));
				this.getDialog().addCommand(new ShowBrandFilterAction(this, "Filter Chain", 7));
				this.getDialog().addCommand(new ShowSortDialogAction(this, "Filter Price", 7));
				this.getDialog().addCommand(new ShowHotelDetailAction(this, "View details", 2));
			}
		}
		
		resultList.setModel(new ResultListModel(currentResults));
		if (currentResults != null) {
		
			statusLabel.setText(AppUtils.buildResultsText(currentResults.size(), HotelSearch.getInstance().isComplete(), HotelSearch.getInstance().getHotelCount()));
		}
	}

	public final void resetViews() {
		this.filterDialog = null;
		this.sortDialog = null;
	}

	public final String getTitle() {
		return AppConfig.searchingMessage;
	}

	protected final void attachForm(final Container dialogContent) {
		// The same adapter both renders rows and handles their actions.
		adapter = new CallRowView(this);
		resultList = new Item(results);
		resultList.getStyle().setTransparency(0);
		resultList.setRenderer(adapter);
			
		resultList.setSelectedIndex(0);
		resultList.setSelectable(true);
		resultList.setWrapAround(false);
		resultList.setActionHandler(adapter);
		
		statusLabel.getStyle().setFont(headerColor);
		statusLabel.getStyle().setBgColor(13158600);

		statusLabel.setAlignment(1);
		statusLabel.setVisible(true);
		resultList.setFocusable(true);
		dialogContent.setLayout(new BorderLayout());
		dialogContent.getContent().add("Center", resultList);
		dialogContent.getContent().add("South", statusLabel);
		dialogContent.setListener(this);

		// This sets the final padding of the label, list and container to zero, replacing the
		// header padding set above.
		statusLabel.getStyle().setPadding(0, 0, 0, 0);
		resultList.getStyle().setPadding(0, 0, 0, 0);
		dialogContent.getStyle().setPadding(0, 0, 0, 0);
		dialogContent.setScrollable(false);
	}

	/**
	 * Responds to the back command by releasing and closing any open
	 * sort or filter dialog.
	 */
	public final void actionPerformed(final ActionEvent event) {
		MenuCommand cmd = event.getCommand();
		int type = cmd.getCommandType();
		switch (type) {
		// Type 0 is the back command. Each open sort or filter dialog is freed and the dialog is
		// closed once for it.
		case 0:
			if (sortDialog != null) {
				sortDialog.releaseMemory();
				sortDialog = null;
				this.getDialog().close();
			}
			if (filterDialog != null) {
				filterDialog.releaseMemory();
				filterDialog = null;
				this.getDialog().close();
			}
			break;
		default:
			break;
		}
	}

	static FilterScreen assignFilterDialog(SearchResultsScreen screen, FilterScreen filter) {
		return screen.filterDialog = filter;
	}

	static MenuCommand getBackAction() {
		return backAction;
	}

	static FilterScreen getFilterDialog(SearchResultsScreen screen) {
		return screen.filterDialog;
	}

	/**
	 * Registers the new sort dialog with HotelSearch as its active dialog before showing it.
	 */
	static void openSortDialog(final SearchResultsScreen self, GeoPoint geoPoint) {
		self.sortDialog = null;
		self.sortDialog = HotelDetailScreen.getInstance();
		self.sortDialog.setHotel(geoPoint);
		HotelSearch.getInstance().setListener(self.sortDialog);
		self.sortDialog.showDialog(backAction, HotelDetailScreen.getInstance());
	}
}
