package unnamed;

/**
 * Action that resets and then refreshes the owning Strings instance
 */
final class ResetAction2 extends MenuCommand {
    private final Strings toolBar;

    ResetAction2(Strings parser, String icon, int marker) {
        super(icon, marker);
        this.toolBar = parser;
    }
    public void actionPerformed(ActionEvent evt) {
        // Order matters: the state is reset first and then refreshed.
        Strings.resetState(toolBar);
        Strings.refreshState(toolBar);
    }    
}
