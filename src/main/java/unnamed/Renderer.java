package unnamed;

/**
 * Look and feel: paints the standard components and computes their preferred sizes.
 * ElementRenderer is the one in use.
 */
public abstract class Renderer {
    public abstract void paintBox(Graphics g, IconButton button);

    public abstract void paintCheckBox(Graphics g, IconButton box);

    public abstract void paintLabel(Graphics g, Label label);

    public abstract void paintCompound(Graphics g, ItemList item);

    public abstract void paintTextArea(Graphics g, TextArea area);

    public abstract void paintTextField(Graphics g, TextArea field);

    public abstract void paintCursor(Graphics g, TextArea field);

    public abstract Dimension computeBoxSize(IconButton button);

    public abstract Dimension computeCheckBoxSize(IconButton box);

    public abstract Dimension computeLabelSize(Label label);

    public abstract Dimension getCompoundSize(ItemList item);

    public abstract Dimension computeTextSize(TextArea area, boolean useRows);

    public abstract Dimension computeDefaultTextSize(TextArea field);

    /**
     * Sets the font and foreground colour of the graphics from the component's style.
     */
    public void paintComponent(Graphics g, Component c) {
        // Only the font and colour are set; the paint methods draw the rest.
        CellStyle s = c.getStyle();
        g.setFont(s.getFont());
        g.setColor(s.getFgColor());
    }

    /**
     * Milliseconds between ticker steps.
     */
    public long getTickerSpeed() {
        // At 50 ms this is 20 steps a second.
        return 50;
    }

    public boolean isRTL() {
        // Left-to-right unless a subclass says otherwise.
        return false;
    }
}
