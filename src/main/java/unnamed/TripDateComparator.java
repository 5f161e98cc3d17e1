/*
 * Orders FlightInfo objects by their departure start time, earliest first, for sorted lists such
 * as the one built in FlightInfo.loadAll. Any sort mode other than SORT_BY_DATE makes every pair
 * compare as equal.
 */
package unnamed;

public final class TripDateComparator implements ItemComparatorBase
{

    /**
     * Field SORT_BY_DATE
     */
    public static int SORT_BY_DATE = 1;

    /**
     * Field sortMode
     */
    private int sortMode = SORT_BY_DATE;

    /**
     * Constructor TripDateComparator creates TripDateComparator
     *
     */
    public TripDateComparator()
    {
        sortMode = SORT_BY_DATE;
    }

    /**
     * Constructor TripDateComparator creates TripDateComparator
     *
     *
     * @param sortMode
     *
     */
    public TripDateComparator(int sortMode)
    {
        this.sortMode = sortMode;
    }

    /**
     * Method compare
     *
     *
     * @param o1
     * @param o2
     *
     * @return
     *
     */
    public final int compare(Object o1, Object o2)
    {
        // Both arguments must be FlightInfo objects whose departure and start date are set, or the
        // casts and calls below throw.
        FlightInfo f1 = (FlightInfo) o1;
        FlightInfo f2 = (FlightInfo) o2;

        if (sortMode == SORT_BY_DATE)
        {
            if (f1.getDeparture()
                  .getStartDate()
                  .getTimeMillis() < f2.getDeparture()
                                     .getStartDate()
                                     .getTimeMillis())
            {
                return -1;
            }
            else
            {
                if (f1.getDeparture()
                      .getStartDate()
                      .getTimeMillis() > f2.getDeparture()
                                         .getStartDate()
                                         .getTimeMillis())
                {
                    return 1;
                }
                else
                {
                    return 0;
                }
            }
        }

        // This is reached only when sortMode is not SORT_BY_DATE, so all flights then count as
        // equal.
        return 0;
    }

    /**
     * Method equals
     *
     *
     * @param obj
     *
     * @return
     *
     */
    public final boolean equals(Object obj)
    {
        // A comparator equals only itself, even when another one has the same sort mode.
        if (obj == this)
        {
            return true;
        }

        return false;
    }
}
