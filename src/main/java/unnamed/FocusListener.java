package unnamed;

/**
 * Notified when a component gains (focusGained) or loses (focusLost) the focus.
 */
public interface FocusListener {
    /**
     * Both methods receive the component concerned as bounds.
     */
    void focusGained(Component bounds);
    void focusLost(Component bounds);
}
