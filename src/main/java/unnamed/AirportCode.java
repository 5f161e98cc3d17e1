package unnamed;

/**
 * A place picked in the location search: name, code (e.g. "BOS/25588"), city and region. Every
 * field starts as "" so callers may compare or write it without a null check.
 */
public final class AirportCode {
	private String name = "";
	private String code = "";
	private String city = "";
	private String region = "";

	public AirportCode() {
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getRegion() {
		return region;
	}

	public final void setRegion(String region) {
		this.region = region;
	}

	/**
	 * Text shown in the suggestion list: the name, followed by the region in brackets when there
	 * is one.
	 */
	public final String getLabel() {
		// A null or empty region gives the name untrimmed. With a region the name is trimmed, e.g.
		// "Boston " and "MA" give "Boston [MA]".
		if (region == null || region.equals("")) {
			return name;
		}
		return name.trim() + " [" + region + "]";
	}

	/**
	 * Id of the picked place: its code.
	 */
	public final String getId() {
		return code;
	}

	/**
	 * Returns a copy with the same fields, so a caller may change the copy's code without
	 * touching this place.
	 */
	public final AirportCode copy() {
		// Strings are immutable, so sharing the four references gives an independent copy.
		AirportCode copy = new AirportCode();
		copy.name = name;
		copy.code = code;
		copy.city = city;
		copy.region = region;
		return copy;
	}
}
