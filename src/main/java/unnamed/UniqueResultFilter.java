package unnamed;

/**
 * Airline filter of the flight results: rejects trips that fly the
 * airline of its key.
 * 
 */
public final class UniqueResultFilter extends TripFilter {
	public UniqueResultFilter(String key, String text, boolean active,
			boolean enabled) {
		// The active and enabled arguments are ignored; both flags are always passed to the
		// superclass as true.
		super(key, text, true, true);
	}

	/**
	 * Returns false if any flight of the trip's outbound leg has the filter
	 * key as its airline code, or if the trip's airline code contains
	 * the filter key; otherwise returns true.
	 * @param trip The trip result to be tested.
	 * @return True if the given trip does not match the value of this filter; otherwise false.
	 */
	public final boolean matches(final TripInfo trip) {
		// A flight's airline code must equal the key exactly. The trip's airline code matches if
		// it contains the key anywhere.
		for (int i = 0; i < trip.arrival.getSegments().size(); i++) {
			FlightSegment segment = (FlightSegment) trip.arrival.getSegments().elementAt(i);
			if (segment.getAirlineCode().equals(this.getKey())) {
				return false;
			}
		}
		if(trip.displayName.indexOf(this.getKey()) != -1) return false;
		return true;
	}
}
