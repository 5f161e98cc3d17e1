package unnamed;

final class OwnerCloseAction extends MenuCommand {
    private final Dialog owner;

    /**
     * The type argument is not used; the command type is always 10.
     */
    OwnerCloseAction(Dialog owner, String label, int type) {
        super(label, 10);
        this.owner = owner;
    }

    /**
     * Forwards the action to showResults of the owning feedback form.
     */
    public final void actionPerformed(ActionEvent evt) {
        Dialog.showResults(this.owner);
    }
}
