package unnamed;

import java.util.Date;
import java.util.Vector;

public final class Place
{
	private Vector children;
	private String name;
	private String origin;
	private String destination;
	/**
	 * A time of 0 means unset, and the text getters then return what is stored.
	 */
	private long createdTime;
	private String createdText;
	private String createdDisplay;
	private long updatedTime;
	private String updatedText;

	public Place() {
		this.createdTime = 0L;
		this.createdText = "";
		this.createdDisplay = "";
		this.updatedTime = 0L;
		this.updatedText = "";
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Unparsable input leaves the previous time unchanged.
	 */
	public final void setUpdatedTime(String updatedTime) {
		Date date = AppUtils.parseDate(updatedTime);
		if (date != null) {
			this.updatedTime = date.getTime();
		}
	}

	/**
	 * Formats once and caches the result. A later setUpdatedTime does not refresh non-empty text.
	 */
	public final String getUpdatedText() {
		if ((this.updatedTime != 0L) && ((this.updatedText == null) ||
			(this.updatedText.equals(""))))
			this.updatedText = AppUtils.formatDateTime(this.updatedTime);
		return this.updatedText;
	}

	public final void setCreatedTime(String createdTime) {
		Date date = AppUtils.parseDate(createdTime);
		if (date != null) {
			this.createdTime = date.getTime();
		}
	}

	/**
	 * Time-of-day form, cached like getUpdatedText. getCreatedDisplay caches the full date-time
	 * form instead.
	 */
	public final String getCreatedText() {
		if ((this.createdTime != 0L) && ((this.createdText == null) ||
			(this.createdText.equals(""))))
			this.createdText = AppUtils.formatTimeOfDay(this.createdTime);
		return this.createdText;
	}

	/**
	 * Gives the epoch when no created time is set.
	 */
	public final Date getCreatedDate() {
		return new Date(this.createdTime);
	}

	public final String getCreatedDisplay() {
		if ((this.createdTime != 0L) && ((this.createdDisplay == null) ||
			(this.createdDisplay.equals(""))))
			this.createdDisplay = AppUtils.formatDateTime(this.createdTime);
		return this.createdDisplay;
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

	public final Vector getChildren() {
		return this.children;
	}

	public final void setChildren(Vector children) {
		this.children = children;
	}
}
