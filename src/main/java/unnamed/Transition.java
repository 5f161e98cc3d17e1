package unnamed;

/**
 * Used to encapsulate transitions between two components.
 * 
 */
public abstract class Transition implements Bindable
{

    /**
     * Field second
     */
    private Bounds second;

    /**
     * Field first
     */
    private Bounds first;

    /**
     * Method setPair
     *
     *
     * @param first
     * @param second
     *
     */
    public final void setPair(Bounds first, Bounds second)
    {
        this.first = first;
        this.second = second;

        // Panels are laid out again when the pair is set. Components that are not panels are
        // stored without any relayout.
        if ((first != null) && (first instanceof Panel2))
        {
            ((Panel2) first).relayout();
        }

        if ((second != null) && (second instanceof Panel2))
        {
            ((Panel2) second).relayout();
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     * 
     */
    public void onAttach()
    {}

    /**
     * Method getSecond
     *
     *
     * @return
     *
     */
    public final Bounds getSecond()
    {
        return second;
    }

    /**
     * Method getFirst
     *
     *
     * @return
     *
     */
    public final Bounds getFirst()
    {
        return first;
    }

    /**
     * clears the transition from the cached components
     * 
     */
    public void clear()
    {
        // Drops both references without any relayout.
        first = null;
        second = null;
    }

    /**
     * Method withFlag
     *
     *
     * @param toDisplay
     *
     * @return
     *
     */
    public Transition withFlag(boolean toDisplay)
    {
        return this;
    }

    /**
     * Method isBound
     *
     *
     * @return
     *
     */
    public abstract boolean isBound();

    /**
     * Method bind
     *
     *
     * @param g
     *
     */
    public abstract void bind(Graphics g);
}
