/*
 * Comparator over car results: both arguments are cast to CarRecord, so any other type throws
 * ClassCastException, and one numeric field is chosen by the mode fixed at construction.
 */
package unnamed;

/**
 * Orders CarRecords by mode: 1 by price ascending, 2 by distance ascending, 4 by server order,
 * and any other value by mileage (mpg) descending.
 */
public final class ResultComparator implements ItemComparatorBase {
    /**
     * Read on every compare call; an unknown value such as 0 or 3 falls through to the mpg
     * ordering.
     */
    private int mode;

    public ResultComparator(int mode) {
        this.mode = mode;
    }

    public final int compare(Object o1, Object o2) {
        CarRecord a = (CarRecord) o1;
        CarRecord b = (CarRecord) o2;

        if (this.mode == 1) {
            if (a.getPrice() < b.getPrice()) {
                return -1;
            }
            if (a.getPrice() > b.getPrice()) {
                return 1;
            }
            return 0;

        } else if (this.mode == 2) {
            if (a.getDistance() < b.getDistance()) {
                return -1;
            }
            if (a.getDistance() > b.getDistance()) {
                return 1;
            }
            return 0;

        } else if (this.mode == 4) {
            // Reads the record's position field directly; equal positions return 0, so ties keep
            // whatever order the sort leaves them in.
            if (a.position < b.position) {
                return -1;
            }
            if (a.position > b.position) {
                return 1;
            }
            return 0;

        } else if (a.getMpg() < b.getMpg()) {
            return 1;
        } else if (a.getMpg() > b.getMpg()) {
            return -1;
        }
        return 0;
    }

    /**
     * Identity only, so two comparators with the same mode are still unequal.
     */
    public final boolean equals(Object obj) {
        return obj == this;
    }
}
