package unnamed;

/**
 * Flight tracker query kept as one shared instance; beginSearch replaces it with a new
 * flight-number query.
 */
public final class FlightQuery
{

	private String carrier;
	private String flightNumber;
	private long date;
	private static String TYPE_FLIGHT = "flight";
	private static String TYPE_ROUTE = "route";
	private static String TYPE_DEPARTURE = "departure";
	private static String TYPE_ARRIVAL = "arrival";
	private String extraParams;
	private String queryType;
	private AirportCode departureAirport;
	private AirportCode arrivalAirport;
	private int dayIndex;
	private int monthIndex;
	private int hourIndex;
	private int minuteIndex;
	private static FlightQuery instance = null;

	public final String getExtraParams()
	{
		return extraParams;
	}

	public final String getCarrier()
	{
		return carrier;
	}

	public final String getFlightNumber()
	{
		return flightNumber;
	}

	public final long getDate()
	{
		return date;
	}

	private FlightQuery(String s, String s1, long l)
	{
		extraParams = "";
		departureAirport = null;
		arrivalAirport = null;
		dayIndex = 0;
		monthIndex = 0;
		hourIndex = 0;
		minuteIndex = 0;
		carrier = "";
		flightNumber = "";
		date = 0L;
		// The -1 indexes mean "not chosen", and buildUrl then leaves the matching time and jitter
		// parts empty.
		minuteIndex = -1;
		hourIndex = -1;
		monthIndex = -1;
		dayIndex = -1;
		arrivalAirport = null;
		departureAirport = null;
		queryType = TYPE_FLIGHT;
		extraParams = "";
		// A carrier shorter than two characters after trimming is dropped, leaving it "", which
		// validate reports as 1019.
		if(s != null && s.trim().length() >= 2)
		{
			s = s.trim();
			// Only the text before the first colon is kept, so "ab:Name" becomes carrier "AB".
			if(s.indexOf(":") >= 0)
				s = s.substring(0, s.indexOf(":"));
			carrier = s.toUpperCase();
		}
		if(s1 != null)
			flightNumber = s1;
		date = l;
	}

	public static void beginSearch(String s, String s1, long l)
	{
		beginSearchWithExtra(s, s1, l, "");
	}

	public static void beginSearchWithExtra(String s, String s1, long l, String s2)
	{
		instance = new FlightQuery(s, s1, l);
		instance.queryType = TYPE_FLIGHT;
		instance.extraParams = s2;
	}

	public static FlightQuery getInstance()
	{
		if(instance == null)
			instance = new FlightQuery("", "", 0L);
		return instance;
	}

	private static boolean hasAirport(AirportCode airportcode)
	{
		return airportcode != null && !AppUtils.isEmpty(airportcode.getCode());
	}

	public final String buildUrl()
	{
		String s = "";
		String s1 = "";
		String s2 = "";
		String s3 = "";
		String s4 = (new StringBuffer()).append("querytype=").append(queryType)
				.toString();
		// Hours under 10 get a leading zero, so an entry of 7 yields "07" in the "-07:00" date
		// suffix.
		if(dayIndex >= 0)
			s = (new StringBuffer()).append(AppConfig.hourIndexes[dayIndex] >= 10 ? ""
					: "0").append(AppConfig.hourIndexes[dayIndex]).toString();
		if(monthIndex >= 0)
			s2 = (new StringBuffer()).append(AppConfig.hourIndexes[monthIndex] >= 10 ? ""
					: "0").append(AppConfig.hourIndexes[monthIndex]).toString();
		if(hourIndex >= 0)
			s1 = (new StringBuffer()).append("")
					.append(AppConfig.layoverHours[hourIndex]).toString();
		if(minuteIndex >= 0)
			s3 = (new StringBuffer()).append("")
					.append(AppConfig.layoverHours[minuteIndex]).toString();
		String s11;
		if(queryType.equals(TYPE_ROUTE))
		{
			// This passes when only one airport is set, and the URL then dereferences the other,
			// which may be null.
			if(!hasAirport(departureAirport) && !hasAirport(arrivalAirport))
				return null;
			s11 = (new StringBuffer()).append(s4).append("&depairport=")
					.append(departureAirport.getCode()).append("&arrairport=")
					.append(arrivalAirport.getCode()).append("&airline=")
					.append(carrier).append("&depdate=")
					.append(AppUtils.formatDate(date, "yyyymmdd")).toString();
		} else
		if(queryType.equals(TYPE_DEPARTURE))
		{
			if(!hasAirport(departureAirport))
				return null;
			s11 = (new StringBuffer()).append(s4).append("&depairport=")
					.append(departureAirport.getCode()).append("&airline=")
					.append(carrier).append("&depdate=")
					.append(AppUtils.formatDate(date, "yyyymmdd")).append("-")
					.append(s).append(":00&jitter=").append(s1).toString();
		} else
		if(queryType.equals(TYPE_ARRIVAL))
		{
			if(!hasAirport(arrivalAirport))
				return null;
			s11 = (new StringBuffer()).append(s4).append("&arrairport=")
					.append(arrivalAirport.getCode()).append("&airline=")
					.append(carrier).append("&arrdate=")
					.append(AppUtils.formatDate(date, "yyyymmdd")).append("-")
					.append(s2).append(":00&jitter=").append(s3).toString();
		} else
		{
			s11 = (new StringBuffer()).append(s4).append("&airline=")
					.append(carrier).append("&flight=").append(flightNumber)
					.append("&depdate=").append(AppUtils.formatDate(date, "yyyymmdd"))
					.toString();
		}
		return (new StringBuffer()).append(AppConfig.flightTrackerUrl).append(s11)
				.toString();
	}

	/**
	 * Returns 5000 when the fields required by the current query type are present, otherwise an
	 * error code for ErrorMessages.
	 */
	public final int validate()
	{
		if(queryType.equals(TYPE_FLIGHT))
		{
			if(carrier == null || carrier.equals(""))
				return 1019;
			if(flightNumber == null || flightNumber.equals(""))
				return 1020;
		} else
		if(queryType.equals(TYPE_ROUTE))
		{
			if(!hasAirport(departureAirport))
				return ErrorMessages.NO_DEPARTURE_AIRPORT;
			if(!hasAirport(arrivalAirport))
				return ErrorMessages.NO_ARRIVAL_AIRPORT;
		} else
		if(queryType.equals(TYPE_DEPARTURE))
		{
			if(!hasAirport(departureAirport))
				return ErrorMessages.NO_DEPARTURE_AIRPORT;
		} else
		if(queryType.equals(TYPE_ARRIVAL) && !hasAirport(arrivalAirport))
			return ErrorMessages.NO_ARRIVAL_AIRPORT;
		return 5000;
	}
}
