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
		ResultListener, ActionHandler {
	private Vector results = new Vector(AppConfig.resultsPerPage);
	ItemList resultList = null;
	private Label statusLabel = null;
	private FilterScreen filterDialog = null;
	private HotelDetailScreen detailScreen = null;
	/**
	 * Static, and replaced by each new screen, so it always belongs to the most recently created
	 * instance.
	 */
	private static MenuCommand backAction = null;
	private static SearchResultsScreen instance = null;
	Font boldFont = Font.createNative(0, 1, 0);
	Font smallFont = Font.createNative(0, 0, 8);
	private String title = "Hotel Search Result";
	
	private HotelRowView adapter = null;
	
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
		detailScreen = null;
		backAction = null;
		title = null;
		boldFont = null;
		smallFont = null;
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

		new MessageDialog("Error", error);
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
				this.getDialog().addCommand(new SortByPopularityAction(this, "Popular First", 5));
				this.getDialog().addCommand(new SortByDistanceAction(this, "Closest First", 6));
				this.getDialog().addCommand(new SortByRatingAction(this, "Best First", 6));
				this.getDialog().addCommand(new ShowStarFilterAction(this, "Filter Rating", 7));
				this.getDialog().addCommand(new ShowBrandFilterAction(this, "Filter Chain", 7));
				this.getDialog().addCommand(new ShowPriceFilterAction(this, "Filter Price", 7));
				this.getDialog().addCommand(new ShowHotelDetailAction(this, "View details", 2));
			}
		}
		
		resultList.setModel(new ListModel(currentResults));
		if (currentResults != null) {
		
			statusLabel.setText(AppUtils.buildResultsText(currentResults.size(), HotelSearch.getInstance().isComplete(), HotelSearch.getInstance().getHotelCount()));
		}
	}

	public final void resetViews() {
		this.filterDialog = null;
		this.detailScreen = null;
	}

	public final String getTitle() {
		return AppConfig.searchingMessage;
	}

	protected final void attachForm(final Container dialogContent) {
		// The same adapter both renders rows and handles their actions.
		adapter = new HotelRowView(this);
		resultList = new ItemList(results);
		resultList.getStyle().setTransparency(0);
		resultList.setRenderer(adapter);
			
		resultList.setSelectedIndex(0);
		resultList.setSelectable(true);
		resultList.setWrapAround(false);
		resultList.setActionHandler(adapter);
		
		statusLabel.getStyle().setFont(smallFont);
		statusLabel.getStyle().setBgColor(13158600);

		statusLabel.setAlignment(1);
		statusLabel.setVisible(true);
		resultList.setFocusable(true);
		dialogContent.setLayout(new BorderLayout());
		dialogContent.getContent().add("Center", resultList);
		dialogContent.getContent().add("South", statusLabel);
		dialogContent.addCommandListener(this);

		// This sets the final padding of the label, list and container to zero, replacing the
		// header padding set above.
		statusLabel.getStyle().setPadding(0, 0, 0, 0);
		resultList.getStyle().setPadding(0, 0, 0, 0);
		dialogContent.getStyle().setPadding(0, 0, 0, 0);
		dialogContent.setScrollable(false);
	}

	/**
	 * Responds to the back command by releasing and closing any open
	 * detail or filter screen.
	 */
	public final void actionPerformed(final ActionEvent event) {
		MenuCommand cmd = event.getCommand();
		int type = cmd.getCommandType();
		switch (type) {
		// Type 0 is the back command. Each open detail or filter screen is freed and the dialog is
		// closed once for it.
		case 0:
			if (detailScreen != null) {
				detailScreen.releaseMemory();
				detailScreen = null;
				this.getDialog().showBack();
			}
			if (filterDialog != null) {
				filterDialog.releaseMemory();
				filterDialog = null;
				this.getDialog().showBack();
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
	 * Registers the hotel detail screen with HotelSearch as its listener before showing it.
	 */
	static void openHotelDetail(final SearchResultsScreen self, Hotel hotel) {
		self.detailScreen = null;
		self.detailScreen = HotelDetailScreen.getInstance();
		self.detailScreen.setHotel(hotel);
		HotelSearch.getInstance().setListener(self.detailScreen);
		self.detailScreen.showDialog(backAction, HotelDetailScreen.getInstance());
	}
}
