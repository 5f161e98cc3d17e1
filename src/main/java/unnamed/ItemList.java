package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;

/**
 * List of model values drawn one row at a time by an ItemRenderer. The selection moves with the
 * up/down keys; fire or a tap on a row sends an ActionEvent, with this list as its source, to the
 * action handlers.
 */
public class ItemList extends Component {
    private ListModel model;
    private ItemRenderer renderer = new ListRenderer();
    private ListenerList actionHandlers = new ListenerList();
    private ForwardingListener modelListener;
    private int itemGap = 2;
    private boolean wrapAround = true;
    private boolean scrollable = true;

    /**
     * Offset in pixels of the first visible row, kept so the selected row stays in view
     */
    private int scrollOffset;

    public ItemList() {
        this(new ListModel());
    }

    /**
     * The vector is shown as it is, not copied: changes to it show on the next paint.
     */
    public ItemList(Vector items) {
        this(new ListModel(items));
    }

    public ItemList(Object[] items) {
        this(new ListModel(items));
    }

    private ItemList(ListModel model) {
        setFocusable(true);
        setStyleName("List");
        setModel(model);
    }

    public void setModel(ListModel model) {
        // Made once and reused, so the instance attached to the old model is the one removed from
        // it.
        if (modelListener == null) {
            modelListener = new ForwardingListener(this);
        }
        // Detach from the old model first, or its changes would still repaint this list.
        if (this.model != null) {
            this.model.removeDataChangedListener(modelListener);
            this.model.removeSelectionListener(modelListener);
        }
        this.model = model;
        model.addDataChangedListener(modelListener);
        model.addSelectionListener(modelListener);
        // The old offset measured the old model's rows.
        scrollOffset = 0;
        setDirty(true);
        repaint();
    }

    public ListModel getModel() {
        return model;
    }

    public int getSelectedIndex() {
        return model.getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        model.setSelectedIndex(index);
    }

    /**
     * The selected model value, or null when the list is empty.
     */
    public Object getSelectedItem() {
        // getItem gives null for an index out of range. This covers the empty list, whose selected
        // index is 0.
        return model.getItem(model.getSelectedIndex());
    }

    public void setRenderer(ItemRenderer renderer) {
        this.renderer = renderer;
        setDirty(true);
        repaint();
    }

    public ItemRenderer getRenderer() {
        return renderer;
    }

    /**
     * Adds a handler called when a row is chosen.
     */
    public void setActionHandler(ActionHandler l) {
        actionHandlers.addListener(l);
    }

    /**
     * Adds a listener called with the old and new index when the selection changes.
     */
    public void addListener(ItemSelectListener l) {
        // The listener goes on the current model only. After setModel it stays on the old one.
        model.addSelectionListener(l);
    }

    /**
     * 0 for a vertical list; a combo box answers more than 1.
     */
    public int getOrientation() {
        return 0;
    }

    public int getItemGap() {
        return itemGap;
    }

    /**
     * Sets the gap in pixels between rows.
     */
    public void setCompact(int gap) {
        // No repaint here; the new gap shows on the next paint.
        itemGap = gap;
        setDirty(true);
    }

    /**
     * Whether moving past the last row goes to the first one and back.
     */
    public void setWrapAround(boolean wrapAround) {
        this.wrapAround = wrapAround;
    }

    /**
     * Whether the list scrolls to keep the selected row in view.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Recomputes the size after the rows changed and lays the list out again.
     */
    public void relayoutItems() {
        revalidate();
    }

    /**
     * Called when the model data changed.
     */
    void updateIndex(int type, int index) {
        // type and index are not read. Only a selected index left past the end after removals is
        // pulled back. With 0 rows it becomes 0.
        int size = model.size();
        if (model.getSelectedIndex() >= size) {
            model.setSelectedIndex(Math.max(size - 1, 0));
        }
        setDirty(true);
        repaint();
    }

    /**
     * Called when the model selection changed; the next paint scrolls the row into view.
     */
    void confirmSelection() {
        repaint();
    }

    protected Dimension calcPreferredSize() {
        return StyleRegistry.getInstance().getRenderer().getCompoundSize(this);
    }

    /**
     * Fires an ActionEvent with this list as its source.
     */
    void fireAction() {
        if (isEnabled()) {
            actionHandlers.fireAction(new ActionEvent(this));
        }
    }

    public void keyPressed(int keyCode) {
        int size = model.size();
        // With no rows nothing moves, and the active flag keeps its last value.
        if (size == 0) {
            return;
        }
        // Keys other than up and down leave next equal to selected, so the list is made inactive.
        int action = EventDispatcher.getInstance().getKeyAction(keyCode);
        int selected = model.getSelectedIndex();
        int next = selected;
        if (action == Canvas.DOWN) {
            if (selected < size - 1) {
                next = selected + 1;
            } else if (wrapAround) {
                next = 0;
            }
        } else if (action == Canvas.UP) {
            if (selected > 0) {
                next = selected - 1;
            } else if (wrapAround) {
                next = size - 1;
            }
        }
        // At an end the screen gets the key and moves the focus on.
        setActive(next != selected);
        if (next != selected) {
            model.setSelectedIndex(next);
            showSelected();
        }
    }

