/*
 * Both arguments must be TripFilter objects with non-null labels, or the cast or compareTo fails.
 */
package unnamed;

/**
 * Orders TripFilter items by label with case-sensitive String.compareTo.
 */
public final class TripFilterLabelComparator implements ItemComparatorBase {

	public TripFilterLabelComparator() {}

	public final int compare(Object o1, Object o2) {
		TripFilter t1 = (TripFilter)o1;
		TripFilter t2 = (TripFilter)o2;
		return t1.getLabel().compareTo(t2.getLabel());
	}

	public final boolean equals(Object o) {
		if (o == this)
			return true;
		return false;
	}
}
