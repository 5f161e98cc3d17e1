package unnamed;

/**
 * 
 * Class that implements trip options for trip plan
 *
 */
public final class TripOptions {
	
	private String label;
	private String code;
	private String region;
	private int maxStops;
	private TimestampValue startDate;
	private TimestampValue endDate;
	
	/**
	 * @return Returns the label.
	 */
	public final String getLabel() {
		return label;
	}
	/**
	 * @param code The label to set.
	 */
	public final void setLabel(String code) {
		this.label = code;
	}
	
	/**
	 * @return Returns the code.
	 */
	public final String getCode() {
		return code;
	}
	/**
	 * @param code The code to set.
	 */
	public final void setCode(String code) {
		this.code = code;
	}
	/**
	 * @return Returns the region.
	 */
	public final String getRegion() {
		return region;
	}
	/**
	 * @param region The region to set.
	 */
	public final void setRegion(String region) {
		this.region = region;
	}
	/**
	 * @return Returns the maxStops.
	 */
	public final int getMaxStops() {
		return maxStops;
	}
	/**
	 * @param maxStops The maxStops to set.
	 */
	public final void setMaxStops(int maxStops) {
		this.maxStops = maxStops;
	}
	/**
	 * @return Returns the startDate.
	 */
	public final TimestampValue getStartDate() {
		return startDate;
	}
	/**
	 * @param startDate The startDate to set.
	 */
	public final void setStartDate(TimestampValue startDate) {
		this.startDate = startDate;
	}
	/**
	 * @return Returns the endDate.
	 */
	public final TimestampValue getEndDate() {
		return endDate;
	}
	/**
	 * @param endDate The endDate to set.
	 */
	public final void setEndDate(TimestampValue endDate) {
		this.endDate = endDate;
	}
	
}
