package unnamed;

import java.util.Vector;

/**
 * Base UI component: position and size inside its parent panel, a cell style looked up by style
 * name, focus, visibility and the hooks that the widgets override. Coordinates are relative to the
 * parent panel.
 */
public class Component implements Animation, StyleListener {
    private int x;
    private int y;
    private int width;
    private int height;
    private Dimension preferredSize;
    private int widthHint;
    private int heightHint;
    /**
     * Starts dirty, so the first preferred-size query computes it.
     */
    private boolean dirty = true;
    private CellStyle style;
    private CellStyle selectedStyle;
    private String styleName = "Component";
    private Panel parent;
    private boolean focusable;
    boolean visible = true;
    boolean enabled = true;
    private boolean focused;
    private boolean selectable;
    private boolean active;
    private Component nextFocusUp;
    private ListenerList focusListeners;

    public Component() {
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Sets width and height at once.
     */
    public void setDimension(Dimension size) {
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    /**
     * Absolute position on the screen: the sum of this and every parent's position, less the
     * scroll offsets of the parents.
     */
    final int getAbsoluteX() {
        // Example: x 5 in a panel at 10 scrolled by 3, inside a root at 0 gives 5 + 10 - 3 + 0 =
        // 12.
        int ax = x;
        for (Panel p = parent; p != null; p = p.getParent()) {
            ax += p.getX() - p.getOffsetX();
        }
        return ax;
    }

    final int getAbsoluteY() {
        int ay = y;
        for (Panel p = parent; p != null; p = p.getParent()) {
            ay += p.getY() - p.getOffsetY();
        }
        return ay;
    }

    private Dimension getPreferredSize() {
        // Computed on first use and again after any setDirty(true).
        if (dirty || preferredSize == null) {
            preferredSize = calcPreferredSize();
            dirty = false;
        }
        return preferredSize;
    }

    public int getPreferredWidth() {
        // A hint of zero or less means none, so the computed width is used.
        if (widthHint > 0) {
            return widthHint;
        }
        return getPreferredSize().getWidth();
    }

    public int getPreferredHeight() {
        if (heightHint > 0) {
            return heightHint;
        }
        return getPreferredSize().getHeight();
    }

    /**
     * Fixes the preferred height, whatever calcPreferredSize() computes.
     */
    public void setHeightHint(int h) {
        this.heightHint = h;
        setDirty(true);
    }

    /**
     * Fixes the preferred width, whatever calcPreferredSize() computes.
     */
    public void setWidthHint(int w) {
        // Marks dirty so the next layout picks up the hint.
        this.widthHint = w;
        setDirty(true);
    }

    /**
     * Computes the preferred size; an empty component has none.
     */
    protected Dimension calcPreferredSize() {
        return new Dimension(0, 0);
    }

    /**
     * Marks the preferred size for computing again; a dirty child marks its parents too.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        // Marking clean stays local; marking dirty climbs to the root, so an enclosing layout is
        // redone.
        if (dirty && parent != null) {
            parent.setDirty(true);
        }
    }

    /**
     * Computes the size again and lays out and repaints the screen that holds this component.
     */
    public void revalidate() {
        setDirty(true);
        Container form = getContainer();
        // Outside any screen, only a panel lays out itself; other components just stay dirty.
        if (form != null) {
            form.relayout();
            form.repaint();
        } else if (this instanceof Panel) {
            ((Panel) this).relayout();
        }
    }

    /**
     * Horizontal scroll offset; only a scrollable panel has one.
     */
    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        return 0;
    }

    public boolean isMirrored() {
        return false;
    }

    public Panel getParent() {
        return parent;
    }

    final void setParent(Panel parent) {
        this.parent = parent;
    }

    /**
     * The screen that holds this component, or null when it is in none.
     */
    public Container getContainer() {
        Component b = this;
        while (b != null) {
            // The search starts at this component, so a screen returns itself.
            if (b instanceof Container) {
                return (Container) b;
            }
            b = b.parent;
        }
        return null;
    }

    /**
     * The style of the component; while it has the focus, its selected ("sel") style.
     */
    public CellStyle getStyle() {
        // Both must hold: a focused but not focusable component keeps its plain style.
        if (focused && focusable) {
            if (selectedStyle == null) {
                selectedStyle = StyleRegistry.getInstance().getCellStyle(styleName, "sel");
                // Listening lets styleChanged resize or repaint when the style changes.
                selectedStyle.addListener(this);
            }
            return selectedStyle;
        }
        if (style == null) {
            style = StyleRegistry.getInstance().getStyle(styleName);
            style.addListener(this);
        }
        return style;
    }

    public void setCellStyle(CellStyle style) {
        // Only the plain style is replaced; the selected style stays as it was.
        if (this.style != null) {
            this.style.removeListener(this);
        }
        this.style = style;
        // The style must not be null, as addListener is called on it.
        style.addListener(this);
        setDirty(true);
        repaint();
    }

    /**
     * Sets the style name, and so the style, which is looked up again.
     */
    public void setStyleName(String name) {
        this.styleName = name;
        if (style != null) {
            style.removeListener(this);
        }
        if (selectedStyle != null) {
            selectedStyle.removeListener(this);
        }
        // Both styles are looked up again under the new name at the next getStyle().
        style = null;
        selectedStyle = null;
        setDirty(true);
    }

    public String getStyleName() {
        return styleName;
    }

    /**
     * A style property changed: font, margin and padding change the size too.
     */
    public void styleChanged(String property, CellStyle source) {
        // Other properties only need a repaint.
        if ("font".equals(property) || "margin".equals(property) || "padding".equals(property)) {
            setDirty(true);
        }
        repaint();
    }

    /**
     * Paints the content of the component at getX()/getY() in its parent's coordinates. The
     * background and border are painted by the caller.
     */
    public void paint(Graphics g) {
    }

    /**
     * Paints the component where it stands on the screen, whatever the translation of g: with
     * drawBackground the backgrounds of the parents are painted under it first.
     */
    public void paint(Graphics g, boolean drawBackground) {
        // Offset of the parent's origin on the screen, since paint draws at x/y in parent
        // coordinates; absolute 40 with x 15 gives 25.
        int tx = getAbsoluteX() - x;
        int ty = getAbsoluteY() - y;
        // The caller's clip is kept to be restored at the end.
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.translate(tx, ty);
        // Clipped to every parent's rectangle too, so a scrolled-out part never covers the others.
        for (Panel p = parent; p != null; p = p.getParent()) {
            g.clipRect(p.getAbsoluteX() - tx, p.getAbsoluteY() - ty, p.getWidth(), p.getHeight());
        }
        g.clipRect(x, y, width, height);
        if (drawBackground) {
            // The parents' backgrounds show through where this component is transparent; each is
            // painted in its own parent's coordinates, the outermost first.
            Vector chain = new Vector();
            for (Panel p = parent; p != null; p = p.getParent()) {
                chain.addElement(p);
            }
            // Outermost first, so inner backgrounds paint over outer ones.
            for (int i = chain.size() - 1; i >= 0; i--) {
                Panel p = (Panel) chain.elementAt(i);
                // Screen origin of p's parent, since p paints itself at its own x/y.
                int px = p.getAbsoluteX() - p.getX();
                int py = p.getAbsoluteY() - p.getY();
                // Moves from this component's frame to p's parent frame, and back after painting.
                g.translate(px - tx, py - ty);
                p.paintBackground(g);
                g.translate(tx - px, ty - py);
            }
        }
        paintInternal(g);
        // Translation and clip are restored, so the caller's Graphics ends unchanged.
        g.translate(-tx, -ty);
        g.setClip(cx, cy, cw, ch);
    }

    /**
     * Paints background, content and border inside the component's own rectangle.
     */
    final void paintInternal(Graphics g) {
        // Hidden or empty components paint nothing, not even a border.
        if (!visible || width <= 0 || height <= 0) {
            return;
        }
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(x, y, width, height);
        // Skips painting when the clip leaves nothing visible.
        if (g.getClipWidth() > 0 && g.getClipHeight() > 0) {
            paintBackground(g);
            paint(g);
            Border border = getStyle().getBorder();
            if (border != null) {
                border.paint(g, this);
            }
        }
        g.setClip(cx, cy, cw, ch);
    }

    /**
     * Fills the component's rectangle through the style's background painter.
     */
    public void paintBackground(Graphics g) {
        CellStyle s = getStyle();
        BackgroundPainter painter = s.getBgPainter();
        if (painter == null) {
            // A style with no painter gets a tile renderer made for this component, stored in the
            // style for later calls.
            painter = new TileRenderer(this);
            s.setBgPainter(painter);
        }
        painter.paint(g, new Rectangle(x, y, width, height));
    }

    /**
     * Asks the display to paint this component again, when its screen is the one shown.
     */
    public void repaint() {
        Container form = getContainer();
        // Only components on a shown screen and with a size are queued.
        if (form != null && form.visible && width > 0 && height > 0) {
            EventDispatcher.getInstance().enqueue(this);
        }
    }

    public boolean tick() {
        // Animation ticks defer to update().
        return update();
    }

    public void render(Graphics g) {
        // Animation rendering always paints the parents' backgrounds first.
        paint(g, true);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Shows or hides the component; a hidden one takes no space in a layout and is not painted.
     */
    public void setShown(boolean shown) {
        // Unlike setVisible, this marks the size dirty so the layout changes.
        this.visible = shown;
        setDirty(true);
    }

    /**
     * True for a component that a list only uses to paint its cells.
     */
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public void requestFocus() {
        Container form = getContainer();
        // A screen never focuses itself.
        if (form != null && form != this) {
            form.setFocused(this);
        }
    }

    public boolean hasFocus() {
        return focused;
    }

    /**
     * Called by the screen when focus comes or goes: runs the hooks and tells the focus listeners.
     */
    final void setFocus(boolean focused) {
        // The flag is set before the hooks run, so they and getStyle already see the new state.
        this.focused = focused;
        if (focused) {
            onFocusGained();
        } else {
            onFocusLost();
        }
        if (focusListeners != null) {
            focusListeners.fireFocusChanged(this);
        }
        repaint();
    }

    /**
     * While active, the component keeps the direction keys for itself instead of the screen moving
     * focus with them.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    final boolean handlesInput() {
        return active;
    }

    /**
     * Dragging is not followed, so no drag or hold state is kept.
     */
    public void setHighlighted(boolean highlighted) {
    }

    public void clearHoldState() {
    }

    /**
     * The component that takes focus when the up key is pressed on this one.
     */
    public void setNextFocusUp(Component up) {
        this.nextFocusUp = up;
    }

    final Component getNextFocusUp() {
        return nextFocusUp;
    }

    public void addFocusListener(FocusListener l) {
        // The list is made on the first listener only.
        if (focusListeners == null) {
            focusListeners = new ListenerList();
        }
        focusListeners.addListener(l);
    }

    void onFocusGained() {
    }

    void onFocusLost() {
    }

    void fireAction() {
    }

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
        // A repeat is handled as a press followed by a release.
        keyPressed(keyCode);
        keyReleased(keyCode);
    }

    public void pointerPressed(int[] x, int[] y) {
        // Multi-point input uses only the first point.
        pointerPressed(x[0], y[0]);
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void pointerDragged(int[] x, int[] y) {
        pointerDragged(x[0], y[0]);
    }

    public void pointerDragged(int x, int y) {
    }

    /**
     * Takes the text that the native editor returns; only text components keep it.
     */
    public void setText(String text) {
    }

    /**
     * Called once the screen holding the component is shown.
     */
    void onShown() {
    }

    void onIconChanged() {
    }

    protected String describe() {
        return "x = " + x + " y = " + y + " width = " + width + " height = " + height;
    }

    /**
     * One animation step; true when the component must be painted again.
     */
    public boolean update() {
        return false;
    }

    /**
     * True when the point, given in screen coordinates, lies inside the component.
     */
    final boolean contains(int px, int py) {
        int ax = getAbsoluteX();
        int ay = getAbsoluteY();
        // Right and bottom edges are excluded: width 10 at 0 covers 0 to 9.
        return px >= ax && px < ax + width && py >= ay && py < ay + height;
    }
}
