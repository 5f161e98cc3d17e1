package unnamed;

/**
 * Forwards any action to openFaq of the owning feedback form.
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
