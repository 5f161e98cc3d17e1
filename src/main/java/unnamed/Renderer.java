package unnamed;

/**
 * Look and feel: paints the standard components and computes their preferred sizes.
 * ElementRenderer is the one in use.
 */
public abstract class Renderer {
    public abstract void paintBox(Graphics g, IconButton button);

    public abstract void paintCollapsibleBox(Graphics g, IconButton box);

    public abstract void paintElement(Graphics g, Label label);

    public abstract void paintCompound(Graphics g, Item item);

    public abstract void paintLabel(Graphics g, LoadingPanel area);

    public abstract void paintTextField(Graphics g, LoadingPanel field);

    public abstract void paintCursor(Graphics g, LoadingPanel field);

    public abstract Painter computeBoxSize(IconButton button);

    public abstract Painter computeCollapsibleBoxSize(IconButton box);

    public abstract Painter computeElementSize(Label label);

    public abstract Painter getCompoundSize(Item item);

    public abstract Painter computeTextSize(LoadingPanel area, boolean useRows);

    public abstract Painter computeDefaultTextSize(LoadingPanel field);

    /**
     * Sets the font and foreground colour of the graphics from the component's style.
     */
    public void paintComponent(Graphics g, Bounds c) {
        CellStyle s = c.getStyle();
        g.setFont(s.getFont());
        g.setColor(s.getFgColor());
    }

    /**
     * Milliseconds between ticker steps.
     */
    public long getTickerSpeed() {
        return 50;
    }

    public boolean isRTL() {
        return false;
    }
}
