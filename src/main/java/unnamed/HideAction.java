package unnamed;

/**
 * Action that hides the owning Strings instance
 */
final class HideAction extends MenuCommand {
    private final Strings toolBar;

    HideAction(Strings parser, String icon, int marker) {
        super(icon, marker);
        this.toolBar = parser;
    }
    public void actionPerformed(ActionEvent evt) {
        // The event is ignored; every action hides the same instance.
        Strings.setVisible(toolBar, false);
    }    
}
