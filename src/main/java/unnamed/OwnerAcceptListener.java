package unnamed;

/**
 * Forwards any action to submit of the owning feedback form.
 */
final class OwnerAcceptListener implements ActionHandler {
    private final Dialog owner;

    OwnerAcceptListener(Dialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {
        Dialog.submit(this.owner);
    }
}
