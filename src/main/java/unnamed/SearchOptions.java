package unnamed;

/**
 * Plain holder for search options. Setters store what they are given without validation.
 */
public final class SearchOptions {

    private String currency;
    /**
     * Starts empty rather than null, so getSortOrder returns "" before any set. The other strings
     * start null.
     */
    private String sortOrder = "";
    private boolean includeNoPrice;
    private String hotelName;
    private String checkIn;
    private String checkOut;
    private String chainName;
    private boolean onlyRated;
    private boolean breakfastIncluded;
    private boolean nonSmoking;
    private boolean freeCancel;
    private boolean refundable;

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
        return onlyRated;
    }

    public void setIncludeNoPrice(boolean var) {
        onlyRated = var;
    }

    public boolean isOnlyRated() {
        return breakfastIncluded;
    }

    public void setOnlyRated(boolean var) {
        breakfastIncluded = var;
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
        checkIn = var;
    }

    public void setFreeCancel(boolean var) {
        freeCancel = var;
    }

    public boolean isNonSmoking() {
        return nonSmoking;
    }

    public void setCheckIn(String var) {
        checkOut = var;
    }

    public void setNonSmoking(boolean var) {
        nonSmoking = var;
    }

    public String getChainName() {
        return this.chainName;
    }

    public String getCheckOut() {
        return checkIn;
    }

    public String getCheckIn() {
        return checkOut;
    }

    public boolean isBreakfastIncluded() {
        return includeNoPrice;
    }

    public void setHotelName(String var) {
        hotelName = var;
    }

    public void setBreakfastIncluded(boolean var) {
        includeNoPrice = var;
    }

    public String getHotelName() {
        return this.hotelName;
    }
}
