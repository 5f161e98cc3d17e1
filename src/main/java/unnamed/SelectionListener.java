package unnamed;

/**
 * Notified with the bounds of each item as it is added or removed.
 */
public interface SelectionListener {
    void onItemAdded(Bounds bounds);
    void onItemRemoved(Bounds bounds);
}
