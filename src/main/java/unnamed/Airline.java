package unnamed;

/**
 * Plain holder of trip fields as strings, with no parsing or validation.
 */
public final class Airline {
    private String origin;
    private String destination;
    private String departureDate;
    private String returnDate;
    private String hotelName;

    public Airline() {
    }

    public Airline(String origin, String destination, String departureDate, String returnDate, String hotelName) {
        this.origin = origin;
        this.destination = destination;
        // The five-argument constructor leaves both dates null whatever is passed. They are set
        // only through setDepartureDate and setReturnDate.
        this.departureDate = null;
        this.returnDate = null;
        this.hotelName = hotelName;
    }

    public final String getDestination() {
        return destination;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    public final String getOrigin() {
        return origin;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final String getDepartureDate() {
        return departureDate;
    }

    public final void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public final String getHotelName() {
        return hotelName;
    }

    public final void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public final String getReturnDate() {
        return returnDate;
    }

    public final void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

}
