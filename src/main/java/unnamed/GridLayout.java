/*
 * Places each child of a panel into equal cells with a fixed column count. Child i goes to row i /
 * columns and column i % columns, mirrored for right-to-left panels. Layout and preferred size
 * both get the row count from countRows, so a panel with more children than rows times columns
 * grows by whole rows.
 */
package unnamed;

/**
 * Grid of equal cells, rows by columns, filled row by row. More children than cells add rows.
 */
public class GridLayout extends LayoutManagerBase {
    /**
     * Least number of rows; the real count can be higher, never lower.
     */
    private int rows;
    private int columns;

    public GridLayout(int rows, int columns) {
        if (rows <= 0 || columns <= 0) {
            throw new IllegalArgumentException("rows and columns must be positive");
        }
        this.rows = rows;
        this.columns = columns;
    }

    private int countRows(Panel parent) {
        int n = parent.getComponentCount();
        // Divides the child count by the columns, rounding up: with 2 rows, 3 columns and 7
        // children, (7 + 2) / 3 = 3 rows; with no children the 2 rows stay.
        return Math.max(rows, (n + columns - 1) / columns);
    }

    public void layoutContainer(Panel parent) {
        CellStyle ps = parent.getStyle();
        boolean rtl = parent.isMirrored();
        int left = ps.getPaddingOriented(rtl, 1);
        int top = ps.getPaddingOriented(false, 0);
        // Integer division: a 100-pixel width over 3 columns gives 33-pixel cells and leaves 1
        // pixel unused.
        int cellWidth = parent.getAvailableWidth() / columns;
        int cellHeight = parent.getAvailableHeight() / countRows(parent);
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component c = parent.getComponentAt(i);
            CellStyle s = c.getStyle();
            int column = i % columns;
            if (rtl) {
                // With 3 columns, child 5 sits in column 2, which mirrors to column 0, so the
                // first child of each row starts at the right.
                column = columns - 1 - column;
            }
            int row = i / columns;
            c.setX(left + column * cellWidth + s.getMarginOriented(rtl, 1));
            c.setY(top + row * cellHeight + s.getMarginOriented(false, 0));
            c.setWidth(cellWidth - s.getMarginOriented(false, 1) - s.getMarginOriented(false, 3));
            c.setHeight(cellHeight - s.getMarginOriented(false, 0) - s.getMarginOriented(false, 2));
        }
    }

    public Dimension preferredSize(Panel parent) {
        int width = 0;
        int height = 0;
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component c = parent.getComponentAt(i);
            CellStyle s = c.getStyle();
            // The widest and tallest child plus its margins sets one cell size for the whole grid;
            // with no children both stay 0 and only the parent padding counts.
            width = Math.max(width, c.getPreferredWidth() + s.getMarginOriented(false, 1) + s.getMarginOriented(false, 3));
            height = Math.max(height, c.getPreferredHeight() + s.getMarginOriented(false, 0) + s.getMarginOriented(false, 2));
        }
        CellStyle ps = parent.getStyle();
        return new Dimension(width * columns + ps.getPaddingOriented(false, 1) + ps.getPaddingOriented(false, 3),
                height * countRows(parent) + ps.getPaddingOriented(false, 0) + ps.getPaddingOriented(false, 2));
    }
}
