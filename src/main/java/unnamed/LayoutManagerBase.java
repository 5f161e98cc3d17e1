package unnamed;

/**
 * Places the children of a panel and reports the size that the panel prefers for them.
 */
public abstract class LayoutManagerBase {

    public abstract void layoutContainer(Panel2 parent);

    public abstract Painter preferredSize(Panel2 parent);

    /**
     * Called as a component is added with a constraint; this layout takes none.
     */
    public void addConstrained(Object constraint, Bounds cmp, Panel2 parent) {
        if (constraint != null) {
            throw new IllegalStateException("Layout doesn't support adding with arguments");
        }
    }

    public void removeComponent(Bounds cmp) {
    }

    public Object getConstraint(Bounds cmp) {
        return null;
    }
}
