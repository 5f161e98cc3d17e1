/*
 * Orders Filter objects by comparing their labels as strings, and counts only the same comparator
 * instance as equal.
 */
package unnamed;

public final class FilterLabelComparator implements ItemComparatorBase
{

    public final int compare(Object item0, Object item1)
    {
        Filter filter0 = (Filter)item0;
        Filter filter1 = (Filter)item1;
        return filter0.getLabel().compareTo(filter1.getLabel());
    }

    public final boolean equals(Object obj)
    {
        return obj == this;
    }
}
