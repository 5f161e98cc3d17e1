/*
 * Mutable value holder whose setters store their argument as given, null included, so the initial
 * values only last until a setter replaces them. Website and phone start as null, unlike the text
 * fields, which start empty.
 */
package unnamed;

/**
 * Details of one hotel: name, address, city, star rating, chain, website, phone and six amenity
 * flags. The rating defaults to "0.0" so it always parses as a number.
 */
public final class HotelDetails {
	private String name = "";
	private String address = "";
	private String city = "";
	/**
	 * Kept as text; the results row turns it into stars through AppUtils.buildStars.
	 */
	private String rating = "0.0";
	/**
	 * An empty or null chain name leaves the hotel out of the chain filters, which are keyed by
	 * this name.
	 */
	private String chainName = "";
	private String website;
	private String phone;
	/**
	 * All six amenity flags start false until set.
	 */
	private boolean shuttle;
	private boolean fitness;
	private boolean internet;
	private boolean parking;
	private boolean pool;
	private boolean restaurant;

	public final String getName() {
		return this.name;
	}

	public final void setName(final String nameIn) {
		this.name = nameIn;
	}

	public final String getAddress() {
		return this.address;
	}

	public final void setAddress(final String addressIn) {
		this.address = addressIn;
	}

	public final void setCity(final String cityIn) {
		this.city = cityIn;
	}

	/**
	 * The star rating text, for example "3.0".
	 */
	public final String getRating() {
		return this.rating;
	}

	public final void setRating(final String ratingIn) {
		// No parsing or check is done here, so whatever text is passed becomes the rating.
		this.rating = ratingIn;
	}

	/**
	 * The hotel brand (chain); empty when none was given.
	 */
	public final String getChainName() {
		return this.chainName;
	}

	public final void setChainName(final String chainIn) {
		// Set the exact same text on hotels of one chain: the chain filters key on it, so
		// differing spellings make separate filters.
		this.chainName = chainIn;
	}

	public final String getWebsite() {
		return this.website;
	}

	public final void setWebsite(final String websiteIn) {
		this.website = websiteIn;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final void setPhone(final String phoneIn) {
		this.phone = phoneIn;
	}

	public final boolean hasShuttle() {
		return this.shuttle;
	}

	public final void setShuttle(final boolean flag) {
		this.shuttle = flag;
	}

	public final boolean hasFitness() {
		return this.fitness;
	}

	public final void setFitness(final boolean flag) {
		this.fitness = flag;
	}

	public final boolean hasInternet() {
		return this.internet;
	}

	public final void setInternet(final boolean flag) {
		this.internet = flag;
	}

	public final boolean hasParking() {
		return this.parking;
	}

	public final void setParking(final boolean flag) {
		this.parking = flag;
	}

	public final boolean hasPool() {
		return this.pool;
	}

	public final void setPool(final boolean flag) {
		this.pool = flag;
	}

	public final boolean hasRestaurant() {
		return this.restaurant;
	}

	public final void setRestaurant(final boolean flag) {
		this.restaurant = flag;
	}
}
