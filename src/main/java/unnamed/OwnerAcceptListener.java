package unnamed;

/**
 * Forwards any action to Dialog.submit for the owning dialog.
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
