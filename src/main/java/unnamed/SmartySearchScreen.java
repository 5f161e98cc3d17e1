/*
 * Runs a location suggestion search. attachForm lays out a search field, a result list and a
 * status line; buildUrl turns the stored query and the field text into a request; onResponse reads
 * the reply line by line into LocationSuggestions and shows the entries. Editing goes through
 * editQuery, which opens a text form, and onText, which writes the text back, and both mark the
 * screen dirty for the search text listener. Ok runs selectCurrent, which writes the picked
 * location into the target field, returns to the navigator and releases every reference, so the
 * screen cannot be used after a pick.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;
import com.pelratra.ui.MessageDialog;

import java.io.InputStream;
import java.util.Vector;

public final class SmartySearchScreen extends DialogScreen
        implements ResultListener,
                   ActionHandler,
                   RequestSource,
                   FocusListener,
                   TextInputListener {
    private Container navigator = null;
    TextInputField searchField = null;
    private InputField selectionTarget = null;
    private ItemList resultList = null;
    private String query = AppConfig.valueOne;
    private LocationSuggestions resultStore;
    Label statusLabel = null;
    Vector results = new Vector();
    Font font = Font.createNative(0, 0, 8);
    /**
     * Always this once constructed; editQuery passes it to the text form as its listener.
     */
    private SmartySearchScreen self = null;
    private MenuCommand editCommand = null;
    private MenuCommand okCommand = null;
    /**
     * Set by onText and editQuery, and cleared only through clearDirty.
     */
    private boolean dirty = false;

    /**
     * The Edit and Ok commands are built here, so focusGained and focusLost can swap them only
     * after construction.
     */
    public SmartySearchScreen(Container navigator,
            InputField selectionTarget,
            String query) {
        super();
        new AirportCode();
        this.navigator = navigator;
        this.selectionTarget = selectionTarget;
        this.query = query;
        self = this;
        editCommand = new EditCommand(this, "Edit", 10);
        okCommand = new OkCommand(this, "Ok", 6);
    }

    /**
     * Drops every reference so the screen can be collected after a selection; results is emptied
     * rather than nulled, which leaves onResponse and selectCurrent a non-null vector.
     */
    public final void releaseMemory() {
        super.releaseMemory();
        navigator = null;
        searchField = null;
        selectionTarget = null;
        resultList = null;
        query = null;
        resultStore = null;
        statusLabel = null;
        font = null;
        editCommand = null;
        okCommand = null;
        results.removeAllElements();
    }

    public final String getTitle() {
        return "";
    }

    /**
     * Order matters: resultList must exist before onResponse or selectCurrent run, since both
     * dereference it without a null check.
     */
    protected final void attachForm(final Container form) {
        PlaceRowRenderer renderer = new PlaceRowRenderer(this);
        // The list starts disabled over the results vector and is enabled only once onResponse has
        // loaded entries.
        resultList = new ItemList(results);
        resultList.getStyle().setTransparency(0);
        resultList.setRenderer(renderer);
        resultList.setSelectedIndex(0);
        resultList.setWrapAround(true);
        resultList.setEnabled(false);
        // The renderer also serves as the list's action handler.
        resultList.setActionHandler(renderer);
        searchField = new TextInputField(getDialog(), this);
        searchField.setListener(new SearchTextListener(this));
        searchField.getStyle().setFont(Font.createNative(0, 0, 8));
        searchField.setFocusable(false);
        getDialog().setLayout(new BorderLayout());
        getDialog().setScrollable(false);
        getDialog().add("North", searchField);
        getDialog().add("Center", resultList);
        statusLabel = new Label("Start typing for suggestions");
        statusLabel.getStyle().setFont(font);
        statusLabel.getStyle().setBgColor(0xC8C8C8);
        statusLabel.setAlignment(1);
        statusLabel.setVisible(true);
        getDialog().add("South", statusLabel);
        statusLabel.getStyle().setPadding(0, 0, 0, 0);
        resultList.getStyle().setPadding(0, 0, 0, 0);
        getDialog().getStyle().setPadding(0, 0, 0, 0);
        searchField.requestFocus();
        searchField.addFocusListener(this);
        searchField.setActionHandler(this);
        Analytics.logEvent("Smarty Access");
    }

    public final void actionPerformed(final ActionEvent evt) {
    }

    /**
     * No separator is added between the base URL and the parameters, so AppConfig.smartyUrl must
     * already end with one. Example: query "x" and field text "Par" append
     * lc=en&lc_cc=US&s=x&where=Par&f=t. This reads searchField, so it can only run after
     * attachForm and before releaseMemory.
     */
    public final String buildUrl() {
        StringBuffer buf = new StringBuffer();
        buf.append(AppConfig.smartyUrl);
        String params = UrlEncoder.encode("lc") + "=" +
                UrlEncoder.encode("en");
        params = params + "&" + UrlEncoder.encode("lc_cc") + "=" +
                UrlEncoder.encode("US");
        params = params + "&" + UrlEncoder.encode("s") + "=" + UrlEncoder.encode(query);
        params = params + "&" + UrlEncoder.encode("where") + "=" +
                UrlEncoder.encode(searchField.getText());
        params = params + "&" + UrlEncoder.encode("f") + "=" + UrlEncoder.encode("t");
        buf.append(params);
        AppUtils.logDebug(buf.toString());
        return buf.toString();
    }

    public final void onFixedUrlResponse(InputStream in, int status) {
    }

    public final void onResponse(InputStream is, int type) {
        // A null stream returns before the error type is checked, so no error is shown in that
        // case.
        if (is == null) {
            return;
        }

        if (type == ErrorMessages.NO_CONNECTION_ERROR) {
            AppUtils.reloadSettings();
            showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));

            return;
        }

        // Entries go into LocationSuggestions through static calls, so this new instance is not where
        // they are read from.
        resultStore = new LocationSuggestions();
        LineReader reader = new LineReader(is);
        String line;

        // Any exception while reading ends the loop silently, and the code below still runs with
        // whatever LocationSuggestions holds.
        try {
            if (results == null) {
                results = new Vector();
            } else {
                results.removeAllElements();
            }

            while ((line = reader.readLine()) != null) {
                AppUtils.logDebug(line);
                LocationSuggestions.addEntry(line);
            }
        } catch (Exception e) {
        }

        // results now refers to the vector from LocationSuggestions, and the list gets a fresh
        // model over it; with 7 entries the status reads "7 results shown".
        results = LocationSuggestions.getEntries();
        resultList.setModel(new ListModel(results));
        resultList.setEnabled(true);
        resultList.requestFocus();

        if (results != null) {
            statusLabel.setText(results.size() + " results shown");
        }

        getDialog().requestFocus();
    }

    public final int getDelay() {
        return 0;
    }

    public final void showError(String message) {
        new MessageDialog("Error", message);
    }

    public final void updateResults(Vector results) {
    }

    /**
     * Any edit marks the screen dirty, which the search text listener reads through isDirty.
     */
    public final void onText(String newValue) {
        dirty = true;
        searchField.setText(newValue);
    }

    /**
     * Clears the shown results before opening the form and passes the current field text, so
     * editing starts from it.
     */
    public final void editQuery() {
        dirty = true;
        results.removeAllElements();
        AppUtils.reloadSettings();

        TextInputForm form = new TextInputForm(getDialog(), self,
                searchField.getText());

        KayakTravelApp.display.setCurrent(form);
    }

    /**
     * Gaining the focus makes Edit the command and Ok the soft key; losing it swaps them back.
     */
    public final void focusGained(Component component) {
        getDialog().setDefaultCommand(editCommand);
        getDialog().addCommand(okCommand);
    }

    public final void focusLost(Component component) {
        getDialog().setDefaultCommand(okCommand);
        getDialog().addCommand(editCommand);
    }

    static void selectCurrent(SmartySearchScreen screen) {
        // Acts only on an index inside results. For example, index 2 of 5 entries picks element 2,
        // while -1 or an index past the end does nothing.
        if ((screen.resultList.getSelectedIndex() >= 0)
                && (screen.results.size() > screen.resultList.getSelectedIndex())) {
            AirportCode location = (AirportCode) screen.results.elementAt(screen.resultList.getSelectedIndex());
            // The target's text becomes the location name, and the target must be a LocationField
            // for the cast on the next line.
            screen.selectionTarget.setText(location.getName());
            ((LocationField) screen.selectionTarget).setLocation(location);
            // The navigator is shown before releaseMemory nulls it; reversing these two calls
            // would dereference null.
            screen.navigator.show();
            screen.releaseMemory();
        }
    }

    static boolean isDirty(SmartySearchScreen screen) {
        return screen.dirty;
    }

    // Always clears the flag; the argument is not used.
    static boolean clearDirty(SmartySearchScreen screen,
            boolean value) {
        screen.dirty = false;
        return false;
    }

    static ItemList getResultList(SmartySearchScreen screen) {
        return screen.resultList;
    }
}
