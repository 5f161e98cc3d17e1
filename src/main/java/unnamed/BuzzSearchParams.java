/*
 * One shared instance holds a buzz search's origin, destination, departure time and nonstop flag,
 * and turns them into query-parameter strings. getInstance creates the instance on first use,
 * preset to a Boston to San Francisco search. The AirportCode objects and the separate code and
 * name strings are set through their own setters, so callers keep them in step. validate reads
 * only the names, and both builders read only the short codes and departDate.
 */
package unnamed;

/**
 * Holds the origin, destination, departure month and nonstop setting
 * of a buzz search and builds its request parameters.
 * 
 */
public final class BuzzSearchParams {
	/**
	 * Never null after construction: the constructor sets both, and the setters replace null with
	 * an empty AirportCode.
	 */
	private AirportCode origin;
	private AirportCode destination;
	private String originCode;
	private String destinationCode;
	private String originName;
	private String destinationName;
	private boolean nonstop = false;
	/**
	 * Stays 0 until setDepartDate is called, because the constructor leaves it unset.
	 */
	private long departDate;
	/**
	 * Created by the first getInstance call; every later caller gets this same object.
	 */
	private static BuzzSearchParams instance;
	public static BuzzSearchParams getInstance() {
		if (instance == null) {
			instance = new BuzzSearchParams();
		}
		return instance;
	}	
		
	/**
	 * The empty place returned for a null origin is not stored, so changes made to it are lost.
	 */
	public final AirportCode getOrigin() {
		if (origin != null) return origin;
		else return new AirportCode();
	}
	public final void setOrigin(AirportCode origin) {
		if (origin != null)	this.origin = origin;
		else this.origin = new AirportCode();
	}
	public final AirportCode getDestination() {
		if (destination != null) return destination;
		else return new AirportCode();
	}
	
	public final long getDepartDate() {
		return departDate;
	}
	public final void setDepartDate(long departDate) {
		this.departDate = departDate;
	}
	public final void setDestination(AirportCode destination) {
		if (destination != null) this.destination = destination;
		else this.destination = new AirportCode();
	}
	public final String getDestinationCode() {
		return this.destinationCode;
	}
	public final void setNonstop(boolean nonstop) {
		this.nonstop = nonstop;
	}
	public final void setDestinationCode(String destinationCode) {
		this.destinationCode = destinationCode;
	}
	public final String getDestinationName() {
		return this.destinationName;
	}
	public final void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}
	public final String getOriginCode() {
		return this.originCode;
	}
	public final void setOriginCode(String originCode) {
		this.originCode = originCode;
	}
	public final String getOriginName() {
		return this.originName;
	}
	public final void setOriginName(String originName) {
		this.originName = originName;
	}
	
	/**
	 * Defaults to a Boston to San Francisco search, with codes in "CODE/number" form and the
	 * three-letter codes the queries send.
	 */
	private BuzzSearchParams() {
			origin = new AirportCode();
			this.originName = "Boston, MA - Logan International (BOS)";
			this.origin.setCode("BOS/25588");
			this.origin.setName(this.originName);
			this.originCode = "BOS";
		
			destination = new AirportCode();
			this.destinationName = "San Francisco, CA - San Francisco (SFO)";
			this.destination.setCode("SFO/13852");
			this.destination.setName(this.destinationName);	
			this.destinationCode = "SFO";
	}
	
	/**
	 * Returns 1008 when the origin is missing, 1009 when the destination
	 * is missing, otherwise 5000.
	 */
	public final int validate() {
		// The origin is checked first, so a search missing both names returns 1008.
		if (originName.length() <= 0) {
			return 1008;
		}
		if (destinationName.length() <= 0) {
			return 1009;
		}
		
		return 5000;
	}
	
	public final String buildQueryString() {
		// Each parameter starts with "&" so the result can be appended to a URL that already has a
		// query. With the defaults and nonstop off it starts "&localidx=SFO&d=SFO&o=BOS&ns=n&tm=",
		// followed by the departure month in the "yyyyMM" pattern.
		String query = "";
		query += ("&localidx=" + destinationCode);
		query += ("&d=" + destinationCode);
		query += ("&o=" + originCode);
		query += ("&ns=" + (nonstop?"y":"n"));
		query += ("&tm=" + AppUtils.formatDate(departDate,"yyyyMM"));
		return query;
	}

	public final String buildSizedUrl(int width, int height) {
		// Width and height come first, followed by the short codes under the names dest and orig,
		// and then the departure day in the "yyyy-MM-dd" pattern.
		String query = "";
		query += ("&w=" + width);
		query += ("&h=" + height);
		query += ("&dest=" + destinationCode);
		query += ("&orig=" + originCode);
		query += ("&depart=" + AppUtils.formatDate(departDate,"yyyy-MM-dd"));
		return query;
	}
}
