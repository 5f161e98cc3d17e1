/*
 * Orders TripInfo entries by a single key chosen by mode. It uses explicit less-than and
 * greater-than tests, so equal keys give 0 and no subtraction can overflow.
 */
package unnamed;

/**
 * Mode 1 sorts by the cheapest price, 2 by duration, 4 by the server's order, and any other value
 * by the outbound departure time, all ascending.
 */
public final class EntryComparator implements ItemComparatorBase {
    private int mode;
    
    public EntryComparator(int mode) {
        this.mode = mode;
    }

    /**
     * Both arguments must be TripInfo; anything else fails the cast. Ties on the chosen key return
     * 0, which leaves their order to the sort.
     */
    public final int compare(Object a, Object b) {
        TripInfo e1 = (TripInfo) a;
        TripInfo e2 = (TripInfo) b;
        if (this.mode == 1) {
            return e1.category.threshold < e2.category.threshold
                   ?  -1
                   : e1.category.threshold > e2.category.threshold
                     ? 1
                     : 0;
        } else if (mode == 2) {
            return e1.rank < e2.rank
                    ?  -1
                    : e1.rank > e2.rank 
                      ? 1 
                      : 0;
        } else if (mode == 4) {
            return e1.getServerIndex() < e2.getServerIndex()
                   ? -1
                   : e1.getServerIndex() > e2.getServerIndex()
                     ? 1
                     : 0;
        }
        // The default key is the millisecond time of the arrival's created date, so 1000 sorts
        // before 2000.
        return e1.arrival.getCreatedDate().getTime() < e2.arrival.getCreatedDate().getTime()
               ?  -1
               : e1.arrival.getCreatedDate().getTime() > e2.arrival.getCreatedDate().getTime()
                 ? 1
                 : 0;
    }

    /**
     * Equal only to itself, so another comparator with the same mode still counts as different.
     */
    public final boolean equals(Object o) {
        return o == this;
    }
}
