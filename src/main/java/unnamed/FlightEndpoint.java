package unnamed;

/**
 * 
 * One side of a tracked flight, its departure or its arrival: airport, terminal, gate, delay in
 * minutes, gate time and runway time.
 *
 */
public final class FlightEndpoint {
	
	/**
	 * All text and time fields stay null until set, and delay stays 0.
	 */
	private String airport;
	private String terminal;
	private String gate;
	/**
	 * Delay is in minutes. An unset delay reads as 0, the same as a flight with no delay.
	 */
	private int delay;
	private TimestampValue startDate;
	private TimestampValue endDate;
	
	/**
	 * @return Returns the airport.
	 */
	public final String getAirport() {
		return airport;
	}
	/**
	 * @param airport The airport to set.
	 */
	public final void setAirport(String airport) {
		this.airport = airport;
	}
	
	/**
	 * @return Returns the terminal.
	 */
	public final String getTerminal() {
		return terminal;
	}
	/**
	 * @param terminal The terminal to set.
	 */
	public final void setTerminal(String terminal) {
		this.terminal = terminal;
	}
	/**
	 * @return Returns the gate.
	 */
	public final String getGate() {
		return gate;
	}
	/**
	 * @param gate The gate to set.
	 */
	public final void setGate(String gate) {
		this.gate = gate;
	}
	/**
	 * @return Returns the delay.
	 */
	public final int getDelay() {
		return delay;
	}
	/**
	 * @param delay The delay to set.
	 */
	public final void setDelay(int delay) {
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
