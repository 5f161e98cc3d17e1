/*
 * Holds one car search result as plain settable fields and derives the straight-line distance from
 * the search point to the rental agency. The four coordinate setters must run before
 * computeDistance, which fills distance and distanceText for their getters; changing a coordinate
 * later has no effect until computeDistance runs again. position is set here but has no getter.
 */
package unnamed;

import java.util.Vector;

/**
 * One car of the car search results: its class, make, agency, price, mileage, features and
 * rental providers, with the search place and agency coordinates and the distance between them.
 */
public final class CarRecord {

    String agencyName;
    String make;
    CarProvider bestProvider;
    String carClass;
    int position;
    /**
     * Both mpg and price stay 0 until their setters run.
     */
    private float mpg = 0;
    private float price = 0;


    private String priceText;
    private String agencyAddress;
    private String agencyCity;
    private String agencyIcon;
    private String thumbnailPath;
    private Vector providers;


    /**
     * Coordinates are in degrees, since computeDistance divides the from-latitude by degrees per
     * radian before taking its cosine.
     */
    private double fromLatitude;
    private double fromLongitude;
    private double toLatitude;
    private double toLongitude;
    private double distance;
    private String distanceText;
    private String features;

    public CarRecord() {
    }

    public final void setBestProvider(CarProvider value) {
        bestProvider = value;
    }

    public final CarProvider getBestProvider() {
        return bestProvider;
    }

    public final void setPriceText(String value) {
        priceText = value;
    }

    public final String getPriceText() {
        return priceText;
    }

    public final void setPrice(float value) {
        price = value;
    }

    public final float getPrice() {
        return price;
    }

    public final void setAgencyName(String value) {
        agencyName = value;
    }

    public final String getAgencyName() {
        return agencyName;
    }

    public final void setAgencyAddress(String value) {
        agencyAddress = value;
    }

    public final String getAgencyAddress() {
        return agencyAddress;
    }

    public final void setAgencyCity(String value) {
        agencyCity = value;
    }

    public final String getAgencyCity() {
        return agencyCity;
    }

    public final void setAgencyIcon(String value) {
        agencyIcon = value;
    }

    public final String getAgencyIcon() {
        return agencyIcon;
    }

    public final void setMake(String value) {
        make = value;
    }

    public final String getMake() {
        return make;
    }

    public final void setCarClass(String value) {
        carClass = value;
    }

    public final String getCarClass() {
        return carClass;
    }

    public final void setThumbnailPath(String value) {
        thumbnailPath = value;
    }

    public final String getThumbnailPath() {
        return thumbnailPath;
    }

    public final Vector getProviders() {
        return providers;
    }

    public final void setProviders(Vector value) {
        providers = value;
    }

    public final void setPosition(int value) {
        position = value;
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
        // A to-coordinate of 0 or -1 counts as missing and gives the sentinel distance 999999
        // instead of a computed one.
        if (toLatitude == 0 || toLongitude == 0 || toLatitude == -1 || toLongitude == -1) {
            distance = 999999.0;
        } else {
            // Flat-earth approximation: about 69 miles per degree of latitude, with the longitude
            // gap shrunk by the cosine of the from-latitude. Example: from (40, -75) to (41, -75)
            // gives lat2 = -69 and lon2 = 0, so distance is 69.0.
            double lat2 = (this.fromLatitude - toLatitude) * 69.0;
            double lon2 = (this.fromLongitude - toLongitude) * Math.cos(this.fromLatitude / 57.2958279) * 69.0;
            distance = Math.sqrt((lat2 * lat2) + (lon2 * lon2));
        }
        // The distance is rounded to one decimal only for the text; the stored distance keeps full
        // precision.
        double result = AppUtils.round(distance, 1);
        // A rounded zero is written as "0 mi" rather than the "0.0 mi" that Double.toString would
        // give.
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

    public final void setMpg(float value) {
        mpg = value;
    }

    public final float getMpg() {
        return mpg;
    }

    public final void setFeatures(String value) {
        features = value;
    }

    public final String getFeatures() {
        return features;
    }
}
