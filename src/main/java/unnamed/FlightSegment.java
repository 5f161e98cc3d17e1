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
    /**
     * departTime and arriveTime stay 0 until a string of seven or more characters is set.
     */
    private long departTime;
    private long arriveTime;

    public FlightSegment()
    {
    }

    public final String getAirlineCode()
    {
        return airlineCode;
    }

    public final void setAirlineCode(String s)
    {
        airlineCode = s;
    }

    public final String getArriveDate()
    {
        return arriveDate;
    }

    /**
     * A string of six characters or fewer is stored without parsing, so arriveTime keeps its
     * previous value.
     */
    public final void setArriveDate(String s)
    {
        arriveDate = s;
        // A null string throws at this length check.
        if(s.length() > 6)
        {
            // Only the length is checked, so any string of seven or more characters is passed to
            // parseDate.
            arriveTime = (AppUtils.parseDate(s)).getTime();
            // The formatted results are discarded; only the parse into arriveTime has any effect.
            AppUtils.formatDateTime(arriveTime);
            AppUtils.formatTimeOfDay(arriveTime);
        }
    }

    public final String getCabin()
    {
        return cabin;
    }

    public final void setCabin(String s)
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
        // Same length rule as setArriveDate: seven or more characters are parsed into departTime.
        if(s.length() > 6)
        {
            departTime = (AppUtils.parseDate(s)).getTime();
            // The formatted results are discarded, as in setArriveDate.
            AppUtils.formatDateTime(departTime);
            AppUtils.formatTimeOfDay(departTime);
        }
    }

    public final String getDestinationName()
    {
        return destinationName;
    }

    public final void setDestinationName(String s)
    {
        destinationName = s;
    }

    public final String getDuration()
    {
        return duration;
    }

    public final void setDuration(String s)
    {
        duration = s;
    }

    public final String getEquipment()
    {
        return equipment;
    }

    public final void setEquipment(String s)
    {
        equipment = s;
    }

    public final String getFlightNumber()
    {
        return flightNumber;
    }

    public final void setFlightNumber(String s)
    {
        flightNumber = s;
    }

    public final String getOriginName()
    {
        return originName;
    }

    public final void setOriginName(String s)
    {
        originName = s;
    }

    public final String getAlert()
    {
        return alert;
    }

    public final void setAlert(String s)
    {
        alert = s;
    }

    public final String getFareCode()
    {
        return fareCode;
    }

    public final void setFareCode(String s)
    {
        fareCode = s;
    }

    public final String getLayoverTime()
    {
        return layoverTime;
    }

    public final void setLayoverTime(String s)
    {
        layoverTime = s;
    }

    public final String getLayoverAirport()
    {
        return layoverAirport;
    }

    public final void setLayoverAirport(String s)
    {
        layoverAirport = s;
    }

    public final String getSeatsRemaining()
    {
        return seatsRemaining;
    }

    public final void setSeatsRemaining(String s)
    {
        seatsRemaining = s;
    }
}