    /**
     * Scrolls the screen so that the selected row shows.
     */
    void showSelected() {
        Container form = getContainer();
        if (form == null || model.size() == 0) {
            return;
        }
        int[] cells = measureCells();
        // Example: top padding 2, row 20, gap 2, row 3 selected, offset 0 gives 2 + 3 * 22 = 68.
        // With height 60 and a selected row of 24, the clamp makes it min(68, 36) = 36.
        int dy = getStyle().getPadding(0) + model.getSelectedIndex() * (cells[0] + itemGap) - scrollOffset;
        form.scrollToVisible(this, Math.max(0, Math.min(dy, getHeight() - cells[1])), cells[1]);
    }

    public void keyReleased(int keyCode) {
        if (EventDispatcher.getInstance().getKeyAction(keyCode) == Canvas.FIRE) {
            fireAction();
        }
    }

    /**
     * A tap on a row selects it and fires.
     */
    public void pointerReleased(int x, int y) {
        int size = model.size();
        if (size == 0) {
            return;
        }
        int[] cells = measureCells();
        int selected = model.getSelectedIndex();
        // y is compared with getAbsoluteY, so it must be in the same screen coordinates.
        int pos = getAbsoluteY() + getStyle().getPadding(0) - scrollOffset;
        for (int i = 0; i < size; i++) {
            // The same heights as paint, so tap areas match the drawn rows. A tap in a gap hits no
            // row.
            int length = (i == selected) ? cells[1] : cells[0];
            if (y >= pos && y < pos + length) {
                // setSelectedIndex notifies even for an unchanged index, so it is skipped then.
                if (i != selected) {
                    model.setSelectedIndex(i);
                }
                // Fires even when the tapped row was already selected.
                fireAction();
                return;
            }
            pos += length + itemGap;
        }
    }

    /**
     * Row heights with margins: [0] a plain row, [1] the selected row.
     */
    private int[] measureCells() {
        int height = 0;
        // Only the first five rows are measured. Every plain row is laid out at the tallest of
        // them. With no rows both heights are 0.
        int sampled = Math.min(5, model.size());
        for (int i = 0; i < sampled; i++) {
            Component cell = renderer.getComponent(model.getItem(i), i, false);
            CellStyle s = cell.getStyle();
            // Margin index 0 is the top and 2 the bottom.
            height = Math.max(height, cell.getPreferredHeight() + s.getMargin(0) + s.getMargin(2));
        }
        int selectedHeight = height;
        // The selected height is measured on row 0 drawn as selected. It is never less than the
        // plain height.
        if (model.size() > 0) {
            Component cell = renderer.getComponent(model.getItem(0), 0, true);
            CellStyle s = cell.getStyle();
            selectedHeight = Math.max(height, cell.getPreferredHeight() + s.getMargin(0) + s.getMargin(2));
        }
        return new int[] {height, selectedHeight};
    }

    /**
     * Paints the visible rows through the renderer, the focus component behind the selected row.
     */
    public void paint(Graphics g) {
        int size = model.size();
        if (size == 0) {
            return;
        }
        CellStyle style = getStyle();
        int left = style.getPadding(1);
        int top = style.getPadding(0);
        int width = getWidth() - left - style.getPadding(3);
        int height = getHeight() - top - style.getPadding(2);
        int[] cells = measureCells();
        int selected = model.getSelectedIndex();
        boolean focused = hasFocus();

        // keep the selected row inside the list
        int selectedStart = selected * (cells[0] + itemGap);
        int selectedEnd = selectedStart + cells[1];
        // Example: row 20, gap 2, row 5 selected, selected height 24, visible height 80 gives
        // start 110 and end 134. The offset becomes 54.
        if (!scrollable) {
            scrollOffset = 0;
        } else if (selectedEnd - scrollOffset > height) {
            scrollOffset = selectedEnd - height;
        }
        // Scrolling up puts the row's start at the top.
        if (selectedStart < scrollOffset) {
            scrollOffset = selectedStart;
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }

        // clipRect only narrows the clip, so the old clip is saved to be restored after the rows.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(getX() + left, getY() + top, width, height);
        int x = getX() + left;
        int pos = -scrollOffset;
        for (int i = 0; i < size; i++) {
            int length = (i == selected) ? cells[1] : cells[0];
            // Only rows overlapping the visible band are painted.
            if (pos + length > 0 && pos < height) {
                int y = getY() + top + pos;
                if (i == selected && focused) {
                    // Painted before the row, so it lies behind it.
                    Component focus = renderer.getFocusComponent();
                    if (focus != null) {
                        placeCell(focus, x, y, width, length);
                        // painted in its focused ("sel") style, as the selection's marker
                        focus.setFocus(true);
                        focus.paint(g, false);
                    }
                }
                // Rows are drawn as selected only while the list has focus.
                Component cell = renderer.getComponent(model.getItem(i), i, i == selected && focused);
                placeCell(cell, x, y, width, length);
                cell.paint(g, false);
            }
            pos += length + itemGap;
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    private static void placeCell(Component cell, int x, int y, int width, int height) {
        CellStyle s = cell.getStyle();
        // Margin index 1 is the left side and 3 the right.
        cell.setX(x + s.getMargin(1));
        cell.setY(y + s.getMargin(0));
        cell.setWidth(width - s.getMargin(1) - s.getMargin(3));
        cell.setHeight(height - s.getMargin(0) - s.getMargin(2));
        // A panel lays its children out again for the new bounds.
        if (cell instanceof Panel) {
            ((Panel) cell).relayout();
        }
    }
}
