/*
 * Places up to five components in a panel, one per region, and computes the panel's preferred size
 * from them. addConstrained fills a region and asks the panel to drop any component it displaces.
 * removeComponent empties a region. layoutContainer works inward from the panel's padded edges:
 * north and south first span the full width, then east and west fill the height left between them,
 * and the center takes what remains. In a mirrored panel, east and west trade sides.
 */
package unnamed;

/**
 * BorderLayout arranges the components to fit in the five regions: north,
 * south, east, west, and center. North and south take their preferred height,
 * east and west their preferred width, each limited by the available space;
 * the center gets the space that remains.
 *
 * Side indices used for padding and margins: 0 top, 1 left, 2 bottom, 3 right.
 */
public final class BorderLayout extends LayoutManagerBase {
    /**
     * Each field holds the one component of its region, or null when the region is empty; layout
     * and preferred size skip null regions.
     */
    private Component north;
    private Component south;
    private Component center;
    private Component west;
    private Component east;

    /**
     * Matches the constraint case-sensitively against the five region names and throws on null or
     * any other value. The region's previous occupant is removed from the panel unless it is the
     * same component being added again, so re-adding a component to its own region leaves it in
     * place.
     */
    public void addConstrained(Object constraint, Component cmp, Panel src) {
        Component removeC = null;
        if (constraint == null) {
            throw new IllegalArgumentException("Cannot add component to BorderLayout Container without constraint parameter");
        }
        if ("Center".equals(constraint)) {
            removeC = center;
            center = cmp;
        } else if ("North".equals(constraint)) {
            removeC = north;
            north = cmp;
        } else if ("South".equals(constraint)) {
            removeC = south;
            south = cmp;
        } else if ("East".equals(constraint)) {
            removeC = east;
            east = cmp;
        } else if ("West".equals(constraint)) {
            removeC = west;
            west = cmp;
        } else {
            throw new IllegalArgumentException(
                    "cannot add to layout: unknown constraint: " + constraint);
        }
        if (removeC != null && removeC != cmp) {
            src.removeChild(removeC);
        }

    }

    /**
     * Clears the first region, checked in the order center, north, south, east, west, whose
     * component is identical to c; a component in no region changes nothing.
     */
    public void removeComponent(Component c) {
        if (c == center) {
            center = null;
        } else if (c == north) {
            north = null;
        } else if (c == south) {
            south = null;
        } else if (c == east) {
            east = null;
        } else if (c == west) {
            west = null;
        }
    }

    public Object getConstraint(Component c) {
        if (c == center) {
            return "Center";
        } else if (c == north) {
            return "North";
        } else if (c == south) {
            return "South";
        } else if (c == east) {
            return "East";
        } else {
            return "West";
        }
    }

    public void layoutContainer(Panel src) {
        CellStyle s = src.getStyle();
        int top = s.getPaddingOriented(false, 0);
        // Bottom and right are outer edges: container size minus the container padding and the
        // style padding. A scrollable container is laid out on its preferred height when that is
        // the larger.
        int bottom = top + src.getAvailableHeight();
        int left = s.getPaddingOriented(src.isMirrored(), 1);
        int right = src.getWidth() - src.getSideGap() - s.getPaddingOriented(src.isMirrored(), 3);
        // hMax and vMax are the panel's whole available size, so each edge component is capped by
        // it and not by what earlier regions left.
        int hMax = src.getAvailableWidth();
        int vMax = src.getAvailableHeight();
        if (src.isMirrored()) {
            left += src.getSideGap();
        }


        // Example with no padding or margins, width 200 and available height 100: a north of
        // preferred height 30 sits at y 0 and moves top to 30. A south of 20 sits at y 80 and
        // moves bottom to 80. An east of width 40 gets x 160 and height 50. A west of 30 moves
        // left to 30. The center becomes 130 by 50 at (30, 30).
        Component n = north;
        if (n != null) {
            sizeAlongEdge(src, n, right, left, vMax);
            n.setY(top + n.getStyle().getMarginOriented(false, 0));
            top += n.getHeight() + n.getStyle().getMarginOriented(false, 0) + n.getStyle().getMarginOriented(false, 2);
        }

        Component s2 = south;
        if (s2 != null) {
            sizeAlongEdge(src, s2, right, left, vMax);
            s2.setY(bottom - s2.getHeight()- s2.getStyle().getMarginOriented(false, 2));
            bottom -= s2.getHeight() + s2.getStyle().getMarginOriented(false, 0) + s2.getStyle().getMarginOriented(false, 2);
        }

        Component e = east;
        Component w = west;
        // Mirroring swaps the pair, so the component stored as west is placed against the right
        // edge.
        if (src.isMirrored()) {
            e = west;
            w = east;
        }

        // Each side component gets the height between top and bottom after north and south took
        // theirs, then narrows the span the center later fills.
        if (e != null) {
            sizeVertical(e, hMax, bottom, top);
            e.setX(right - e.getWidth() - e.getStyle().getMarginOriented(src.isMirrored(), 3));
            right -= e.getWidth()+ e.getStyle().getMarginOriented(false, 1)+ e.getStyle().getMarginOriented(false, 3);
        }

        if (w != null) {
            sizeVertical(w, hMax, bottom, top);
            w.setX(left + w.getStyle().getMarginOriented(src.isMirrored(), 1));
            left += w.getWidth()+ w.getStyle().getMarginOriented(false, 1)+ w.getStyle().getMarginOriented(false, 3);
            
        }

        Component c = center;
        if (c != null) {
            c.setWidth(right - left - c.getStyle().getMarginOriented(false, 1) - c.getStyle().getMarginOriented(false, 3));
            c.setHeight(bottom - top - c.getStyle().getMarginOriented(false, 0) - c.getStyle().getMarginOriented(false, 2));
            
            c.setX(left + c.getStyle().getMarginOriented(src.isMirrored(), 1));
            c.setY(top + c.getStyle().getMarginOriented(false, 0));
        }
    }

