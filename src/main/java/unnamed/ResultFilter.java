/*
 * Pairs a name with a table of trip filters and checks a trip against them in turn, returning
 * false at the first that rejects it; an empty table accepts every trip.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class ResultFilter {
	private String name;
	private Hashtable filters;
	
	public String getName() {
		return name;
	}
	public Hashtable getFilters() {
		return filters;
	}
	public ResultFilter(String name, Hashtable filters) {
		this.name = name;
		this.filters = filters;
	}
	
	public boolean matches(TripInfo info) {
		Enumeration e = filters.keys();
		do {
			if(!e.hasMoreElements())
				break;	
			TripFilter f = (TripFilter)filters.get(e.nextElement());			
			if(!f.isActive() && !f.matches(info))
				return false;
		} while(true);
		return true;
	}
}
