/*
 * Collects an airline, a flight number and a departure date, then starts a flight-status lookup.
 * The flight number field cannot be typed into; a change on it reaches SearchCommandListener,
 * which opens a TextInputForm aimed at getInstance2(), and onText writes the entered text back
 * under the editing flag. startSearch passes the three field values to FlightQuery, validates
 * them, and on success points FlightStatusController at FlightStatusScreen, refreshes it and shows
 * that screen; otherwise it shows the error text for the status code. getInstance builds and
 * stores a new screen on every call, and getInstance2 returns the most recently stored one.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;

import java.util.Vector;

public final class FlightLookupScreen extends DialogScreen implements ResultListener,
        ActionHandler, TextInputListener {

    /**
     * Read through isSearching by SearchCommandListener to decide whether to open the input form.
     */
    private boolean editing = false;
    private ComboBox departField = new ComboBox();
    private MenuScreen airlineField;
    /**
     * Public because SearchCommandListener reads its text when it opens the input form.
     */
    public TextInputField flightNumberField;

    static {
        new MenuCommand("Back", 0x00);
    }

    private static FlightLookupScreen instance = null;

    public static FlightLookupScreen getInstance() {
        return instance = new FlightLookupScreen();
    }

    private FlightLookupScreen() {
    }

     public String getTitle() {
        return "Flight Status";
    }

    public void showError(String error) {
        new MessageDialog("Error", error);
    }

    /**
     * Left empty; startSearch registers FlightStatusScreen, not this screen, as the controller's
     * listener.
     */
    public void updateResults(Vector results) {}

    protected void attachForm(Container f) {
        f.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        f.add(new Label("Airline"));
        airlineField = new MenuScreen(f);
        f.add(airlineField);
        // Preset airline text; startSearch passes whatever text the field holds unchanged to
        // FlightQuery.
        airlineField.setText("AA: American Airlines");
        airlineField.setEditable(false);

        f.add(new Label("Flight# "));
        flightNumberField = new TextInputField(this.getDialog(), this, 2);

        flightNumberField.setText("100");
        flightNumberField.setMaxSize(2);
        flightNumberField.setHint("123");
        f.add(flightNumberField);
        flightNumberField.setCompact(0);
        // Not editable in place; text arrives only through onText after the input form closes.
        flightNumberField.setEditable(false);
        flightNumberField.setListener(new SearchCommandListener(this));

        f.addCommand(new ClearFilterAction(this, "Search", 5));

        f.add(new Label("Depart"));
        departField.setModel(new ListModel(FlightStatusController.getInstance().dateLabels));
        // Three or more labels select index 1, e.g. labels 0..2 start on the second; two or fewer
        // select index 0.
        if (FlightStatusController.getInstance().dateLabels.length > 2) {
            departField.setSelectedIndex(1);
        } else {
            departField.setSelectedIndex(0);
        }
        departField.addListener(new NoOpListener(this));
        f.add(departField);

    }

    public void actionPerformed(ActionEvent ae) {}

    /**
     * Raises editing while the text is set, so SearchCommandListener does not reopen the input
     * form for this change.
     */
    public void onText(String text) {
        editing = true;
        flightNumberField.setText(text);
        editing = false;
    }

    static boolean isSearching(FlightLookupScreen view) {
        return view.editing;
    }

    static boolean setSearching(FlightLookupScreen view, boolean editing) {
        view.editing = true;
        return true;
    }

    /**
     * Null until getInstance has been called once; afterwards it is the latest screen getInstance
     * built.
     */
    static FlightLookupScreen getInstance2() {
        return instance;
    }

    static void startSearch(FlightLookupScreen screen) {

        Analytics.logEvent("Flight Status");
        // The combo index also picks from dateMillis, so dateLabels and dateMillis must line up
        // entry for entry.
        FlightQuery.beginSearch(screen.airlineField.getText(), screen.flightNumberField.getText(), FlightStatusController.getInstance().dateMillis[screen.departField.getSelectedIndex()]);

        int status = FlightQuery.getInstance().validate();
        // 5000 means the query is valid; anything else is an error code
        if (status == 5000) {
            // The listener is set before refresh, so whatever the refresh reports goes to the
            // status screen.
            FlightStatusController.getInstance().setListener(FlightStatusScreen.getInstance());
            FlightStatusController.getInstance().refresh();
            // Builds text such as "Fetching results for AA100" from the query's carrier and flight
            // number.
            FlightStatusScreen.getInstance().setStatusText(new StringBuffer("Fetching results for ").append(FlightQuery.getInstance().getCarrier()).append(FlightQuery.getInstance().getFlightNumber()).toString());

           FlightStatusScreen.getInstance().getDialog().show();

            return;
        }


        // Any status other than 5000 is turned into a message and shown here; the status screen is
        // not opened.
        screen.showError(ErrorMessages.getMessage(status));
        return;
    }
}
