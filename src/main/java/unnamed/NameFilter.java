package unnamed;

public final class NameFilter extends TextFilter {
    /**
     * selected and access are ignored; true and false are always passed up.
     */
    public NameFilter(String name, String value, boolean selected, boolean access) {
        super(name, value, true, false);
    }

    /**
     * Exact, case-sensitive match of key against departureTime.
     */
    public final boolean matches(CarRecord e) {
        return this.key.equals(e.departureTime);
    }
}
