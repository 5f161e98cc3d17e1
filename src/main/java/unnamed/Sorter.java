/*
 * Comparator for Hotel objects whose key is fixed once in the constructor. It returns only -1, 0
 * or 1 and has no second key, so hotels that tie keep whatever order the sort leaves them in.
 */
package unnamed;

/**
 * Orders hotels by sortMode: 1 by price ascending, 4 by arrival position ascending, 2 by
 * distance ascending, and any other value by rating descending (a missing or non-numeric rating
 * counts as 0).
 */
public final class Sorter implements ItemComparatorBase {
    private int sortMode;

    public Sorter(int mode) {
        this.sortMode = mode;
    }

    /**
     * Both arguments must be Hotel objects, or the cast throws. In rating mode the rating text is
     * parsed on every call; "4.5" against "3" returns -1, so the 4.5 hotel comes first.
     */
    public final int compare(Object o1, Object o2) {
        Hotel a = (Hotel) o1;
        Hotel b = (Hotel) o2;
        
        if (this.sortMode == 1) {
            // Price mode reads each hotel's cheapest provider on every comparison.
            if (a.getCheapestProvider().price < b.getCheapestProvider().price) {
                return -1;
            }
            if (a.getCheapestProvider().price > b.getCheapestProvider().price) {
                return 1;
            }
            return 0;
            
        } else if (this.sortMode == 4) {
            if (a.getPosition() > b.getPosition()) {
                return 1;
            }
            if (a.getPosition() < b.getPosition()) {
                return -1;
            }
            return 0;
            
        } else if (this.sortMode == 2) {
            if (a.getDistance() > b.getDistance()) {
                return 1;
            }
            if (a.getDistance() < b.getDistance()) {
                return -1;
            }
            return 0;
            
        } else if (AppUtils.parseFloatOr(a.getDetails().getRating(), 0) < AppUtils.parseFloatOr(b.getDetails().getRating(), 0)) {
            return 1;
        } else if (AppUtils.parseFloatOr(a.getDetails().getRating(), 0) > AppUtils.parseFloatOr(b.getDetails().getRating(), 0)) {
            return -1;
        }
        return 0;
    }

    /**
     * Equal only to the same object; two Sorters with the same mode are not equal.
     */
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return false;
    }
}
