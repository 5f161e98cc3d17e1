package unnamed;

import com.pelratra.ui.KayakTravelApp;

/**
 * The splash screen: it shows in the splash theme while its thread builds and shows the main menu.
 */
public final class SplashScreen extends Container implements Runnable {
    /**
     * Set in start before the thread starts, so run always sees it.
     */
    private KayakTravelApp app;

    private SplashScreen() {
    }

    public static SplashScreen createInstance() {
        return new SplashScreen();
    }

    /**
     * Shows the splash and builds the menu on its own thread, since building the menu waits while
     * a start-up dialog is open.
     *
     * @param back the command that brings a menu screen back to the menu
     * @param app the MIDlet whose menu is built
     */
    public final void start(MenuCommand back, KayakTravelApp app) {
        this.app = app;
        show();
        // show comes first so the splash is visible before the menu build begins.
        new Thread(this).start();
    }

    public final void run() {
        app.StartKayakApp();
    }
}
