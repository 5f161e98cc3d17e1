package unnamed;

/**
 * Forwards any action to Dialog.openFaq for the owning dialog.
 */
final class OwnerCancelListener implements ActionHandler {
    private final Dialog owner;

    OwnerCancelListener(Dialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {
        Dialog.openFaq(this.owner);
    }
}
