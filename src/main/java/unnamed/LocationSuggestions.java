package unnamed;

import java.util.Vector;

public final class LocationSuggestions {
	
	/**
	 * Static: one list is shared by every instance and by the static methods.
	 */
	private static Vector entries;
	
	/**
	 * Creating an instance replaces the shared static list, so previously added entries are lost.
	 */
	public LocationSuggestions() {
		super();
		entries = new Vector();		
	}

	/**
	 * Null until the first instance is created. addEntry needs one to exist.
	 */
	public static Vector getEntries() {
		return entries;
	}

	
	/**
	 * Only entries with a '[' after the first character are kept, such as "Paris [CDG]". A code
	 * containing '-' keeps the part before it; otherwise
	 * the whole code is used.
	 */
	public static void addEntry(String location) {
		if(location==null || location.trim().equals("")) return;
		location = location.trim();
		// A '[' at index 0 or no '[' at all rejects the entry.
		if(location.indexOf('[')<=0)return;
		String[] parts = AppUtils.splitByDelimiter(location,"[");
		AirportCode place = new AirportCode();
		place.setName(parts[0]);
		place.setCity(parts[0]);
		if(parts[1] != null) {
			// The region is the text between the '[' and the first ']'. "Paris [CDG]" gives "CDG".
			place.setRegion(parts[1].substring(0,parts[1].indexOf("]")));
			String code = place.getRegion();
			if(!code.equals("")) {
				int slashIndex = code.indexOf("/");
				int dashIndex = code.indexOf("-");
				// This test holds exactly when the code has a '-'. "LON-ALL" gives "LON". A '/'
				// alone does not matter.
				if((slashIndex >= 0 || dashIndex>=0) && (slashIndex < 0 || dashIndex>=0)) {
					if(dashIndex>=0) place.setCode(code.substring(0,dashIndex));
				} else place.setCode(code);
			}
		} else {
			place.setRegion("");
			place.setCode("");
		}
		entries.addElement(place);		
	}
	
}
