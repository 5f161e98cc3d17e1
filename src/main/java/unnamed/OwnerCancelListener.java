package unnamed;

/**
 * Forwards any action to openFaq of the owning feedback form.
 */
final class OwnerCancelListener implements ActionHandler {
    private final FeedbackScreen owner;

    OwnerCancelListener(FeedbackScreen owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {
        FeedbackScreen.openFaq(this.owner);
    }
}
