package unnamed;

import com.pelratra.ui.KayakTravelApp;

/**
 * The start-up step that follows the splash: it builds and shows the main menu.
 */
public final class SplashScreen implements Runnable {
    private KayakTravelApp app;

    private SplashScreen() {
    }

    public static SplashScreen createInstance() {
        return new SplashScreen();
    }

    /**
     * Leaves the splash on screen and builds the menu on its own thread, since building the menu
     * waits while a start-up dialog is open.
     *
     * @param back the command that brings a menu screen back to the menu
     * @param app the MIDlet whose menu is built
     */
    public final void start(MenuCommand back, KayakTravelApp app) {
        this.app = app;
        new Thread(this).start();
    }

    public final void run() {
        app.StartKayakApp();
    }
}
