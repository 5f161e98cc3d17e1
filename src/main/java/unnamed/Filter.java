package unnamed;

/**
 * Base class for a named and labelled test on a Hotel; only enabled filters are meant to take
 * part.
 */
public abstract class Filter
{

    protected String label;
    protected String name;
    private boolean enabled;

    protected abstract boolean matches(Hotel hotel);

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String label)
    {
        this.label = label;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * The first string is the name and the second the label; the fourth argument is ignored.
     */
    Filter(String name, String label, boolean enabled, boolean unused)
    {
        this.label = label;
        this.name = name;
        this.enabled = enabled;
    }
}
