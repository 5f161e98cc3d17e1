package unnamed;

import java.util.Vector;

public final class GeoPoint {
	private double lat1;
	private double lon1;
	private double lat2;
	private double lon2;
	private double distance;
	private LocationDetails details = new LocationDetails();
	private String name;
	private Vector results;
	private Provider location;
	private int count;

	public final LocationDetails getDetails() {
		return this.details;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(final String nameIn) {
		this.name = nameIn;
	}

	public final Vector getResults() {
		return this.results;
	}

	public final void setResults(final Vector resultsIn) {
		this.results = resultsIn;
	}

	public final void setLocation(final Provider location) {
		this.location = location;
	}

	public final Provider getLocation() {
		return this.location;
	}

	public final void setCount(final int countin) {
		this.count = countin;
	}

	public final int getCount() {
		return this.count;
	}

	private boolean initialized = false;

	public final void setLat1(final double lat1in) {
		this.lat1 = lat1in;
	}

	public final void setLon1(final double lon1in) {
		this.lon1 = lon1in;
	}

	public final void setLat2(final double lat2in) {
		this.lat2 = lat2in;
	}

	public final void setLon2(final double lon2in) {
		this.lon2 = lon2in;
	}

	/**
	 * Leaves distance in miles between the two points, or 999999 when the first point is unset.
	 */
	public final void computeDistance() {
		// A coordinate of exactly 0 or -1 counts as missing, so valid points on the equator or
		// prime meridian also get 999999.
		if ((this.lat1 == 0) || (this.lon1 == 0) || (this.lat1 == -1)
				|| (this.lon1 == -1)) {
			this.distance = 999999;
			return;
		}

		// One degree of latitude is taken as about 69 miles, e.g. 0.5 degrees apart gives 34.5.
		final double a = (this.lat2 - this.lat1) * 69;
		// Longitude degrees shrink by cos(latitude); 57.2958279 degrees per radian, so at latitude
		// 60 the factor is 0.5 and one degree is about 34.5 miles.
		final double b = (this.lon2 - this.lon1)
				* Math.cos(this.lat2 / 57.2958279) * 69; // converting degrees to radians
											// 57.2958279
		this.distance = Math.sqrt(a * a + b * b);
		final double rounded;
		// The formatted "x.y mi" string is built but discarded; only distance is kept.
		if ((rounded = AppUtils.round(this.distance, 1)) != 0) {
			new StringBuffer().append(
					Double.toString(rounded))
					.append(" mi").toString();
		}
	}

	public final double getDistance() {
		return this.distance;
	}

	public GeoPoint() {
		this.location = new Provider();
		this.initialized = false;
	}

}
