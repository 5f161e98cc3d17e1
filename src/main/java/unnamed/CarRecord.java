package unnamed;

import java.util.Vector;

/**
 * Flight-style record with endpoint coordinates and a derived distance with its display text.
 */
public final class CarRecord {

    String departureCode;
    String destinationCode;
    CarInfo details;
    String departureTime;
    int priority;
    private float rating = 0;
    private float score = 0;


    private String airlineName;
    private String status;
    private String aircraft;
    private String gate;
    private String arrivalTime;
    private Vector segments;


    private double fromLatitude;
    private double fromLongitude;
    private double toLatitude;
    private double toLongitude;
    private double distance;
    private String distanceText;
    private String terminal;

    public CarRecord() {
    }

    public final void setDetails(CarInfo value) {
        details = value;
    }

    public final CarInfo getDetails() {
        return details;
    }

    public final void setAirlineName(String value) {
        airlineName = value;
    }

    public final String getAirlineName() {
        return airlineName;
    }

    public final void setScore(float s) {
        score = s;
    }

    public final float getScore() {
        return score;
    }

    public final void setDepartureCode(String value) {
        departureCode = value;
    }

    public final String getDepartureCode() {
        return departureCode;
    }

    public final void setStatus(String value) {
        status = value;
    }

    public final String getStatus() {
        return status;
    }

    public final void setAircraft(String value) {
        aircraft = value;
    }

    public final String getAircraft() {
        return aircraft;
    }

    public final void setGate(String value) {
        gate = value;
    }

    public final String getGate() {
        return gate;
    }

    public final void setDestinationCode(String value) {
        destinationCode = value;
    }

    public final String getDestinationCode() {
        return destinationCode;
    }

    public final void setDepartureTime(String value) {
        departureTime = value;
    }

    public final String getDepartureTime() {
        return departureTime;
    }

    public final void setArrivalTime(String value) {
        arrivalTime = value;
    }

    public final String getArrivalTime() {
        return arrivalTime;
    }

    public final Vector getSegments() {
        return segments;
    }

    public final void setSegments(Vector value) {
        segments = value;
    }

    public final void setPriority(int value) {
        priority = value;
    }

    public final void setFromLatitude(double value) {
        fromLatitude = value;
    }

    public final void setFromLongitude(double value) {
        fromLongitude = value;
    }

    public final void setToLatitude(double value) {
        toLatitude = value;
    }

    public final void setToLongitude(double value) {
        toLongitude = value;
    }

    /**
     * Computes the approximate distance in miles between the two coordinates and stores it with its text
     */
    public final void computeDistance() {
        // A destination coordinate of 0 or -1 counts as missing and gives 999999. The origin is
        // not checked.
        if (toLatitude == 0 || toLongitude == 0 || toLatitude == -1 || toLongitude == -1) {
            distance = 999999.0;
        } else {
            // Flat approximation at 69 miles per degree. Longitude is scaled by the cosine of the
            // origin latitude, converted with 57.2958279 degrees per radian. For example, (40,
            // -75) to (41, -75) gives lat2 = -69, lon2 = 0 and a distance of 69.
            double lat2 = (this.fromLatitude - toLatitude) * 69.0;
            double lon2 = (this.fromLongitude - toLongitude) * Math.cos(this.fromLatitude / 57.2958279) * 69.0;
            distance = Math.sqrt((lat2 * lat2) + (lon2 * lon2));
        }
        double result = AppUtils.round(distance, 1);
        // A rounded zero reads "0 mi" instead of "0.0 mi".
        if (result == 0) {
            distanceText = "0 mi";
        } else {
            distanceText = Double.toString(result) + " mi";
        }
    }

    public final double getDistance() {
        return distance;
    }

    public final String getDistanceText() {
        return distanceText;
    }

    public final void setRating(float t) {
        rating = t;
    }

    public final float getRating() {
        return rating;
    }

    public final void setTerminal(String terminal1) {
        terminal = terminal1;
    }

    public final String getTerminal() {
        return terminal;
    }
}
