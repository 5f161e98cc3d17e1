package unnamed;

import java.util.Vector;

/**
 * Mutable holder for one trip or location record; coordinates start as a two-element array.
 */
public final class TripInfo {
    private int mode;
    private Vector items;
    RecordData category;
    String airportCode;
    String displayName;
    private String country;
    String label;
    private String region;
    int rank;
    private int[] coordinates = new int[2];
    Place arrival;
    Place departure;

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getAirportCode() {
        return airportCode;
    }

    public final void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final RecordData getCategory() {
        return category;
    }

    public final void setCategory(RecordData newCategory) {
        category = newCategory;
    }

    /**
     * Hands out the internal array itself, so a caller's writes change this record.
     */
    public final int[] getCoordinates() {
        return coordinates;
    }

    /**
     * Stores the array given by reference without checking its length, so a later write by the
     * caller changes this record.
     */
    public final void setCoordinates(int[] coords) {
        coordinates = coords;
    }

    public final Place getDeparture() {
        return departure;
    }

    public final void setDeparture(Place departure) {
        this.departure = departure;
    }

    public final String getRegion() {
        return region;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final Place getArrival() {
        return arrival;
    }

    public final void setArrival(Place arrival) {
        this.arrival = arrival;
    }

    public final Vector getItems() {
        return items;
    }

    public final void setItems(Vector newItems) {
        items = newItems;
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }
}
