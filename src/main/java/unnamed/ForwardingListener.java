package unnamed;

/**
 * Forwards index changes and selection events to the list it wraps.
 */
final class ForwardingListener implements ItemSelectListener, DataChangedListener
{
    private final ItemList target;

    public final void dataChanged(int type, int index) {
        this.target.updateIndex(type, index);
    }

    /**
     * Both arguments are ignored; selection simply confirms on the target.
     */
    public final void onItemSelected(int oldIndex, int newIndex) {
        this.target.confirmSelection();
    }

    ForwardingListener(ItemList target) {
        this.target = target;
    }
}
