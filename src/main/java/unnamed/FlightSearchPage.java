package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.util.Date;
import java.util.Vector;

/**
 * Flight search form: From and To places, depart and return dates, one-way and prefer-nonstop
 * check boxes, cabin and travellers. It reads and writes the shared flight search model.
 */
public final class FlightSearchPage extends DialogScreen
		implements ResultListener, ActionHandler, Refreshable {

	/**
	 * CABINS and CABIN_CODES are indexed together, so both must keep the same length and order.
	 */
	private static final String CABINS[] = {"Economy", "Premium", "Business", "First"};
	/**
	 * Cabin codes sent in the query, in the order of CABINS.
	 */
	private static final String CABIN_CODES[] = {"e", "p", "b", "f"};
	/**
	 * Entry i means i + 1 travelers. attachForm subtracts one and search adds it back.
	 */
	private static final String TRAVELERS[] = {"1", "2", "3", "4", "5", "6"};

	private LocationField fromField = null;
	private LocationField toField = null;
	private DateField departDate = null;
	private DateField returnDate = null;
	private CheckBox oneWayBox = null;
	private CheckBox nonstopBox = null;
	/**
	 * Created once with the page and reused each time attachForm runs.
	 */
	private ComboBox cabinChoice = new ComboBox(CABINS);
	private ComboBox travelersChoice = new ComboBox(TRAVELERS);
	/**
	 * actionPerformed treats command type 0 as Back from the result screen.
	 */
	private static final MenuCommand backAction = new MenuCommand("Back", 0);
	private FlightResultScreen resultScreen;

	private static FlightSearchPage instance = null;

	public static FlightSearchPage getInstance() {
		if (instance == null) {
			instance = new FlightSearchPage();
		}
		return instance;
	}

	private FlightSearchPage() {
	}

	public final String getTitle() {
		return "Flight Search";
	}

	public final void showError(String message) {
		new MessageDialog("Error", message);
	}

	/**
	 * Results go to the result screen, so this does nothing.
	 */
	public final void updateResults(Vector results) {
	}

	/**
	 * Builds the form and fills it from the shared flight search model.
	 */
	protected final void attachForm(Container container) {
		container.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		container.add(new Label("From"));
		fromField = new LocationField(container, AppConfig.valueOne);
		container.add(fromField);
		container.add(new Label("To"));
		toField = new LocationField(container, AppConfig.valueOne);
		container.add(toField);
		// The page registers itself as the date fields' owner, so it must come from getInstance.
		departDate = new DateField("Depart", 1, instance);
		container.add(departDate);
		returnDate = new DateField("Return", 1, instance);
		container.add(returnDate);
		oneWayBox = new CheckBox("One way");
		container.add(oneWayBox);
		nonstopBox = new CheckBox("Prefer nonstop");
		container.add(nonstopBox);
		container.add(new Label("Cabin"));
		cabinChoice.setStyleName("ComboBoxStyle");
		container.add(cabinChoice);
		container.add(new Label("Travelers"));
		travelersChoice.setStyleName("ComboBoxStyle");
		container.add(travelersChoice);
		// Type 5. Search validates and saves before any request is made.
		container.addCommand(new MenuCommand("Search", 5) {
			public void actionPerformed(ActionEvent event) {
				search();
			}
		});

		FlightSearchModel settings = FlightSearchModel.getInstance();
		fromField.setText(settings.getOriginName());
		toField.setText(settings.getDestinationName());
		fromField.setCaretPosition(0);
		toField.setCaretPosition(0);
		fromField.setLocation(settings.getOriginAirport());
		toField.setLocation(settings.getDestinationAirport());
		departDate.setDate(settings.getDepartDate());
		returnDate.setDate(settings.getReturnDate());
		// Only the depart date is watched, so a change to it moves the return date.
		departDate.setListener(this);
		oneWayBox.setChecked(settings.isOneWay());
		nonstopBox.setChecked(settings.isPreferNonstop());
		// The cabin always starts at Economy, whatever cabin the model holds.
		cabinChoice.setSelectedIndex(0);
		// Needs travelers from 1 to 6, or the index falls outside TRAVELERS.
		travelersChoice.setSelectedIndex(settings.getTravelers() - 1);
	}

	/**
	 * Copies the form into the flight search model and validates it. On 5000 the settings are saved, the search
	 * starts with the result screen as listener, and the other search forms take the new trip;
	 * any other code shows its message.
	 */
	public final void search() {
		Analytics.logEvent("Flight Search");

		FlightSearchModel settings = FlightSearchModel.getInstance();
		settings.setOriginName(fromField.getText());
		settings.setDestinationName(toField.getText());
		settings.setOriginAirport(fromField.getLocation());
		settings.setDestinationAirport(toField.getLocation());
		// New Date objects, so the model does not share Date instances with the fields.
		settings.setDepartDate(new Date(departDate.getDate().getTime()));
		settings.setReturnDate(new Date(returnDate.getDate().getTime()));
		settings.setOneWay(oneWayBox.isChecked());
		settings.setPreferNonstop(nonstopBox.isChecked());
		settings.setCabin(CABIN_CODES[cabinChoice.getSelectedIndex()]);
		settings.setTravelers(travelersChoice.getSelectedIndex() + 1);

		int validationErrorCode = settings.validate();

		// 5000 means the search passed validation
		if (validationErrorCode == 5000) {
			FlightSearchModel.save(settings);

			resultScreen = FlightResultScreen.createInstance();
			FlightSearchController controller = FlightSearchController.getInstance();
			// The listener is set before the first request is queued.
			controller.setListener(resultScreen);
			controller.onSettingsChanged(settings);
			resultScreen.showDialog(backAction, this);
		} else {
			showError(ErrorMessages.getMessage(validationErrorCode));
		}
	}

	/**
	 * Type 0 is the back command of the result screen: it frees the results, resets the search
	 * and shows this form again.
	 */
	public final void actionPerformed(ActionEvent ae) {
		MenuCommand event = ae.getCommand();
		switch (event.getCommandType()) {
		case 0:
			if (resultScreen != null) {
				// The form is shown before the search is reset and the result screen is freed.
				this.getDialog().show();
				// The search stops before the result screen is freed, so no late page reaches it.
				FlightSearchController.getInstance().resetSearch();
				resultScreen.releaseMemory();
				resultScreen = null;
				AppUtils.reloadSettings();
			}
			break;
		}
	}

	/**
	 * Puts the return date 7 days after the depart date.
	 */
	public final void refresh() {
		// 7 * 24 * 60L * 60L * 1000L = 604,800,000 ms. The product becomes long at the first 60L.
		returnDate.setDate(new Date(departDate.getDate().getTime() + 7 * 24 *
				60L * 60L * 1000L));
	}
}
