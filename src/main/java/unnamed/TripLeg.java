/*
 * Holds one trip leg: airline code, origin, destination, a vector of segments, and two instants
 * kept as epoch milliseconds. setCreatedTime parses the departure and setUpdatedTime the arrival.
 * Their text forms are formatted on first request and cached. A time of 0 means unset, so no text
 * is produced for it.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

public final class TripLeg
{
	private Vector segments;
	private String airlineCode;
	private String origin;
	private String destination;
	private long departTime;
	private String departText;
	private String departDisplay;
	private long arriveTime;
	private String arriveText;

	public TripLeg() {
		this.departTime = 0L;
		this.departText = "";
		this.departDisplay = "";
		this.arriveTime = 0L;
		this.arriveText = "";
	}

	public final String getAirlineCode() {
		return this.airlineCode;
	}

	public final void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	/**
	 * A string that parses to null leaves the previous arrival time in place.
	 */
	public final void setUpdatedTime(String arriveTime) {
		Date date = AppUtils.parseDate(arriveTime);
		if (date != null) {
			this.arriveTime = date.getTime();
		}
	}

	/**
	 * Formats only when a time is set and no text is cached yet. Once cached, the text stays even
	 * if setUpdatedTime later changes the time.
	 */
	public final String getUpdatedText() {
		if ((this.arriveTime != 0L) && ((this.arriveText == null) ||
			(this.arriveText.equals(""))))
			this.arriveText = AppUtils.formatDateTime(this.arriveTime);
		return this.arriveText;
	}

	public final void setCreatedTime(String departTime) {
		Date date = AppUtils.parseDate(departTime);
		if (date != null) {
			this.departTime = date.getTime();
		}
	}

	/**
	 * Uses a time-of-day format and is cached separately from getCreatedDisplay, which formats the
	 * same departure time as date and time.
	 */
	public final String getCreatedText() {
		if ((this.departTime != 0L) && ((this.departText == null) ||
			(this.departText.equals(""))))
			this.departText = AppUtils.formatTimeOfDay(this.departTime);
		return this.departText;
	}

	/**
	 * Gives the epoch when no departure time is set.
	 */
	public final Date getCreatedDate() {
		return new Date(this.departTime);
	}

	public final String getCreatedDisplay() {
		if ((this.departTime != 0L) && ((this.departDisplay == null) ||
			(this.departDisplay.equals(""))))
			this.departDisplay = AppUtils.formatDateTime(this.departTime);
		return this.departDisplay;
	}

	public final String getDestination() {
		return this.destination;
	}

	public final void setDestination(String destination) {
		this.destination = destination;
	}

	public final String getOrigin() {
		return this.origin;
	}

	public final void setOrigin(String origin) {
		this.origin = origin;
	}

	public final Vector getSegments() {
		return this.segments;
	}

	public final void setSegments(Vector segments) {
		this.segments = segments;
	}
}
