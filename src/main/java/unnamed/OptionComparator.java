package unnamed;

/**
 * Orders trip filters by label. Both arguments must be Filter2 instances with non-null labels.
 */
public final class OptionComparator implements ItemComparatorBase
{

    public final int compare(Object item0, Object item1)
    {
        Filter2 filter0 = (Filter2)item0;
        Filter2 filter1 = (Filter2)item1;
        return filter0.getLabel().compareTo(filter1.getLabel());
    }

    public final boolean equals(Object obj)
    {
        return obj == this;
    }
}
