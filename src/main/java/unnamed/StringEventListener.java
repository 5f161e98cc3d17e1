package unnamed;

/**
 * Notified when a property of a style changes.
 */
public interface StringEventListener {
    /**
     * @param property the name of the changed property, e.g. "font" or "padding"
     * @param source the style that changed
     */
    void onStringEvent(String property, CellStyle source);
}
