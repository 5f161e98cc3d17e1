/*
 * Filters hotels by comparing each hotel's chain name with the filter's label, with a fixed list
 * of twelve chain names held in a static vector shared by the class.
 */
package unnamed;

import java.util.Vector;

public final class HotelChainFilter extends Filter {
	private static Vector chainNames;

	static {
		HotelChainFilter.chainNames = new Vector();
		HotelChainFilter.chainNames.addElement("Accor");
		HotelChainFilter.chainNames.addElement("Best Western");
		HotelChainFilter.chainNames.addElement("Carlson");
		HotelChainFilter.chainNames.addElement("Choice");
		HotelChainFilter.chainNames.addElement("Extended Stay");
		HotelChainFilter.chainNames.addElement("Hilton");
		HotelChainFilter.chainNames.addElement("Hyatt");
		HotelChainFilter.chainNames.addElement("Intercontinental");
		HotelChainFilter.chainNames.addElement("Marriott");
		HotelChainFilter.chainNames.addElement("Preferred");
		HotelChainFilter.chainNames.addElement("Starwood");
		HotelChainFilter.chainNames.addElement("Wyndham");
	}

	public HotelChainFilter(final String name, final String label, final boolean enabled, final boolean unused) {
		super(name, label, true, false);
	}

	/**
	 * A hotel with no chain name fails only the "Include Results With no chain" filter; otherwise
	 * it matches when its chain name differs from the label, so a Hilton hotel fails the Hilton
	 * filter and matches the Hyatt one.
	 */
	public final boolean matches(final Hotel point) {
		return point.getDetails().getChainName().length() > 0 || !this.getLabel().equals("Include Results With no chain") ? !point.getDetails().getChainName().equals(this.getLabel()) : false;
	}

	public final void validateChain() {
		HotelChainFilter.chainNames.contains(this.getLabel());
	}
}
