package unnamed;

/**
 * Filter that rejects trips whose arrival items or display name
 * contain the filter value.
 * 
 */
public final class UniqueResultFilter extends Filter2 {
	public UniqueResultFilter(String name, String value, boolean exclusive,
			boolean inverse) {
		// The exclusive and inverse arguments are ignored; both flags are always passed to the
		// superclass as true.
		super(name, value, true, true);
	}

	/**
	 * Returns false if any arrival item of the given trip has the filter
	 * value as its origin airport, or if the trip's display name contains
	 * the filter value; otherwise returns true.
	 * @param trip The trip result to be tested.
	 * @return True if the given trip does not match the value of this filter; otherwise false.
	 */
	public final boolean matches(final TripInfo trip) {
		// Origin airports must equal the value exactly. The display name matches if it contains
		// the value anywhere.
		for (int i = 0; i < trip.arrival.getChildren().size(); i++) {
			FlightSearchParams param = (FlightSearchParams) trip.arrival.getChildren().elementAt(i);
			if (param.getFromAirport().equals(this.getValue())) {
				return false;
			}
		}
		if(trip.displayName.indexOf(this.getValue()) != -1) return false;
		return true;
	}
}
