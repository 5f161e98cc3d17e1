/*
 * Collects a fare search and hands it off to a result screen. attachForm builds read-only From and
 * To location fields, a month combo box and a nonstop checkbox, then fills the location fields
 * from the shared BuzzSearchParams singleton. performSearch copies the form back into that
 * singleton, derives the short codes and validates them. On success it opens a BuzzResultScreen,
 * registers it as the FareResults listener and starts the search. The back command (type 0) frees
 * that result screen, clears FareResults and returns to this screen. The screen instance and the
 * open result dialog are held in static fields, so only one of each is tracked at a time.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.util.Vector;

/**
 * Screen for entering a buzz fare search: origin, destination,
 * month and the nonstop option.
 */
public final class BuzzSearchScreen extends DialogScreen implements
		ResultListener, ActionHandler {
	/**
	 * Type 0 is what actionPerformed treats as back; performSearch passes this command to the
	 * result dialog it opens.
	 */
	private static final MenuCommand BACK = new MenuCommand("Back", 0);
	
	private static BuzzSearchScreen instance = null;
	/**
	 * Set by performSearch after a valid search and cleared by the back command; null means no
	 * result dialog is open.
	 */
	private static BuzzResultScreen activeDialog = null;

	private LocationField fromField;
	private LocationField toField;
	private ComboBox whenChoice = new ComboBox();
	private CheckBox nonstopBox = null;
	
	
	private BuzzSearchScreen()
	{
		super();
		
	}
	
	public static BuzzSearchScreen getInstance() {
		if (instance == null) {
			instance = new BuzzSearchScreen();
		}
		return instance;
	}
	
	/**
	 * True only after attachForm has created both location fields; loadFromParams dereferences
	 * them and would throw a NullPointerException before that.
	 */
	public static boolean isReady() {
		return instance != null && instance.fromField != null && instance.toField != null;
	}
	
	/**
	 * Repeats the copy done at the end of attachForm. A location is set only when it and its code
	 * are non-null; otherwise the field keeps its earlier location.
	 */
	public final void loadFromParams() {
		BuzzSearchParams params = BuzzSearchParams.getInstance();
		fromField.setText(params.getOriginName());
		toField.setText(params.getDestinationName());
		fromField.setCaretPosition(0);
		toField.setCaretPosition(0);
		if (params.getOrigin() != null && params.getOrigin().getCode() != null) {
			fromField.setLocation(params.getOrigin());
		}
		if (params.getDestination() != null && params.getDestination().getCode() != null) {
			toField.setLocation(params.getDestination());
		}
	}

	public final void showError(String error) {
		new MessageDialog("Error", error);
	}

	/**
	 * Left empty: performSearch registers the result screen, not this one, as the FareResults
	 * listener.
	 */
	public final void updateResults(Vector currentResults) {
		
	}

	public final String getTitle() {
		return "Buzz";
	}

	/**
	 * The location fields are read-only here. The month choice starts on index 0, and both fields
	 * are filled from the shared BuzzSearchParams.
	 */
	protected final void attachForm(Container dialogContent) {
		dialogContent.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		dialogContent.add(new Label("From"));
		fromField = new LocationField(dialogContent, AppConfig.valueOne);
		dialogContent.add(fromField);
		fromField.setEditable(false);
		dialogContent.add(new Label("To "));
		toField = new LocationField(dialogContent, AppConfig.valueOne);
		dialogContent.add(toField);
		toField.setEditable(false);

		SearchCommand searchCommand = new SearchCommand(this, "Search", 5);
		dialogContent.addCommand(searchCommand);
		dialogContent.add(new Label("When:"));
		whenChoice.setModel(new ListModel(
				FareResults.getInstance().monthLabels));
		whenChoice.setSelectedIndex(0);
		whenChoice.addListener(new WhenChoiceListener(this));
		dialogContent.add(whenChoice);
		nonstopBox = new CheckBox("Nonstop Only ");
		nonstopBox.setChecked(false);
		dialogContent.add(nonstopBox);
		BuzzSearchParams currentParams = BuzzSearchParams.getInstance();
		fromField.setText(currentParams.getOriginName());
		toField.setText(currentParams.getDestinationName());	
		fromField.setCaretPosition(0);
		toField.setCaretPosition(0);
		if (currentParams.getOrigin() != null && currentParams.getOrigin().getCode() != null) {
			fromField.setLocation(currentParams.getOrigin());
		}
		if (currentParams.getDestination() != null && currentParams.getDestination().getCode() != null) {
			toField.setLocation(currentParams.getDestination());
		}		
	}

	public final void actionPerformed(ActionEvent event) {
		MenuCommand cmd = event.getCommand();
		switch (cmd.getCommandType()) {
		case 0:
			// Back acts only while a result dialog is open. It releases that dialog, reloads
			// settings, clears FareResults so the next search starts empty, and shows this screen
			// again.
			if (activeDialog != null) {
				activeDialog.releaseMemory();
				activeDialog = null;
				AppUtils.reloadSettings();
				FareResults.getInstance().clearResults();
				this.getDialog().showBack();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Copies the form into the shared BuzzSearchParams, then validates it. A result dialog opens only
	 * on code 5000; any other code shows its error message.
	 */
	static void performSearch(final BuzzSearchScreen self) {
		Analytics.logEvent("Buzz");
		BuzzSearchParams search_params = BuzzSearchParams.getInstance();
		// Both getLocation results and their codes must be non-null, since getCode().equals below
		// is called without a check.
		search_params.setOrigin(self.fromField.getLocation());
		search_params.setDestination(self.toField.getLocation());
		search_params.setOriginName(self.fromField.getText());
		search_params.setDestinationName(self.toField.getText());
		
		// Keeps the first three characters of the code, so "BOS/25588" becomes "BOS". With an
		// empty code it falls back to the first three characters of the name. A shorter string is
		// kept whole, so an empty name reaches validate() below.
		if(!search_params.getOrigin().getCode().equals("")) {
			search_params.setOriginCode(search_params.getOrigin().getCode().substring(0,Math.min(3, search_params.getOrigin().getCode().length())));
		} else {
			search_params.setOriginCode(search_params.getOriginName().substring(0,Math.min(3, search_params.getOriginName().length()))); 
		}
		
		if(!search_params.getDestination().getCode().equals("")) {
			search_params.setDestinationCode(search_params.getDestination().getCode().substring(0,Math.min(3, search_params.getDestination().getCode().length())));
		} else {
			search_params.setDestinationCode(search_params.getDestinationName().substring(0,Math.min(3, search_params.getDestinationName().length()))); 
		}
		
		search_params.setNonstop(self.nonstopBox.isChecked());
		// The selected month index is used directly into monthStarts, so it must hold at least as
		// many entries as monthLabels.
		search_params.setDepartDate(FareResults.getInstance()
				.monthStarts[self.whenChoice.getSelectedIndex()]);
		int errorCode = search_params.validate();

		// 5000 means the parameters are valid
		if (errorCode == 5000) {

			activeDialog = BuzzResultScreen.createInstance();
			// The result area is 60% of the dialog height, but at least 150. For example, a
			// 400-pixel dialog gives 240, while a 200-pixel one gives 120, which is raised to 150.
			int w = self.getDialog().getWidth();
			double h = self.getDialog().getHeight() * 0.60;
			if (h < 150) {
				h = 150;
			}
			// The listener is registered before startSearch, so the result dialog is in place when
			// the search begins reporting.
			FareResults.getInstance().setListener(activeDialog);
			FareResults.getInstance().startSearch(w, (int)h);
			activeDialog.showDialog(BACK, self);
		} else {
			self.showError(ErrorMessages.getMessage(errorCode));
		}
	}
	
}
