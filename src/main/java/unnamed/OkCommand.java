/*
 * Menu command fixed at type 6 whose action picks the highlighted suggestion on the search screen
 * it holds.
 */
package unnamed;

final class OkCommand extends MenuCommand {
    private final SmartySearchScreen screen;

    OkCommand(SmartySearchScreen screen, String label, int type) {
        super(label, 6);
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent anEvent) {
        SmartySearchScreen.selectCurrent(screen);
    }
}
