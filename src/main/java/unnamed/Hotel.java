/*
 * Holds one hotel of a search result: its details, providers, cheapest provider, list position and
 * coordinates. computeDistance derives the distance to the city centre from those coordinates.
 * Distance stays 0 until computeDistance is called after the four coordinates are set. The
 * constructor gives a fresh Provider as cheapest, so the getter returns non-null until a caller
 * sets null.
 */
package unnamed;

import java.util.Vector;

public final class Hotel {
	private double latitude;
	private double longitude;
	private double cityLatitude;
	private double cityLongitude;
	private double distance;
	private HotelDetails details = new HotelDetails();
	private String id;
	private Vector providers;
	private Provider cheapestProvider;
	private int position;

	public final HotelDetails getDetails() {
		return this.details;
	}

	public final String getId() {
		return this.id;
	}

	public final void setId(final String idIn) {
		this.id = idIn;
	}

	public final Vector getProviders() {
		return this.providers;
	}

	public final void setProviders(final Vector providersIn) {
		this.providers = providersIn;
	}

	public final void setCheapestProvider(final Provider cheapestProvider) {
		this.cheapestProvider = cheapestProvider;
	}

	public final Provider getCheapestProvider() {
		return this.cheapestProvider;
	}

	public final void setPosition(final int positionIn) {
		this.position = positionIn;
	}

	public final int getPosition() {
		return this.position;
	}

	private boolean initialized = false;

	public final void setLatitude(final double latitudeIn) {
		this.latitude = latitudeIn;
	}

	public final void setLongitude(final double longitudeIn) {
		this.longitude = longitudeIn;
	}

	public final void setCityLatitude(final double cityLatitudeIn) {
		this.cityLatitude = cityLatitudeIn;
	}

	public final void setCityLongitude(final double cityLongitudeIn) {
		this.cityLongitude = cityLongitudeIn;
	}

	/**
	 * Leaves distance in miles between the hotel and the city centre, or 999999 when the hotel's
	 * point is unset.
	 */
	public final void computeDistance() {
		// A latitude or longitude of 0 or -1 counts as unset and yields the 999999 marker.
		if ((this.latitude == 0) || (this.longitude == 0) || (this.latitude == -1)
				|| (this.longitude == -1)) {
			this.distance = 999999;
			return;
		}

		// Flat approximation at 69 miles per degree; longitude degrees shrink by the cosine of the
		// city's latitude in radians.
		final double a = (this.cityLatitude - this.latitude) * 69;
		final double b = (this.cityLongitude - this.longitude)
				* Math.cos(this.cityLatitude / 57.2958279) * 69; // converting degrees to radians
											// 57.2958279
		this.distance = Math.sqrt(a * a + b * b);
		final double rounded;
		if ((rounded = AppUtils.round(this.distance, 1)) != 0) {
			new StringBuffer().append(
					Double.toString(rounded))
					.append(" mi").toString();
		}
	}

	public final double getDistance() {
		return this.distance;
	}

	public Hotel() {
		this.cheapestProvider = new Provider();
		this.initialized = false;
	}

}