    /**
     * Sizes a component that is positioned on the west or east side width wise
     */
    private static void sizeVertical(Component n, int hMax, int bottom, int top) {
        // Width is the preferred width capped at hMax; height fills top to bottom minus vertical
        // margins; y is set here and x is left to the caller.
        n.setWidth(Math.min(hMax, n.getPreferredWidth()));
        n.setHeight(bottom - top - n.getStyle().getMarginOriented(false, 0) - n.getStyle().getMarginOriented(false, 2));
        n.setY(top + n.getStyle().getMarginOriented(false, 0));
    }

    /**
     * Sizes a component that is positioned on the north or south side
     */
    private static void sizeAlongEdge(Component src, Component n, int right, int left, int vMax) {
        // Width fills left to right minus horizontal margins; height is the preferred height
        // capped at vMax; x is set here and y is left to the caller.
        n.setWidth(right - left - n.getStyle().getMarginOriented(false, 1) - n.getStyle().getMarginOriented(false, 3));
        n.setHeight(Math.min(vMax, n.getPreferredHeight()));
        n.setX(left + n.getStyle().getMarginOriented(src.isMirrored(), 1));
    }

    /**
     * East, west and center sit side by side, so their widths with margins add and the tallest
     * sets the height; north and south stack, so their heights add and the widest sets the width.
     * Example: east 40 by 60, west 30 by 50, center 100 by 50 give 170 by 60; a north 200 by 30
     * and a south 80 by 20 make it 200 by 110, before padding.
     */
    public Dimension preferredSize(Panel src) {
        Dimension d = new Dimension(0, 0);
        Component e = east;
        if (e != null) {
            d.setWidth(e.getPreferredWidth() + e.getStyle().getMarginOriented(false, 1) + e.getStyle().getMarginOriented(false, 3));
            d.setHeight(Math.max(e.getPreferredHeight() + e.getStyle().getMarginOriented(false, 0) + e.getStyle().getMarginOriented(false, 2), d.getHeight()));
        }

        Component w = west;
        if (w != null) {
            d.setWidth(d.getWidth() + w.getPreferredWidth() + w.getStyle().getMarginOriented(false, 1) + w.getStyle().getMarginOriented(false, 3));
            d.setHeight(Math.max(w.getPreferredHeight() + w.getStyle().getMarginOriented(false, 0) + w.getStyle().getMarginOriented(false, 2), d.getHeight()));
        }

        Component c = center;
        if (c != null) {
            d.setWidth(d.getWidth() + c.getPreferredWidth() + c.getStyle().getMarginOriented(false, 1) + c.getStyle().getMarginOriented(false, 3));
            d.setHeight(Math.max(c.getPreferredHeight() + c.getStyle().getMarginOriented(false, 0) + c.getStyle().getMarginOriented(false, 2), d.getHeight()));
        }

        Component n = north;
        if (n != null) {
            d.setWidth(Math.max(n.getPreferredWidth() + n.getStyle().getMarginOriented(false, 1) + n.getStyle().getMarginOriented(false, 3), d.getWidth()));
            d.setHeight(d.getHeight() + n.getPreferredHeight() + n.getStyle().getMarginOriented(false, 0) + n.getStyle().getMarginOriented(false, 2));
        }

        Component s = south;
        if (s != null) {
            d.setWidth(Math.max(s.getPreferredWidth() + s.getStyle().getMarginOriented(false, 1) + s.getStyle().getMarginOriented(false, 3), d.getWidth()));
            d.setHeight(d.getHeight() + s.getPreferredHeight() + s.getStyle().getMarginOriented(false, 0) + s.getStyle().getMarginOriented(false, 2));
        }

        d.setWidth(d.getWidth() + src.getStyle().getPaddingOriented(false, 1) + src.getStyle().getPaddingOriented(false, 3));
        d.setHeight(d.getHeight() + src.getStyle().getPaddingOriented(false, 0) + src.getStyle().getPaddingOriented(false, 2));
        return d;
    }
}
