package unnamed;

public final class ExcludeNameFilter extends Filter2 {

    public ExcludeNameFilter(String name, String value, boolean enabled, boolean visible) {
        // Always passes true for both flags, ignoring the enabled and visible arguments.
        super(name, value, true, true);
    }

    /**
     * Rejects a trip when any arrival or departure item matches the label by currency or search
     * id, or when the trip label contains it.
     */
    public final boolean matches(TripInfo trip) {
        if ((trip.arrival != null) && (trip.arrival.getChildren() != null) && (trip.arrival.getChildren().size() > 0)) {
            for (int i = 0; i < trip.arrival.getChildren().size(); i++) {
                FlightSearchParams item = (FlightSearchParams) trip.arrival.getChildren().elementAt(i);
                if (item.getCurrency().equals(getLabel())) {
                    return false;
                }
                if (item.getSearchId().equals(getLabel())) {
                    return false;
                }
            }
        }

        if ((trip.departure != null) && (trip.departure.getChildren() != null) && (trip.departure.getChildren().size() > 0)) {
            for (int i = 0; i < trip.departure.getChildren().size(); i++) {
                FlightSearchParams item = (FlightSearchParams) trip.departure.getChildren().elementAt(i);
                if (item.getCurrency().equals(getLabel())) {
                    return false;
                }
                if (item.getSearchId().equals(getLabel())) {
                    return false;
                }
            }
        }

        if ((trip.label != null) && (trip.label.indexOf(getLabel()) != -1)) {
            return false;
        }
        return true;
    }
}
