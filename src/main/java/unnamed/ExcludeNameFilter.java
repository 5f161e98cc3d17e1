/*
 * Trip filter that rejects a trip when the filter's label equals the origin or destination name of
 * any flight segment on either leg, or appears inside the trip's label text. The constructor
 * always passes true for both flags to TripFilter, whatever enabled and visible are.
 */
package unnamed;

public final class ExcludeNameFilter extends TripFilter {

    public ExcludeNameFilter(String name, String value, boolean enabled, boolean visible) {
        super(name, value, true, true);
    }

    /**
     * Rejects a trip when a flight of its outbound or return leg leaves from or arrives at the
     * airport named by the label, or when the trip's layovers contain it.
     */
    public final boolean matches(TripInfo trip) {
        // The arrival leg is checked before the departure leg; a leg that is null or has a null or
        // empty segment list is skipped.
        if ((trip.arrival != null) && (trip.arrival.getSegments() != null) && (trip.arrival.getSegments().size() > 0)) {
            for (int i = 0; i < trip.arrival.getSegments().size(); i++) {
                FlightSegment segment = (FlightSegment) trip.arrival.getSegments().elementAt(i);
                // Names are compared with exact, case-sensitive equals, so the label must match
                // the whole airport name.
                if (segment.getOriginName().equals(getLabel())) {
                    return false;
                }
                if (segment.getDestinationName().equals(getLabel())) {
                    return false;
                }
            }
        }

        if ((trip.departure != null) && (trip.departure.getSegments() != null) && (trip.departure.getSegments().size() > 0)) {
            for (int i = 0; i < trip.departure.getSegments().size(); i++) {
                FlightSegment segment = (FlightSegment) trip.departure.getSegments().elementAt(i);
                if (segment.getOriginName().equals(getLabel())) {
                    return false;
                }
                if (segment.getDestinationName().equals(getLabel())) {
                    return false;
                }
            }
        }

        // Unlike the segment checks, this is a substring test, so the label matching any part of
        // trip.label rejects the trip.
        if ((trip.label != null) && (trip.label.indexOf(getLabel()) != -1)) {
            return false;
        }
        return true;
    }
}
