package unnamed;

import java.util.Vector;

/**
 * Component that holds other components in order and places them with a layout manager. A
 * scrollable panel lays its children out at their full height and shows them shifted by its
 * vertical scroll offset.
 */
public class Panel extends Component {
    private Vector children = new Vector();
    private LayoutManagerBase layout;
    private boolean scrollable;
    private int scrollY;

    public Panel() {
        this(new FlowLayout());
    }

    public Panel(LayoutManagerBase layout) {
        this.layout = layout;
        setStyleName("Container");
    }

    /**
     * A BorderLayout fits its center to the panel, so setting one ends scrolling; a screen that
     * still wants to scroll calls setScrollable(true) afterwards.
     */
    public void setLayout(LayoutManagerBase layout) {
        this.layout = layout;
        if (layout instanceof BorderLayout) {
            setScrollable(false);
        }
        setDirty(true);
    }

    public void add(Component cmp) {
        insert(null, cmp);
    }

    /**
     * Adds a component with a layout constraint, e.g. a BorderLayout region name.
     */
    public void add(String constraint, Component cmp) {
        insert(constraint, cmp);
    }

    private void insert(Object constraint, Component cmp) {
        // A component has one parent, so it leaves its old panel before joining this one.
        if (cmp.getParent() != null) {
            cmp.getParent().removeChild(cmp);
        }
        // The layout may drop an earlier occupant of the same place, so it is asked first.
        if (constraint != null) {
            layout.addConstrained(constraint, cmp, this);
        }
        // Unconstrained children go only into the child list. Adding the same component twice
        // first removes it, then appends it again.
        children.addElement(cmp);
        cmp.setParent(this);
        cmp.setDirty(true);
        setDirty(true);
        layoutLater();
    }

    /**
     * The screen holding this panel lays itself out again before it is next painted.
     */
    private void layoutLater() {
        Container form = getContainer();
        if (form != null) {
            form.layoutPending = true;
        }
    }

    public void removeChild(Component cmp) {
        // A component that is not a child is ignored.
        if (children.removeElement(cmp)) {
            layout.removeComponent(cmp);
            cmp.setParent(null);
            Container form = getContainer();
            // Focus on a detached component is cleared so the screen does not keep it.
            if (form != null && cmp.hasFocus()) {
                form.setFocused(null);
            }
            setDirty(true);
            layoutLater();
        }
    }

    public void removeAll() {
        // Always removes index 0, because each removal shrinks the list. Scrolling restarts at the
        // top since the content is gone.
        while (children.size() > 0) {
            removeChild((Component) children.elementAt(0));
        }
        scrollY = 0;
    }

    public final int getComponentCount() {
        return children.size();
    }

    public final Component getComponentAt(int index) {
        return (Component) children.elementAt(index);
    }

    /**
     * Puts next in the place of current, with the same layout constraint; the transition, when
     * given, animates the change.
     */
    public void transitionTo(Component current, Component next, Transition t) {
        // The same component gives no swap, only the animation.
        if (current == next) {
            animate(current, next, t);
            return;
        }
        int index = children.indexOf(current);
        // Current is not a child here, so nothing is swapped and nothing is animated.
        if (index < 0) {
            return;
        }
        // The constraint and focus are read first, because removeComponent and setParent(null)
        // would lose them.
        Object constraint = layout.getConstraint(current);
        boolean focus = current.hasFocus();
        // Next takes the same index, so paint order and focus order are kept.
        children.setElementAt(next, index);
        layout.removeComponent(current);
        current.setParent(null);
        if (constraint != null) {
            layout.addConstrained(constraint, next, this);
        }
        next.setParent(this);
        // Next starts with the bounds of current until revalidate places it again.
        next.setX(current.getX());
        next.setY(current.getY());
        next.setWidth(current.getWidth());
        next.setHeight(current.getHeight());
        if (focus && getContainer() != null) {
            getContainer().setFocused(next);
        }
        revalidate();
        animate(current, next, t);
    }

    /**
     * Runs the transition between the two components as an animation of the screen.
     */
    private void animate(Component current, Component next, Transition t) {
        Container form = getContainer();
        if (t != null && form != null) {
            t.setPair(current, next);
            t.onAttach();
            form.registerTicker(t);
        }
    }

