package unnamed;

import java.util.Vector;

/**
 * Holds list items and a selected index; the Vector constructor keeps the caller's vector rather
 * than copying it.
 */
public class ResultListModel {
    private Vector items;
    private ListenerList selectionListeners = new ListenerList();
    private ListenerList dataListeners = new ListenerList();
    private int selectedIndex = 0;

    /**
     * An out-of-range index returns null instead of throwing, e.g. getItem(5) on 5 items.
     */
    public Object getItem(final int index) {
        if ((index >= this.size()) || (index < 0)) {
            return null;
        }

        return this.items.elementAt(index);
    }

    public int size() {
        return this.items.size();
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Notifies the data listeners, not the selection listeners, with the old and new index, even
     * when the two are equal.
     */
    public void setSelectedIndex(final int index) {
        int previous = this.selectedIndex;
        this.selectedIndex = index;
        this.dataListeners.fireIntEvent(previous, this.selectedIndex);
    }

    public void addSelectionListener(final ChangeListener2 listener) {
        this.selectionListeners.addListener(listener);
    }

    public void removeSelectionListener(final ChangeListener2 listener) {
        this.selectionListeners.removeListener(listener);
    }

    public void addDataListener(final ItemSelectListener listener) {
        this.dataListeners.addListener(listener);
    }

    public void removeDataListener(final ItemSelectListener listener) {
        this.dataListeners.removeListener(listener);
    }

    public ResultListModel() {
        this.items = new Vector();
    }

    public ResultListModel(Vector items) {
        this.items = items;
    }

    public ResultListModel(Object[] items) {
        this.items = toVector(items);
    }

    /**
     * A null array turns into a one-element vector holding an empty string, so size() is 1, not 0.
     */
    private static Vector toVector(Object[] items) {
        if (items == null) {
            items = new Object[] { "" };
        }

        Vector v = new Vector(items.length);

        for (int i = 0; i < items.length; i++) {
            v.addElement(items[i]);
        }

        return v;
    }
}
