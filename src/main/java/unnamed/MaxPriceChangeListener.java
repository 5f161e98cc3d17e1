package unnamed;

final class MaxPriceChangeListener implements DataChangedListener {
    private final FilterScreen owner;

    MaxPriceChangeListener(FilterScreen owner) {
        this.owner = owner;
    }

    /**
     * A type of 1 is ignored, and the updatingMax flag (raised while this max field's text is
     * set) stops the editor from being opened a second time.
     */
    public final void dataChanged(int type, int index) {
        // Type 1 never opens the editor.
        if (type == 1) {
            return;
        }

        // Once raised, later changes skip the editor until the flag is lowered.
        if (!FilterScreen.isUpdatingMax(owner)) {
            FilterScreen.setUpdatingMax(owner, true);
            FilterScreen.openEditor(owner);
        }
    }
}
