package unnamed;

/**
 * Base class for a named and labelled test on a GeoPoint; only enabled filters are meant to take
 * part.
 */
public abstract class Filter
{

    protected String label;
    protected String name;
    private boolean enabled;

    protected abstract boolean matches(GeoPoint geopoint);

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String s)
    {
        label = s;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final void setEnabled(boolean flag)
    {
        enabled = flag;
    }

    /**
     * The first string is the name and the second the label; the fourth argument is ignored.
     */
    Filter(String s, String s1, boolean flag, boolean flag1)
    {
        label = s1;
        name = s;
        enabled = flag;
    }
}
