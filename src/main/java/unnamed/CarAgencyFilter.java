package unnamed;

public final class CarAgencyFilter extends TextFilter {
        
    /**
     * active and start are ignored; true and false are always passed up.
     */
    public CarAgencyFilter(String key, String label, boolean active, boolean start) {
        super(key, label, true, false);
    }

    /**
     * A car matches when its agency equals this filter's key; a car without an agency never
     * matches.
     */
    public boolean matches(CarRecord car) {
        return key.equals(car.agencyName);
    }
}
