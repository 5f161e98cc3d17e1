/*
 * Holds hotel search choices: currency, sort order, hotel and chain names, check-in and check-out
 * strings, and six boolean filters. Every setter stores its argument as given, with no validation,
 * null check or check that check-in comes before check-out. The class keeps no other logic, so any
 * rule about valid values lies with the callers that fill or read it.
 */
package unnamed;

public final class SearchOptions {

    private String currency;
    /**
     * Starts as an empty string, unlike the other string fields, which stay null until set.
     */
    private String sortOrder = "";
    /**
     * Like every boolean filter here, it starts false until its setter is called.
     */
    private boolean breakfastIncluded;
    private String hotelName;
    /**
     * Held as a plain string; no date format is parsed or enforced.
     */
    private String checkOut;
    private String checkIn;
    private String chainName;
    private boolean includeNoPrice;
    private boolean onlyRated;
    private boolean nonSmoking;
    private boolean freeCancel;
    private boolean refundable;

    /**
     * Accepts any value, including null, which replaces the empty-string default.
     */
    public void setSortOrder(String var) {
        sortOrder = var;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String var) {
        currency = var;
    }

    public boolean isIncludeNoPrice() {
        return includeNoPrice;
    }

    public void setIncludeNoPrice(boolean var) {
        includeNoPrice = var;
    }

    public boolean isOnlyRated() {
        return onlyRated;
    }

    public void setOnlyRated(boolean var) {
        onlyRated = var;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setChainName(String var) {
        this.chainName = var;
    }

    public void setRefundable(boolean var) {
        refundable = var;
    }

    public boolean isFreeCancel() {
        return freeCancel;
    }

    public void setCheckOut(String var) {
        checkOut = var;
    }

    public void setFreeCancel(boolean var) {
        freeCancel = var;
    }

    public boolean isNonSmoking() {
        return nonSmoking;
    }

    public void setCheckIn(String var) {
        checkIn = var;
    }

    public void setNonSmoking(boolean var) {
        nonSmoking = var;
    }

    public String getChainName() {
        return this.chainName;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public boolean isBreakfastIncluded() {
        return breakfastIncluded;
    }

    public void setHotelName(String var) {
        hotelName = var;
    }

    public void setBreakfastIncluded(boolean var) {
        breakfastIncluded = var;
    }

    public String getHotelName() {
        return this.hotelName;
    }
}
