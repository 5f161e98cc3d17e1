package unnamed;

/**
 * Menu entry that makes its panel retry.
 */
final class RetryAction extends MenuCommand {
    private final Panel panel;

    RetryAction(Panel panel, String title, int position) {
        // position is not passed on; the item is always created with type 5.
        super(title, 5);
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        panel.retry();
    }
}
