/*
 * Groups text filters and tests whether a record passes at least one active filter. The name given
 * to the constructor is not kept, and the table is stored and returned as given.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class FilterGroup
{
	private Hashtable	filters;

	public final Hashtable getFilters() {
		return this.filters;
	}

	public FilterGroup(String name, Hashtable filters)
	{
		this.filters = filters;
	}

	/**
	 * Returns true at the first active filter that matches and skips inactive ones. An empty
	 * table, or one with no active match, gives false, so the table's enumeration order does not
	 * affect the result.
	 */
	public final boolean matchesAny(CarRecord record)
	{
		TextFilter filter;
		final Enumeration e;
		boolean match = false;

		e = this.filters.keys();

		while ( e.hasMoreElements() ) {
			if ( !(filter = (TextFilter) this.filters.get( e.nextElement( ) )).isActive() ) {
				// the filter is inactive
				match = false;
				continue;
			}
			if ( filter.matches( record ) ) {
				match = true;
				break;
			}
		}
		return match;
	}
}
