/*
 * Lazily created single screen whose attachForm adds nothing to the form. Instead it asks the
 * platform to open the configured Twitter address and shows an error dialog when the platform
 * reports no connection for it.
 */
package unnamed;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;
import com.pelratra.ui.MessageDialog;

import javax.microedition.io.ConnectionNotFoundException;

public final class TwitterScreen extends DialogScreen {
    private static TwitterScreen instance = null;

    public static TwitterScreen getInstance() {
        if (instance == null) {
            instance = new TwitterScreen();
        }

        return instance;
    }

    private TwitterScreen() {
        super();
    }

    public final String getTitle() {
        return "Twitter";
    }

    protected final void attachForm(final Container form) {
        openTwitter();
    }

    /**
     * Static, so it can open the address without a screen instance.
     */
    public static void openTwitter() {
        try {
            KayakTravelApp.midlet.platformRequest(AppConfig.twitterUrl);
        } catch (ConnectionNotFoundException e) {
            new MessageDialog("Error", "Connection not found.");
        }
    }
}
