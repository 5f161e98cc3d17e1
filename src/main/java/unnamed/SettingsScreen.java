/*
 * Single shared settings dialog with combo boxes for server, currency and results per page, a
 * reset button, and a swap button shown only in debug mode. attachForm builds the form. The server
 * selection comes from the saved user record, the currency from the current site, and the results
 * count from the saved setting value. The chosen results count is parsed and written to both
 * AppConfig results-per-page fields, both here and in refreshChoices.
 */
package unnamed;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.util.Vector;

public final class SettingsScreen extends DialogScreen implements ResultListener, ActionHandler
{
	private ComboBox	serverChoice;
	private ComboBox	currencyChoice;
	private ComboBox	resultsChoice;
	private IconButton			resetButton;
	private IconButton			swapButton;
	private static SettingsScreen	instance;

	public static SettingsScreen getInstance() {
		if (instance == null)
			instance = new SettingsScreen();
		return instance;
	}

	private SettingsScreen() {
		this.serverChoice  = new ComboBox();
		this.currencyChoice  = new ComboBox();
		this.resultsChoice = new ComboBox();
		this.resetButton = new IconButton(" Reset ");
		this.swapButton = new IconButton(" Swap ");
		new IconButton(" Send ");
	}

	public final String getTitle() {
		return "Settings";
	}

	/**
	 * Drops the shared instance, so the next getInstance builds the dialog again with the caller's
	 * back command and listener.
	 */
	public final void releaseMemory() {
		super.releaseMemory();
		instance = null;
	}

	/**
	 * Reloads all three models from the configuration, then parses the selected results option
	 * into both results-per-page fields. With options "10" and "25" and index 1 selected, both
	 * become 25. Integer.parseInt throws NumberFormatException if that option is not numeric.
	 */
	public final void refreshChoices()
	{		final String[] uniqueSiteNames, activeSiteNames;
		activeSiteNames = AppConfig.getActiveSiteNames();
		serverChoice.setModel(new ListModel(activeSiteNames));
				uniqueSiteNames = AppConfig.getUniqueSiteNames();
				currencyChoice.setModel(new ListModel(uniqueSiteNames));
				resultsChoice.setModel(new ListModel(AppConfig.resultsPerPageOptions));
				int i = Integer.parseInt(AppConfig.resultsPerPageOptions[this.resultsChoice.getSelectedIndex()]);
				AppConfig.currentResultsPerPage = i;
				AppConfig.resultsPerPage = i;
	}
	
	/**
	 * Adds a label and then its control for each setting, top to bottom. Each combo box gets its
	 * listener only after its model and first selection are set, so those selections are made
	 * before the handlers are registered.
	 */
	protected final void attachForm(Container container)
	{				UserRecord record;
				final String[] uniqueSiteNames, activeSiteNames;
				BoxLayout layout = new BoxLayout(BoxLayout.Y_AXIS);
				container.setLayout(layout);
				LabelPanel label = new LabelPanel("Server:");
				container.add(label);
				activeSiteNames = AppConfig.getActiveSiteNames();
				this.serverChoice.setModel(new ListModel(activeSiteNames));
				// The saved record's site index selects the server. With no record the
				// default selection stays.
				if ((record = AppUtils.loadUserRecord()) != null) {
						final int i = record.getSiteIndex();
						this.serverChoice.setSelectedIndex(i);
				}
				this.serverChoice.addListener(new ServerSelectionListener(this));
				container.add(this.serverChoice);
				label = new LabelPanel("Currency:");
				container.add(label);
				uniqueSiteNames = AppConfig.getUniqueSiteNames();
				this.currencyChoice.setModel(new ListModel(uniqueSiteNames));
				// The currency selection is the position of the current site among the unique site
				// names.
				this.currencyChoice.setSelectedIndex(AppConfig.findSiteIndex(AppConfig.currentSite,
					uniqueSiteNames));
				this.currencyChoice.addListener(new CurrencyChangeHandler(this, uniqueSiteNames));
				container.add(this.currencyChoice);
				label = new LabelPanel("Results to show:");
				container.add(label);
				this.resultsChoice.setModel(new ListModel(AppConfig.resultsPerPageOptions));
				this.resultsChoice.setSelectedIndex(AppConfig.findSiteIndex(AppConfig.currentSite,
					uniqueSiteNames));
				// The results selection is first set from that same site index and then replaced
				// by the saved setting value, which decides the number parsed below.
				int i = AppUtils.loadSettingValue();
				this.resultsChoice.setSelectedIndex(i);
				i = Integer.parseInt(AppConfig.resultsPerPageOptions[this.resultsChoice.getSelectedIndex()]);
				AppConfig.currentResultsPerPage = i;
				AppConfig.resultsPerPage = i;
				this.resultsChoice.addListener(new ResultsPerPageHandler(this));
				container.add(this.resultsChoice);
				label = new LabelPanel("Application Data:");
				container.add(label);
				this.resetButton.setAlignment(4);
				this.resetButton.setStyleName("btn");
				this.resetButton.addListener(new NoopActionListener(this));
				container.add(this.resetButton);
				// Outside debug mode the swap button is created but not added to the form.
				if ( AppConfig.debugMode ) {
						label = new LabelPanel( "Debug Mode:" );
						container.add( label );
						this.swapButton.setAlignment( 4 );
						this.swapButton.setStyleName( "btn" );
						this.swapButton.addListener( new DebugModeHandler(this) );
						container.add( this.swapButton );
				}
	}

	public final void actionPerformed(ActionEvent event)	{}

	public final void showError(String message)	{
		new MessageDialog("Error", message);
	}
	
	public final void updateResults(Vector results) {
	}
	
	/**
	 * Gives package code access to the results combo box of the screen it is passed.
	 */
	static ComboBox getResultsChoice(SettingsScreen screen)	{
		return screen.resultsChoice;
	}
}
