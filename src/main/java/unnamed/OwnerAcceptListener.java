package unnamed;

/**
 * Forwards any action to submit of the owning feedback form.
 */
final class OwnerAcceptListener implements ActionHandler {
    private final FeedbackScreen owner;

    OwnerAcceptListener(FeedbackScreen owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {
        FeedbackScreen.submit(this.owner);
    }
}
