package unnamed;

/**
 * Orders two items of a SortedList: negative, zero or positive as the first comes before, with or
 * after the second.
 */
public interface ItemComparatorBase
{
    /**
     * The sign alone gives the order; its size carries no meaning.
     */
    int compare(Object item0, Object item1);
}
