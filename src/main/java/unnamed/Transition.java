package unnamed;

/**
 * Used to encapsulate transitions between two components.
 * 
 */
public abstract class Transition implements Animation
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
     * A copy of this transition, running the other way when invert is set; this one itself
     * unless a subclass makes a copy.
     */
    public Transition copy(boolean invert)
    {
        return this;
    }

    /**
     * Advances the transition a step; true while it must be painted again.
     */
    public abstract boolean tick();

    /**
     * Paints the transition at its current step.
     */
    public abstract void render(Graphics g);
}
