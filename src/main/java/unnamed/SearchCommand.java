package unnamed;

/**
 * "Search" command of the Buzz screen.
 */
final class SearchCommand extends MenuCommand {
    private final BuzzSearchScreen screen;

    /**
     * The type argument is ignored; the command type is always 5.
     */
    SearchCommand(BuzzSearchScreen screen, String label, int type) {
        super(label, 5);
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent anEvent) {
        // The search runs through the screen's static method, given the screen this command
        // belongs to.
        BuzzSearchScreen.performSearch(screen);
    }
}
