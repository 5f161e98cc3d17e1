package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Named group of hotel filters (stars, price or chain) keyed by id. A hotel passes unless a filter
 * that is not enabled (its box unchecked) rejects it.
 */
public final class HotelFilter
{
	private String		name;
	private Hashtable	filters;

	public HotelFilter(String name, Hashtable filters)
	{
		this.name = name;
		this.filters = filters;
	}

	public final Hashtable getFilterMap() {
		return this.filters;
	}

	/**
	 * An empty table matches every hotel.
	 */
	public final boolean matches(Hotel hotel)
	{
		Filter filter;
		Enumeration e = this.filters.keys();
		while (e.hasMoreElements()) {
			// Every value in the table must be a Filter, or the cast throws.
			filter = (Filter) this.filters.get(e.nextElement());
			// Only a filter that is not enabled is consulted. An enabled filter never rejects a
			// hotel.
			if (!filter.isEnabled() && !filter.matches(hotel)) {
				return false;
			}
		}
		return true;
	}
}
