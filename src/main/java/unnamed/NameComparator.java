package unnamed;

/**
 * Mode 1 puts longer hotel names first, with equal lengths in reverse alphabetical order. Other
 * modes sort by origin, ascending.
 */
public final class NameComparator implements ItemComparatorBase {
    private int mode;

    public NameComparator(int mode) {
        this.mode = mode;
    }

    public final int compare(Object a, Object b) {
        Airline e1 = (Airline) a;
        Airline e2 = (Airline) b;
        if (this.mode == 1) {
            if (e2.getHotelName().length() > e1.getHotelName().length()) {
                return 1;
            } else if (e2.getHotelName().length() < e1.getHotelName().length()) {
                return -1;
            }
            return e2.getHotelName().compareTo(e1.getHotelName());
        }
        return e1.getOrigin().compareTo(e2.getOrigin());
    }
}
