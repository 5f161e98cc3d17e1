package unnamed;

/**
 * Listener of the Add button.
 * <p/>
 * <p>This <code>ActionHandler</code> opens the form that looks up a flight to track.</p>
 */
final class RefreshListener implements ActionHandler {
    private final FlightStatusScreen screen;

    RefreshListener(FlightStatusScreen screen) {
        this.screen = screen;
    }

    /**
     * Opens the flight lookup form over the flight status screen; no field of the event is read.
     */
    public final void actionPerformed(ActionEvent event) {
        FlightStatusScreen.startLoading(screen);
    }
}
