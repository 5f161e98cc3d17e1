package unnamed;

import java.util.Vector;

/**
 * Vector that can keep its elements sorted
 * with a comparator.
 */
public final class SortedList extends Vector {

    /**
     * False by default, so addElement does not reorder until setSorted(true) is called.
     */
    private boolean sorted = false;

    private ItemComparatorBase comparator = null;

    public final void setSorted(boolean value) {
            sorted = value;
    }

    /**
     * Sets the comparator for the list
     * @param comparator
     */
    public final void setComparator(ItemComparatorBase comparator) {
        this.comparator = comparator;
    }

    /**
     * Adds an Object into this container.
     *
     * @param   o       the element to be added.
     */
    public final synchronized void addElement(Object o) {
        // When sorting is on, each add reruns a full insertion sort, which is quadratic per add.
        super.addElement(o);
        int i, j;
        if (sorted == true && this.comparator != null) {
            for (i = 1; i < elementCount; i++) {
                j = i;
                Object item = elementAt(i);
                // The strict > keeps equal elements in their original order, so the sort is
                // stable.
                while ((j > 0) && (comparator.compare(elementAt(j - 1), item) > 0)) {
                    removeElementAt(j);
                    insertElementAt(elementAt(j - 1), j--);
                }
                removeElementAt(j);
                insertElementAt(item, j);
            }
        }
    }

    /**
     * Sorts the list of elements, using the
     * comparator that was set on the list
     */
    public final void sort() {
        // Without a comparator the list keeps its insertion order.
        if (this.comparator == null)
		return;
        
        int i, j;
        for (i = 1; i < elementCount; i++) {
                j = i;
                Object item = elementAt(i);
                while ((j > 0)
                                && (comparator.compare(elementAt(j - 1), item) > 0)) {
                        removeElementAt(j);
                        insertElementAt(elementAt(j - 1), j--);
                }
                removeElementAt(j);
                insertElementAt(item, j);
        }
    }
}
