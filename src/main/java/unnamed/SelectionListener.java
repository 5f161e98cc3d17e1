package unnamed;

/**
 * Notified when a component gains (onItemAdded) or loses (onItemRemoved) the focus.
 */
public interface SelectionListener {
    void onItemAdded(Bounds bounds);
    void onItemRemoved(Bounds bounds);
}
