package unnamed;

/**
 * Screen that routes all but four key actions, and any back press, to a SmartySearchScreen prompt
 * that returns to parent.
 */
public final class BackCommandScreen extends PollingView 
	implements ActionHandler {

    private SmartySearchScreen backNavigator = null;
    private Container parentDisplayable = null;
    private String returnLabel = null;
    private AirportCode settings;
    private static final MenuCommand BACK_COMMAND = new MenuCommand("Back", 0);

    public BackCommandScreen(Container parent, String text) {
        settings = new AirportCode();
        parentDisplayable = parent;
        returnLabel = text;
        setActionHandler(this);
    }

    public final void setIcon(String iconUrl) {
        super.setIcon(iconUrl);
    }

    public final void setCaption(String s) {
    }

    public final void keyPressed(int key) {
        int actionNo = EventDispatcher.getInstance().getKeyAction(key);
        // Actions 1, 2, 5 and 6 keep normal handling; any other key opens the prompt.
        if (actionNo == 6 || actionNo == 1 || actionNo == 5 || actionNo == 2)
            super.keyPressed(key);
        else
            openBackPrompt();
    }

    private void openBackPrompt() {
        backNavigator = new SmartySearchScreen(parentDisplayable, this, returnLabel);
        backNavigator.showDialog(BACK_COMMAND, this);
        backNavigator.getDialog().show();
    }

    public final void pointerReleased(int x, int y) {
        openBackPrompt();
    }

    public final void setSettings(AirportCode setttings) {
        this.settings = setttings;
    }

    public final AirportCode getSettings() {
        return settings;
    }

    /**
     * Command id 0 is BACK_COMMAND: closes the prompt, reloads settings and shows the parent
     * again. It does nothing if the prompt was never opened.
     */
    public final void actionPerformed(ActionEvent commad) {
        MenuCommand command = null;
        if ((command = commad.getCommand()) == null)
            return;
        switch (command.getCommandType()) {
            case 0:
                if (backNavigator != null) {
                    backNavigator.releaseMemory();
                    AppUtils.reloadSettings();
                    parentDisplayable.show();
                }
                break;
        }
    }

}
