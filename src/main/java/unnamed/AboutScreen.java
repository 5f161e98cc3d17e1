package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;
import com.pelratra.ui.MessageDialog;

import java.util.Calendar;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

public final class AboutScreen extends DialogScreen
        implements ResultListener, ActionHandler {
    /**
     * Type 0 is the only type actionPerformed acts on, so handing this command to the settings
     * screen routes its Back here.
     */
    private static final MenuCommand backCommand = new MenuCommand("Back", 0);
    private SettingsScreen settingsScreen = null;
    private static AboutScreen instance = null;
    /**
     * Formatted once, when the class is initialised, from the current time of day, so every screen
     * shows the same value.
     */
    private static String buildDate = AppUtils.formatTimeOfDay(Calendar.getInstance()
                                                              .getTime()
                                                              .getTime());
    private IconButton termsButton = new IconButton(" Terms & Conditions ");
    private IconButton settingsButton = new IconButton("Settings");

    /**
     * Each call builds a fresh screen and overwrites instance, so each returned screen keeps its
     * own settingsScreen state.
     */
    public static AboutScreen getInstance() {
        instance = new AboutScreen();

        return instance;
    }

    private AboutScreen() {
        super();
    }

    public final String getTitle() {
        return "About";
    }

    protected final void attachForm(final Container form) {
        form.setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        Label nameLabel;
        (nameLabel = new Label()).setText("Tripfinder.example Mobile App");
        nameLabel.setStyleName("SearchResultBold");
        form.add(nameLabel);

        Label versionLabel = new Label("");

        String version;

        // getAppProperty returns null when the descriptor lacks the attribute, and the version
        // label is then left out rather than shown empty.
        if ((version = KayakTravelApp.midlet.getAppProperty("MIDlet-Version")) != null) {
            versionLabel.setText("Version : " + version);
            form.add(versionLabel);
        }

        Label buildLabel;
        (buildLabel = new Label()).setText("Built: " + buildDate);
        form.add(buildLabel);

        // The upper year is read from the calendar each time the form is attached.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        TextArea notice;
        (notice = new TextArea()).setFocusable(false);
        notice.setScrollable(false);
        notice.setText("Copyright (c) 2004-" + year + " " +
            AppConfig.copyrightNotice);
        form.add(notice);
        (notice = new TextArea()).setFocusable(false);
        notice.setScrollable(false);
        notice.setText("The flight status information is powered by flightstats.com");
        form.add(notice);
        termsButton.setAlignment(4);
        termsButton.setStyleName("btn");
        termsButton.addListener(new TermsListener(this));
        form.add(termsButton);
        settingsButton.setAlignment(4);
        settingsButton.setStyleName("btn");
        settingsButton.addListener(new SettingsListener(this));
        form.add(settingsButton);
        Analytics.logEvent("About");
    }

    public final void actionPerformed(final ActionEvent evt) {
        MenuCommand command;

        // Only type 0, the Back command, is handled: it frees the settings screen and brings this
        // dialog back.
        switch ((command = evt.getCommand()).getCommandType()) {
        case 0:

            // A Back without an open settings screen does nothing.
            if (settingsScreen != null) {
                // Freeing and nulling the settings screen before reshowing this dialog means a
                // second Back finds null and does nothing.
                settingsScreen.releaseMemory();
                settingsScreen = null;
                AppUtils.reloadSettings();
                getDialog().show();
            }

            break;

        default:
            break;
        }
    }

    public final void showError(String message) {
        new MessageDialog("Error", message);
    }

    public final void updateResults(Vector results) {
    }

    static void launchBrowser(final AboutScreen screen) {
        try {
            // AppUtils builds the URL from the configured terms address; if the platform cannot
            // handle it, the exception is only printed and the user sees nothing.
            KayakTravelApp.midlet.platformRequest(AppUtils.buildUrl(AppConfig.termsUrl));
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    static void openSettings(final AboutScreen screen) {
        // Storing the settings screen before showing it lets actionPerformed free it when its Back
        // command comes back here.
        screen.settingsScreen = SettingsScreen.getInstance();
        screen.settingsScreen.showDialog(backCommand, screen);
    }
}
