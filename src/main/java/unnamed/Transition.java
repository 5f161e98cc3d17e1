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
    private Component second;

    /**
     * Field first
     */
    private Component first;

    /**
     * Method setPair
     *
     *
     * @param first
     * @param second
     *
     */
    public final void setPair(Component first, Component second)
    {
        this.first = first;
        this.second = second;

        // Panels are laid out again when the pair is set. Components that are not panels are
        // stored without any relayout.
        if ((first != null) && (first instanceof Panel))
        {
            ((Panel) first).relayout();
        }

        if ((second != null) && (second instanceof Panel))
        {
            ((Panel) second).relayout();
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
    public final Component getSecond()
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
    public final Component getFirst()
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
        return withFlag(false);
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
