/*
 * Command fixed at type 6 whose firing passes its SuggestionBox to SuggestionBox.selectSuggestion;
 * the type argument is ignored.
 */
package unnamed;

/**
 * "Ok" command of the airline suggestion box.
 */
final class SuggestionBoxOkCommand extends MenuCommand {
    private final SuggestionBox box;

    SuggestionBoxOkCommand(SuggestionBox box, String label, int type) {
        super(label, 6);
        this.box = box;
    }

    public final void actionPerformed(ActionEvent anEvent) {
        SuggestionBox.selectSuggestion(box);
    }
}
