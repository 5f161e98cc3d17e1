package unnamed;

/**
 * Orders TextFilter items by name with case-sensitive String.compareTo.
 */
public final class NameComparator2 implements ItemComparatorBase {

	public NameComparator2() {}

	public final int compare(Object o1, Object o2) {
		TextFilter t1 = (TextFilter)o1;
		TextFilter t2 = (TextFilter)o2;
		return t1.getLabel().compareTo(t2.getLabel());
	}

	/**
	 * Equal only to itself.
	 */
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		return false;
	}
}
