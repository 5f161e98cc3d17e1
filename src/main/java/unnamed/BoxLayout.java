/*
 * Lays out a Panel's visible children in one row or one column inside the parent's padding,
 * offsetting each child by its margins, and reports the size that arrangement asks for. Each side
 * of a margin or padding is read through CellStyle's oriented getters, which take a side index and
 * the parent's mirrored flag, so a mirrored panel reads its left and right sides through the same
 * calls.
 */
package unnamed;

/**
 * Places the children in one row (X_AXIS) or one column (Y_AXIS). In a column each child takes
 * the whole width and its preferred height; in a row its preferred width and the whole height.
 */
public class BoxLayout extends LayoutManagerBase {
    public static final int X_AXIS = 1;
    public static final int Y_AXIS = 2;

    private int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    /**
     * Starts a cursor at the parent's top padding and leading-side padding and moves it along the
     * axis by each child's margins plus its size. Invisible children are skipped: they take no
     * space and keep their old bounds.
     */
    public void layoutContainer(Panel parent) {
        CellStyle ps = parent.getStyle();
        boolean rtl = parent.isMirrored();
        int width = parent.getAvailableWidth();
        int height = parent.getAvailableHeight();
        int x = ps.getPaddingOriented(rtl, 1);
        int y = ps.getPaddingOriented(false, 0);
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component c = parent.getComponentAt(i);
            if (!c.visible) {
                continue;
            }
            CellStyle s = c.getStyle();
            int top = s.getMarginOriented(false, 0);
            int bottom = s.getMarginOriented(false, 2);
            int left = s.getMarginOriented(rtl, 1);
            int right = s.getMarginOriented(rtl, 3);
            // Column example: top padding 4, margins of 2 above and below each child, and heights
            // 20 and 30 put the children at y 6 and y 30.
            if (axis == Y_AXIS) {
                y += top;
                c.setX(x + left);
                c.setY(y);
                c.setWidth(width - left - right);
                c.setHeight(c.getPreferredHeight());
                y += c.getHeight() + bottom;
            } else {
                x += left;
                c.setWidth(c.getPreferredWidth());
                c.setHeight(height - top - bottom);
                c.setY(y + top);
                // A mirrored row still moves x forward but measures each child's position from the
                // parent's right edge, so the first child ends up rightmost.
                if (rtl) {
                    c.setX(parent.getWidth() - x - c.getWidth());
                } else {
                    c.setX(x);
                }
                x += c.getWidth() + right;
            }
        }
    }

    /**
     * Adds each child's size plus its margins along the axis and keeps the largest value across
     * it, then adds the parent's padding. Margins and padding are read unmirrored here because
     * both sides are summed anyway.
     */
    public Dimension preferredSize(Panel parent) {
        int width = 0;
        int height = 0;
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component c = parent.getComponentAt(i);
            if (!c.visible) {
                continue;
            }
            CellStyle s = c.getStyle();
            int w = c.getPreferredWidth() + s.getMarginOriented(false, 1) + s.getMarginOriented(false, 3);
            int h = c.getPreferredHeight() + s.getMarginOriented(false, 0) + s.getMarginOriented(false, 2);
            if (axis == Y_AXIS) {
                height += h;
                width = Math.max(width, w);
            } else {
                width += w;
                height = Math.max(height, h);
            }
        }
        CellStyle ps = parent.getStyle();
        return new Dimension(width + ps.getPaddingOriented(false, 1) + ps.getPaddingOriented(false, 3),
                height + ps.getPaddingOriented(false, 0) + ps.getPaddingOriented(false, 2));
    }
}
