/*
 * Plain mutable holder: its getters return the stored references and its setters store the given
 * values as they are, with no checks. Several fields are package-private, so code in the package
 * can read or write them directly. label and rank have setters but no getters.
 */
package unnamed;

import java.util.Vector;

/**
 * One flight search result: its outbound and return legs, its providers and the cheapest of them,
 * airlines, stops, layovers, duration and id. The stop counts start as a two-element array.
 */
public final class TripInfo {
    /**
     * Stays 0 until setServerIndex is called.
     */
    private int serverIndex;
    /**
     * Starts null, so getProviders returns null until setProviders is called.
     */
    private Vector providers;
    FlightProvider category;
    String airportCode;
    String displayName;
    private String airlineNames;
    String label;
    private String id;
    int rank;
    /**
     * getStopCounts hands out this array itself, so writes through it change the trip, and
     * setStopCounts may replace it with an array of any length.
     */
    private int[] stopCounts = new int[2];
    TripLeg arrival;
    TripLeg departure;

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final String getAirlineNames() {
        return airlineNames;
    }

    public final void setAirlineNames(String airlineNames) {
        this.airlineNames = airlineNames;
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

    public final FlightProvider getCategory() {
        return category;
    }

    public final void setCategory(FlightProvider provider) {
        category = provider;
    }

    public final int[] getStopCounts() {
        return stopCounts;
    }

    public final void setStopCounts(int[] stopCounts) {
        this.stopCounts = stopCounts;
    }

    public final TripLeg getDeparture() {
        return departure;
    }

    public final void setDeparture(TripLeg departure) {
        this.departure = departure;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final TripLeg getArrival() {
        return arrival;
    }

    public final void setArrival(TripLeg arrival) {
        this.arrival = arrival;
    }

    public final Vector getProviders() {
        return providers;
    }

    public final void setProviders(Vector providers) {
        this.providers = providers;
    }

    public final int getServerIndex() {
        return serverIndex;
    }

    public final void setServerIndex(int serverIndex) {
        this.serverIndex = serverIndex;
    }
}
