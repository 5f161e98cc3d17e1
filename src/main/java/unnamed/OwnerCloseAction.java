package unnamed;

final class OwnerCloseAction extends MenuCommand {
    private final FeedbackScreen owner;

    /**
     * The type argument is not used; the command type is always 10.
     */
    OwnerCloseAction(FeedbackScreen owner, String label, int type) {
        super(label, 10);
        this.owner = owner;
    }

    /**
     * Forwards the action to showResults of the owning feedback form.
     */
    public final void actionPerformed(ActionEvent evt) {
        FeedbackScreen.showResults(this.owner);
    }
}
