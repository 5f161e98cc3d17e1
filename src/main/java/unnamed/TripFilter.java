package unnamed;

/**
 * Base class for a keyed and labelled test on a TripInfo, the flight counterpart of Filter. The
 * active flag is the check box state: an active filter excludes nothing.
 */
public abstract class TripFilter
{

    /** The key, the first constructor argument (for example "stop0" or an airline code). */
    protected String key;
    private String text;
    private boolean active;
    private boolean enabled;

    public abstract boolean matches(TripInfo trip);

    /**
     * The first string is the key and the second the text shown to the user.
     */
    TripFilter(String key, String text, boolean active, boolean enabled)
    {
        this.key = key;
        this.text = text;
        this.active = active;
        this.enabled = enabled;
    }

    public final String getKey()
    {
        return key;
    }

    public final String getLabel()
    {
        return text;
    }

    public final boolean isActive()
    {
        return active;
    }

    /**
     * This writes the active flag that isActive returns; there is no separate checked state.
     */
    public final void setChecked(boolean flag)
    {
        active = flag;
    }

    public final void setEnabled(boolean flag)
    {
        enabled = flag;
    }
}
