package unnamed;

public final class AgencyEntry extends TextFilter {
        
    public AgencyEntry(String name, String code, boolean countable, boolean numeric) {
        super(name, code, true, false);
    }

    /**
     * A car matches when its departureCode equals this filter's key; a null departureCode never
     * matches.
     */
    public boolean matches(CarRecord car) {
        return key.equals((car).departureCode);
    }
}
