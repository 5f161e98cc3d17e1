/*
 * Menu command that tells its flight status screen to start loading again.
 */
package unnamed;

final class ReloadCommand extends MenuCommand {
    private final FlightStatusScreen flightStatusScreen;

    ReloadCommand(final FlightStatusScreen flightStatusScreen, final String text, final int index) {
        super(text, 4);
        this.flightStatusScreen = flightStatusScreen;
    }

    public final void actionPerformed(final ActionEvent evt) {
        // Delegates entirely to the screen; any progress display belongs to startLoading.
        FlightStatusScreen.startLoading(flightStatusScreen);
    }
}
