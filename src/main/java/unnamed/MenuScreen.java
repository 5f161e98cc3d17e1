package unnamed;

/**
 * Screen that opens a menu with a Back command for keys it does not handle itself
 */
public final class MenuScreen extends PollingView implements ActionHandler {

    public MenuScreen(Container parent) {
        display = parent;
    }

    private Container display = null;

    public final void setTitle(String title) {
    }

    /**
     * Actions 6, 1, 5 and 2 go to the parent view; any other key opens the menu.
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
                showMenu();
                break;
        }
    }

    private SuggestionBox menu = null;
    private static final MenuCommand BACK_COMMAND = new MenuCommand("Back", 0);

    /**
     * Each call builds a new menu and replaces the previous reference.
     */
    private void showMenu() {
        menu = new SuggestionBox(display, this);
        SuggestionBox suggestionBox = menu;
        suggestionBox.showDialog(BACK_COMMAND, this);
        menu.submit();
    }

    /**
     * A tap on the field opens the menu.
     */
    public final void pointerReleased(int mW, int mH) {
        super.pointerReleased(mW, mH);
        showMenu();
    }


    public final void actionPerformed(ActionEvent evt) {
        MenuCommand cmd = evt.getCommand();
        switch (cmd.getCommandType()) {
            // Back closes the menu, reloads settings and shows the parent container. Nothing
            // happens when no menu was opened.
            case 0:
                if (menu != null) {
                    menu.releaseMemory();
                    AppUtils.reloadSettings();
                    display.show();
                }
                break;
        }
    }
}
