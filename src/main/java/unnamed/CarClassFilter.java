package unnamed;

public final class CarClassFilter extends TextFilter {
    /**
     * active and start are ignored; true and false are always passed up.
     */
    public CarClassFilter(String key, String label, boolean active, boolean start) {
        super(key, label, true, false);
    }

    /**
     * Exact, case-sensitive match of key against the car's class.
     */
    public final boolean matches(CarRecord car) {
        // A car with no class never matches, and a null key throws here.
        return this.key.equals(car.carClass);
    }
}
