package unnamed;

/**
 * One flight of a trip's leg, as strings: airline, flight number, departure and arrival times and
 * airports, cabin, equipment, duration, fare code, seats left, an alert and the layover after it.
 * Setting a time string also stores its parsed time.
 */
public final class FlightSegment
{

    private String cabin;
    private String destinationName;
    private String airlineCode;
    private String layoverTime;
    private String departDate;
    private String arriveDate;
    private String fareCode;
    private String layoverAirport;
    private String originName;
    private String flightNumber;
    private String seatsRemaining;
    private String duration;
    private String equipment;
    private String alert;
    private long departTime;
    private long arriveTime;

    public FlightSegment()
    {
    }

    public final String getFromAirport()
    {
        return airlineCode;
    }

    public final void setFromAirport(String s)
    {
        airlineCode = s;
    }

    public final String getReturnDate()
    {
        return arriveDate;
    }

    /**
     * A string of six characters or fewer is stored without parsing, so arriveTime keeps its
     * previous value.
     */
    public final void setReturnDate(String s)
    {
        arriveDate = s;
        // A null string throws at this length check.
        if(s.length() > 6)
        {
            arriveTime = (AppUtils.parseDate(s)).getTime();
            // The formatted results are discarded; only the parse into arriveTime has any effect.
            AppUtils.formatDateTime(arriveTime);
            AppUtils.formatTimeOfDay(arriveTime);
        }
    }

    public final String getSessionId()
    {
        return cabin;
    }

    public final void setSessionId(String s)
    {
        cabin = s;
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
        return destinationName;
    }

    public final void setSearchId(String s)
    {
        destinationName = s;
    }

    public final String getChildren()
    {
        return duration;
    }

    public final void setChildren(String s)
    {
        duration = s;
    }

    public final String getInfants()
    {
        return equipment;
    }

    public final void setInfants(String s)
    {
        equipment = s;
    }

    public final String getSortOrder()
    {
        return flightNumber;
    }

    public final void setSortOrder(String s)
    {
        flightNumber = s;
    }

    public final String getCurrency()
    {
        return originName;
    }

    public final void setCurrency(String s)
    {
        originName = s;
    }

    public final String getTripType()
    {
        return alert;
    }

    public final void setTripType(String s)
    {
        alert = s;
    }

    public final String getCabin()
    {
        return fareCode;
    }

    public final void setCabin(String s)
    {
        fareCode = s;
    }

    public final String getToAirport()
    {
        return layoverTime;
    }

    public final void setToAirport(String s)
    {
        layoverTime = s;
    }

    public final String getFareClass()
    {
        return layoverAirport;
    }

    public final void setFareClass(String s)
    {
        layoverAirport = s;
    }

    public final String getAdults()
    {
        return seatsRemaining;
    }

    public final void setAdults(String s)
    {
        seatsRemaining = s;
    }
}
