package unnamed;

/**
 * Forwards index changes and selection events to the wrapped item.
 */
final class ForwardingListener implements ItemSelectListener, ChangeListener2
{
    private final Item target;

    public final void onIntPair(int type, int index) {
        this.target.updateIndex(type, index);
    }

    /**
     * Both arguments are ignored; selection simply confirms on the target.
     */
    public final void onItemSelected(int selectedIndex, int totalItems) {
        this.target.confirmSelection();
    }

    ForwardingListener(Item target) {
        this.target = target;
    }
}
