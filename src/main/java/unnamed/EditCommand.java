/*
 * Menu command fixed at type 10 whose action reopens the query editor of the search screen it
 * holds.
 */
package unnamed;

final class EditCommand extends MenuCommand {
    private final SmartySearchScreen screen;

    EditCommand(SmartySearchScreen screen, String label, int type) {
        super(label, 10);
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent anEvent) {
        screen.editQuery();
    }
}
