package unnamed;

import java.util.Vector;

public final class RecentLocations {
	
	private static Vector entries;
	
	/**
	 * Creating an instance replaces the shared static list, so previously added entries are lost.
	 */
	public RecentLocations() {
		super();
		entries = new Vector();		
	}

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
		if(location.indexOf('[')<=0)return;
		String[] temp = AppUtils.splitByDelimiter(location,"[");
		AirportCode ac = new AirportCode();
		ac.setName(temp[0]);
		ac.setCity(temp[0]);
		if(temp[1] != null) {
			ac.setRegion(temp[1].substring(0,temp[1].indexOf("]")));
			String code = ac.getRegion();
			if(!code.equals("")) {
				int index1 = code.indexOf("/");
				int index2 = code.indexOf("-");
				if((index1 >= 0 || index2>=0) && (index1 < 0 || index2>=0)) {
					if(index2>=0) ac.setCode(code.substring(0,index2));
				} else ac.setCode(code);
			}
		} else {
			ac.setRegion("");
			ac.setCode("");
		}
		entries.addElement(ac);		
	}
	
}
