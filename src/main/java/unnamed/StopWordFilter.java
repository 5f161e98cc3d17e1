package unnamed;

/**
 * Stops filter of the flight results. The constructor ignores its two flags and always passes true
 * and false.
 */
public final class StopWordFilter extends TripFilter {

    public StopWordFilter(String key, String text, boolean active, boolean enabled) {
        super(key, text, true, false);
    }

    /**
     * stop0 rejects stops containing 0, stop1 those containing 1, and stop2 those containing 2, 3
     * or 4. Any other key accepts everything.
     */
    public final boolean matches(TripInfo trip) {
        String stops = trip.airportCode;
        if (key.equals("stop0") && stops.indexOf("0") >= 0)
            return false;
        if (key.equals("stop1") && stops.indexOf("1") >= 0)
            return false;
        return !key.equals("stop2")
                || stops.indexOf("2") < 0 && stops.indexOf("3") < 0
                && stops.indexOf("4") < 0;
    }
}
