package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Place field of the search pages: any key but the four directions, and any tap, open a
 * SmartySearchScreen of place suggestions, which returns to parent.
 */
public final class LocationField extends InputField 
	implements ActionHandler {

    private SmartySearchScreen suggestionScreen = null;
    private Container parentDisplayable = null;
    private String query = null;
    private AirportCode location;
    private static final MenuCommand BACK_COMMAND = new MenuCommand("Back", 0);

    public LocationField(Container parent, String query) {
        // Starts with an empty AirportCode, so getLocation returns null only after
        // setLocation(null).
        location = new AirportCode();
        parentDisplayable = parent;
        this.query = query;
        // Also passed to showDialog, so this one handler hears both the field's fire and the
        // dialog's commands.
        setActionHandler(this);
    }

    public final void setIcon(String iconUrl) {
        super.setIcon(iconUrl);
    }

    /**
     * The caption is ignored.
     */
    public final void setCaption(String s) {
    }

    public final void keyPressed(int key) {
        // Fire and number keys open the suggestions on press. A fire release then also reaches the
        // action handlers.
        int action = EventDispatcher.getInstance().getKeyAction(key);
        // Down, up, right and left keep normal handling; any other key opens the suggestions.
        if (action == Canvas.DOWN || action == Canvas.UP || action == Canvas.RIGHT || action == Canvas.LEFT)
            super.keyPressed(key);
        else
            openSuggestions();
    }

    private void openSuggestions() {
        // A new screen is made on every open. The previous one is dropped without releaseMemory.
        suggestionScreen = new SmartySearchScreen(parentDisplayable, this, query);
        suggestionScreen.showDialog(BACK_COMMAND, this);
        suggestionScreen.getDialog().show();
    }

    /**
     * Any tap opens them; the coordinates are not read.
     */
    public final void pointerReleased(int x, int y) {
        openSuggestions();
    }

    public final void setLocation(AirportCode location) {
        this.location = location;
    }

    public final AirportCode getLocation() {
        return location;
    }

    /**
     * Command id 0 is BACK_COMMAND: closes the suggestions, reloads settings and shows the parent
     * again. It does nothing if the suggestions were never opened.
     */
    public final void actionPerformed(ActionEvent evt) {
        MenuCommand command = null;
        // Events without a command are ignored.
        if ((command = evt.getCommand()) == null)
            return;
        switch (command.getCommandType()) {
            case 0:
                // suggestionScreen stays set after closing, so a later command 0 runs this again.
                if (suggestionScreen != null) {
                    suggestionScreen.releaseMemory();
                    AppUtils.reloadSettings();
                    parentDisplayable.show();
                }
                break;
        }
    }

}
