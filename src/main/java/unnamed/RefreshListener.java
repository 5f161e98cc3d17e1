package unnamed;

/**
 * Listener of the Add button.
 * <p/>
 * <p>This <code>ActionHandler</code> starts the loading screen of the flight status screen.</p>
 */
final class RefreshListener implements ActionHandler {
    private final FlightStatusScreen screen;

    RefreshListener(FlightStatusScreen screen) {
        this.screen = screen;
    }

    /**
     * Starts a new loading request for the flight status screen; no field of the event is read.
     */
    public final void actionPerformed(ActionEvent event) {
        FlightStatusScreen.startLoading(screen);
    }
}
