package unnamed;

/**
 * The constructor ignores its visibility and duplicate flags and always passes true and false.
 */
public final class StopWordFilter extends Filter2 {

    public StopWordFilter(String label, String itemFilter, boolean isVisible, boolean removeDuplicate) {
        super(label, itemFilter, true, false);
    }

    /**
     * stop0 rejects codes containing 0, stop1 those containing 1, and stop2 those containing 2, 3
     * or 4. Any other label accepts everything.
     */
    public final boolean matches(TripInfo item) {
        String code = item.airportCode;
        if (label.equals("stop0") && code.indexOf("0") >= 0)
            return false;
        if (label.equals("stop1") && code.indexOf("1") >= 0)
            return false;
        return !label.equals("stop2")
                || code.indexOf("2") < 0 && code.indexOf("3") < 0
                && code.indexOf("4") < 0;
    }
}
