/*
 * Keeps the items of a list in a Vector together with the selected index, and tells registered
 * listeners when the selection changes. Data-change and selection listeners are held in separate
 * lists, so each listener hears only the kind of event it was added for.
 */
package unnamed;

import java.util.Vector;

public class ListModel {
    private Vector items;
    private ListenerList dataChangedListeners = new ListenerList();
    private ListenerList selectionListeners = new ListenerList();
    /**
     * Starts at 0 even when there are no items, so on an empty model this index makes getItem
     * return null.
     */
    private int selectedIndex = 0;

    public Object getItem(final int index) {
        // Any index outside 0..size()-1 gives null rather than an exception; with 3 items, both
        // getItem(3) and getItem(-1) return null.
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
     * Notifies the selection listeners with the old and new index, even when the two are equal.
     */
    public void setSelectedIndex(final int index) {
        int previous = this.selectedIndex;
        this.selectedIndex = index;
        this.selectionListeners.fireSelectionChanged(previous, this.selectedIndex);
    }

    public void addDataChangedListener(final DataChangedListener listener) {
        this.dataChangedListeners.addListener(listener);
    }

    public void removeDataChangedListener(final DataChangedListener listener) {
        this.dataChangedListeners.removeListener(listener);
    }

    public void addSelectionListener(final ItemSelectListener listener) {
        this.selectionListeners.addListener(listener);
    }

    public void removeSelectionListener(final ItemSelectListener listener) {
        this.selectionListeners.removeListener(listener);
    }

    public ListModel() {
        this.items = new Vector();
    }

    public ListModel(Vector items) {
        // The given Vector becomes the storage itself, so changes made to it elsewhere show up in
        // this model.
        this.items = items;
    }

    public ListModel(Object[] items) {
        this.items = toVector(items);
    }

    private static Vector toVector(Object[] items) {
        // A null array gives a model with one item rather than an empty one.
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
