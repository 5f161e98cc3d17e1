package unnamed;

/**
 * 
 * One side of a tracked flight, its departure or its arrival: airport, terminal, gate, delay in
 * minutes, gate time and runway time.
 *
 */
public final class FlightEndpoint {
	
	private String airport;
	private String terminal;
	private String gate;
	private int delay;
	private TimestampValue startDate;
	private TimestampValue endDate;
	
	/**
	 * @return Returns the airport.
	 */
	public final String getLabel() {
		return airport;
	}
	/**
	 * @param airport The airport to set.
	 */
	public final void setLabel(String airport) {
		this.airport = airport;
	}
	
	/**
	 * @return Returns the terminal.
	 */
	public final String getCode() {
		return terminal;
	}
	/**
	 * @param terminal The terminal to set.
	 */
	public final void setCode(String terminal) {
		this.terminal = terminal;
	}
	/**
	 * @return Returns the gate.
	 */
	public final String getRegion() {
		return gate;
	}
	/**
	 * @param gate The gate to set.
	 */
	public final void setRegion(String gate) {
		this.gate = gate;
	}
	/**
	 * @return Returns the delay.
	 */
	public final int getMaxStops() {
		return delay;
	}
	/**
	 * @param delay The delay to set.
	 */
	public final void setMaxStops(int delay) {
		this.delay = delay;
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
