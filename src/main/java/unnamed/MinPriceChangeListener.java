package unnamed;

final class MinPriceChangeListener implements DataChangedListener {
    private final FilterScreen owner;

    MinPriceChangeListener(FilterScreen owner) {
        this.owner = owner;
    }

    /**
     * A type of 1 is ignored, and the updatingMin flag (raised while this min field's text is
     * set) stops the editor from being opened a second time.
     */
    public final void dataChanged(int type, int index) {
        // Type 1 never opens the editor.
        if (type == 1) {
            return;
        }

        // Once raised, later changes skip the editor until the flag is lowered.
        if (!FilterScreen.isUpdatingMin(owner)) {
            FilterScreen.setUpdatingMin(owner, true);
            FilterScreen.openEditor(owner);
        }
    }
}
