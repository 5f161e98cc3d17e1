package unnamed;

/**
 * Notified when a property of a style changes.
 */
public interface StyleListener {
    /**
     * @param property the name of the changed property, e.g. "font" or "padding"
     * @param source the style that changed
     */
    void styleChanged(String property, CellStyle source);
}
