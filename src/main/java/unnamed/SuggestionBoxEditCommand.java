/*
 * Command fixed at type 10 whose firing calls submit on its SuggestionBox; the type argument
 * passed in is ignored.
 */
package unnamed;

/**
 * "Edit" command of the airline suggestion box.
 */
final class SuggestionBoxEditCommand extends MenuCommand {
    private final SuggestionBox box;

    SuggestionBoxEditCommand(SuggestionBox box, String label, int type) {
        super(label, 10);
        this.box = box;
    }

    public final void actionPerformed(ActionEvent anEvent) {
        box.submit();
    }
}
