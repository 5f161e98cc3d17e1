/*
 * Mutable holder for one airline's name, code, phone, website and passenger figure. Every value is
 * kept as a string and nothing is checked, so any of them can be null. Each getter returns exactly
 * what was last stored.
 */
package unnamed;

/**
 * Airline entry of the directory: name, code, phone, website and passengers, as strings.
 */
public final class Airline {
    private String name;
    private String code;
    private String phone;
    private String website;
    private String passengers;

    /**
     * Leaves every field null; the setters fill them in afterwards.
     */
    public Airline() {
    }

    /**
     * Stores the five strings as given, with no checks. Passengers is kept as text, not parsed as
     * a number.
     */
    public Airline(String name, String code, String phone, String website, String passengers) {
        this.name = name;
        this.code = code;
        this.phone = phone;
        this.website = website;
        this.passengers = passengers;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getPassengers() {
        return passengers;
    }

    public final void setPassengers(String passengers) {
        this.passengers = passengers;
    }

    public final String getWebsite() {
        return website;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }

}
