/*
 * layoutContainer walks the visible children once. It gives each child its size and an x relative
 * to its line, then hands each finished line to placeLine. placeLine adds the left padding and the
 * alignment shift, mirrors x for right-to-left parents and sets y. preferredSize instead measures
 * every visible child as if all of them sat on one row.
 */
package unnamed;

/**
 * Flow layout: the children keep their preferred size and follow each other from left to right,
 * starting a new line when the width runs out. Each line is aligned left (1), right (3) or in the
 * centre (4).
 */
public class FlowLayout extends LayoutManagerBase {
    /**
     * Only 3 and 4 shift a line; any other value leaves it where it is, so it lines up like left.
     */
    private int align;

    public FlowLayout() {
        this(1);
    }

    public FlowLayout(int align) {
        this.align = align;
    }

    public void layoutContainer(Panel parent) {
        CellStyle ps = parent.getStyle();
        boolean rtl = parent.isMirrored();
        int width = parent.getAvailableWidth();
        // left is added to every child's x in placeLine, while y starts below the top padding and
        // grows by one line height per line.
        int left = ps.getPaddingOriented(rtl, 1);
        int y = ps.getPaddingOriented(false, 0);
        int count = parent.getComponentCount();
        // start is the index of the line's first child, x is the width the line has used so far,
        // and lineHeight is its tallest child plus vertical margins.
        int start = 0;
        int x = 0;
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            Component c = parent.getComponentAt(i);
            if (!c.visible) {
                continue;
            }
            CellStyle s = c.getStyle();
            // Capping at the available width makes a child wider than the parent shrink to fit a
            // line of its own.
            int w = Math.min(width, c.getPreferredWidth());
            int full = w + s.getMarginOriented(rtl, 1) + s.getMarginOriented(rtl, 3);
            // The x > 0 test keeps a too-wide child on an empty line, so no empty line is ever
            // emitted; with width 100 and children of full width 60 and 50, the second child
            // breaks and the first line has 40 free.
            if (x > 0 && x + full > width) {
                placeLine(parent, start, i, left, y, width - x, lineHeight, rtl);
                y += lineHeight;
                start = i;
                x = 0;
                lineHeight = 0;
            }
            c.setWidth(w);
            c.setHeight(c.getPreferredHeight());
            // This x is relative to the line and still lacks padding and shift; placeLine adds
            // those.
            c.setX(x + s.getMarginOriented(rtl, 1));
            x += full;
            lineHeight = Math.max(lineHeight, c.getHeight() + s.getMarginOriented(false, 0) + s.getMarginOriented(false, 2));
        }
        // The last line is flushed here, after the loop, with count as its exclusive end.
        placeLine(parent, start, count, left, y, width - x, lineHeight, rtl);
    }

    /**
     * Moves the children from first to last (excluded) onto their line: shifted by the free width
     * for the alignment and placed at the line's top plus their margin.
     */
    private void placeLine(Panel parent, int first, int last, int left, int y, int free, int lineHeight, boolean rtl) {
        int shift = 0;
        if (align == 4) {
            // With 40 pixels free, centring shifts by 20 and right alignment by 40.
            shift = free / 2;
        } else if (align == 3) {
            shift = free;
        }
        for (int i = first; i < last; i++) {
            Component c = parent.getComponentAt(i);
            if (!c.visible) {
                continue;
            }
            int x = c.getX() + shift + left;
            if (rtl) {
                // Mirroring reflects the child's box within the parent's full width.
                x = parent.getWidth() - x - c.getWidth();
            }
            c.setX(x);
            // Children sit at the line's top plus their own top margin; a shorter child is not
            // centred vertically.
            c.setY(y + c.getStyle().getMarginOriented(false, 0));
        }
    }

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
            width += c.getPreferredWidth() + s.getMarginOriented(false, 1) + s.getMarginOriented(false, 3);
            height = Math.max(height, c.getPreferredHeight() + s.getMarginOriented(false, 0) + s.getMarginOriented(false, 2));
        }
        CellStyle ps = parent.getStyle();
        return new Dimension(width + ps.getPaddingOriented(false, 1) + ps.getPaddingOriented(false, 3),
                height + ps.getPaddingOriented(false, 0) + ps.getPaddingOriented(false, 2));
    }
}
