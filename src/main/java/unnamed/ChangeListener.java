package unnamed;

final class ChangeListener implements ChangeListener2 {
    private final FilterScreen owner;

    ChangeListener(FilterScreen owner) {
        this.owner = owner;
    }

    /**
     * An index1 of 1 is ignored, and the updatingMin flag (raised while this min field's text is
     * set) stops the editor from being opened a second time.
     */
    public final void onIntPair(int index1, int index2) {
        if (index1 == 1) {
            return;
        }

        if (!FilterScreen.isUpdatingMin(owner)) {
            FilterScreen.setUpdatingMin(owner, true);
            FilterScreen.openEditor(owner);
        }
    }
}
