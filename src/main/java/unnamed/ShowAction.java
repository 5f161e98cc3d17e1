package unnamed;

/**
 * Action that shows the owning Strings instance
 */
final class ShowAction extends MenuCommand {

    private final Strings toolBar;

    ShowAction(Strings parser, String icon, int marker) {
        super(icon, marker);
        this.toolBar = parser;
    }

    public void actionPerformed(ActionEvent evt) {
        // The event is ignored; every action shows the same instance.
        Strings.setVisible(toolBar, true);
    }
}
