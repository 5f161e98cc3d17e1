package unnamed;

/**
 * Places the children of a panel and reports the size that the panel prefers for them.
 */
public abstract class LayoutManagerBase {

    public abstract void layoutContainer(Panel parent);

    public abstract Dimension preferredSize(Panel parent);

    /**
     * Called as a component is added with a constraint; this layout takes none.
     */
    public void addConstrained(Object constraint, Component cmp, Panel parent) {
        // Only a null constraint is accepted; any other throws.
        if (constraint != null) {
            throw new IllegalStateException("Layout doesn't support adding with arguments");
        }
    }

    public void removeComponent(Component cmp) {
    }

    public Object getConstraint(Component cmp) {
        // Null, as this layout keeps no constraints.
        return null;
    }
}