    /**
     * Places the children and then lets each child panel place its own.
     */
    public void relayout() {
        if (layout != null) {
            layout.layoutContainer(this);
        }
        int count = children.size();
        for (int i = 0; i < count; i++) {
            Object c = children.elementAt(i);
            if (c instanceof Panel) {
                ((Panel) c).relayout();
            }
        }
        // The content may have shrunk, so the offset is pulled back, e.g. available 300, height
        // 200 gives at most 100. A negative max gives 0.
        int max = getAvailableHeight() - getHeight();
        if (scrollY > max) {
            scrollY = Math.max(0, max);
        }
    }

    protected Dimension calcPreferredSize() {
        return layout.preferredSize(this);
    }

    /**
     * The width that the layout shares out.
     */
    public int getAvailableWidth() {
        CellStyle s = getStyle();
        return getWidth() - s.getPaddingOriented(false, 1) - s.getPaddingOriented(false, 3) - getSideGap();
    }

    /**
     * The height that the layout shares out; a scrollable panel gets all that it prefers.
     */
    public int getAvailableHeight() {
        CellStyle s = getStyle();
        int h = getHeight();
        if (scrollable) {
            // A scrollable panel is never shorter than it prefers, which is what gives scrollBy
            // room to move.
            h = Math.max(h, getPreferredHeight());
        }
        return h - s.getPaddingOriented(false, 0) - s.getPaddingOriented(false, 2);
    }

    /**
     * Gap kept free on the right, where a scroll bar would stand.
     */
    public int getSideGap() {
        return 0;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        if (!scrollable) {
            scrollY = 0;
        }
        setDirty(true);
    }

    final boolean isScrollable() {
        return scrollable;
    }

    public int getOffsetY() {
        return scrollY;
    }

    /**
     * Scrolls by dy pixels, kept between the top and the end of the content.
     */
    final void scrollBy(int dy) {
        // For example, available 500 and height 200 allow 0..300, so 280 plus 50 stops at 300.
        // Repaint only when the offset changes.
        int max = Math.max(0, getAvailableHeight() - getHeight());
        int y = Math.min(max, Math.max(0, scrollY + dy));
        if (y != scrollY) {
            scrollY = y;
            repaint();
        }
    }

    /**
     * Scroll speed, in milliseconds per step; scrolling here moves at once, so it is not kept.
     */
    public void setSpeed(int speed) {
    }

    /**
     * Paints the children that are visible, shifted by the scroll offset.
     */
    public void paint(Graphics g) {
        int tx = getX() - getOffsetX();
        // Subtracting scrollY moves the content up, so children paint in panel-relative
        // coordinates.
        int ty = getY() - scrollY;
        g.translate(tx, ty);
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        int count = children.size();
        for (int i = 0; i < count; i++) {
            Component c = (Component) children.elementAt(i);
            // The bounds are tested against the clip in the translated space. Children only
            // touching an edge are skipped.
            if (c.getX() < cx + cw && c.getX() + c.getWidth() > cx
                    && c.getY() < cy + ch && c.getY() + c.getHeight() > cy) {
                c.paintInternal(g);
            }
        }
        // Undoing the translation restores the caller's origin.
        g.translate(-tx, -ty);
    }

    /**
     * Adds to v, in order, the focusable components of this panel and of its child panels.
     */
    final void collectFocusable(Vector v) {
        int count = children.size();
        for (int i = 0; i < count; i++) {
            Component c = (Component) children.elementAt(i);
            // An invisible child hides its whole subtree from focus.
            if (!c.visible) {
                continue;
            }
            // A focusable panel is listed before its own children.
            if (c.isFocusable()) {
                v.addElement(c);
            }
            if (c instanceof Panel) {
                ((Panel) c).collectFocusable(v);
            }
        }
    }

    /**
     * The deepest visible component under the point, given in screen coordinates.
     */
    final Component getComponentAt(int px, int py) {
        // Walks in reverse, so the child painted last, on top, is hit first. A panel with no
        // matching child is returned itself.
        for (int i = children.size() - 1; i >= 0; i--) {
            Component c = (Component) children.elementAt(i);
            if (c.visible && c.contains(px, py)) {
                if (c instanceof Panel) {
                    Component inner = ((Panel) c).getComponentAt(px, py);
                    if (inner != null) {
                        return inner;
                    }
                }
                return c;
            }
        }
        return null;
    }

    void onShown() {
        super.onShown();
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ((Component) children.elementAt(i)).onShown();
        }
    }
}
