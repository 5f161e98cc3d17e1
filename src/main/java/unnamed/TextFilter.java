/*
 * Abstract filter over CarRecord objects with a display label, a key for subclasses and an on/off
 * flag; each subclass decides in matches whether a car passes.
 */
package unnamed;

public abstract class TextFilter {
    private boolean active;
    private String label;
    protected String key;

    protected abstract boolean matches(CarRecord car);

    public final String getLabel() {
        return label;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public TextFilter(String key, String label, boolean active, boolean start) {
        this.label = label;
        this.key = key;
        this.active = active;
    }
}
