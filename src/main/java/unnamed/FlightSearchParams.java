package unnamed;

/**
 * Holds flight search parameters as strings; setting a date string also stores its parsed time.
 */
public final class FlightSearchParams
{

    private String sessionId;
    private String searchId;
    private String fromAirport;
    private String toAirport;
    private String departDate;
    private String returnDate;
    private String cabin;
    private String fareClass;
    private String currency;
    private String sortOrder;
    private String adults;
    private String children;
    private String infants;
    private String tripType;
    private long departTime;
    private long returnTime;

    public FlightSearchParams()
    {
    }

    public final String getFromAirport()
    {
        return fromAirport;
    }

    public final void setFromAirport(String s)
    {
        fromAirport = s;
    }

    public final String getReturnDate()
    {
        return returnDate;
    }

    /**
     * A string of six characters or fewer is stored without parsing, so returnTime keeps its
     * previous value.
     */
    public final void setReturnDate(String s)
    {
        returnDate = s;
        // A null string throws at this length check.
        if(s.length() > 6)
        {
            returnTime = (AppUtils.parseDate(s)).getTime();
            // The formatted results are discarded; only the parse into returnTime has any effect.
            AppUtils.formatDateTime(returnTime);
            AppUtils.formatTimeOfDay(returnTime);
        }
    }

    public final String getSessionId()
    {
        return sessionId;
    }

    public final void setSessionId(String s)
    {
        sessionId = s;
    }

    public final String getDepartDate()
    {
        return departDate;
    }

    /**
     * A string of six characters or fewer is stored without parsing, so departTime keeps its
     * previous value, and a null string throws.
     */
    public final void setDepartDate(String s)
    {
        departDate = s;
        if(s.length() > 6)
        {
            departTime = (AppUtils.parseDate(s)).getTime();
            AppUtils.formatDateTime(departTime);
            AppUtils.formatTimeOfDay(departTime);
        }
    }

    public final String getSearchId()
    {
        return searchId;
    }

    public final void setSearchId(String s)
    {
        searchId = s;
    }

    public final String getChildren()
    {
        return children;
    }

    public final void setChildren(String s)
    {
        children = s;
    }

    public final String getInfants()
    {
        return infants;
    }

    public final void setInfants(String s)
    {
        infants = s;
    }

    public final String getSortOrder()
    {
        return sortOrder;
    }

    public final void setSortOrder(String s)
    {
        sortOrder = s;
    }

    public final String getCurrency()
    {
        return currency;
    }

    public final void setCurrency(String s)
    {
        currency = s;
    }

    public final String getTripType()
    {
        return tripType;
    }

    public final void setTripType(String s)
    {
        tripType = s;
    }

    public final String getCabin()
    {
        return cabin;
    }

    public final void setCabin(String s)
    {
        cabin = s;
    }

    public final String getToAirport()
    {
        return toAirport;
    }

    public final void setToAirport(String s)
    {
        toAirport = s;
    }

    public final String getFareClass()
    {
        return fareClass;
    }

    public final void setFareClass(String s)
    {
        fareClass = s;
    }

    public final String getAdults()
    {
        return adults;
    }

    public final void setAdults(String s)
    {
        adults = s;
    }
}
