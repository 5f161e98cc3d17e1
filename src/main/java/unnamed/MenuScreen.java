package unnamed;

/**
 * Airline field that opens the airline suggestion box, with a Back command, for keys it does not
 * handle itself
 */
public final class MenuScreen extends InputField implements ActionHandler {

    public MenuScreen(Container parent) {
        form = parent;
    }

    private Container form = null;

    public final void setTitle(String title) {
    }

    /**
     * Actions 6, 1, 5 and 2 go to the parent view; any other key opens the suggestion box.
     */
    public final void keyPressed(int keyCode) {
        int action = EventDispatcher.getInstance().getKeyAction(keyCode);
        switch (action) {
            case 6:
            case 1:
            case 5:
            case 2:
                super.keyPressed(keyCode);
                break;
            default:
                showSuggestions();
                break;
        }
    }

    private SuggestionBox suggestionBox = null;
    private static final MenuCommand BACK_COMMAND = new MenuCommand("Back", 0);

    /**
     * Each call builds a new suggestion box and replaces the previous reference.
     */
    private void showSuggestions() {
        suggestionBox = new SuggestionBox(form, this);
        suggestionBox.showDialog(BACK_COMMAND, this);
        suggestionBox.submit();
    }

    /**
     * A tap on the field opens the suggestion box.
     */
    public final void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        showSuggestions();
    }


    public final void actionPerformed(ActionEvent evt) {
        MenuCommand cmd = evt.getCommand();
        switch (cmd.getCommandType()) {
            // Back closes the suggestion box, reloads settings and shows the form again.
            // Nothing happens when no suggestion box was opened.
            case 0:
                if (suggestionBox != null) {
                    suggestionBox.releaseMemory();
                    AppUtils.reloadSettings();
                    form.show();
                }
                break;
        }
    }
}
