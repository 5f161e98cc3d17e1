package unnamed;

/**
 * Mode 1 puts longer passenger counts first, with equal lengths in reverse alphabetical order. Other
 * modes sort by name, ascending.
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
            if (e2.getPassengers().length() > e1.getPassengers().length()) {
                return 1;
            } else if (e2.getPassengers().length() < e1.getPassengers().length()) {
                return -1;
            }
            return e2.getPassengers().compareTo(e1.getPassengers());
        }
        return e1.getName().compareTo(e2.getName());
    }
}
