/*
 * Keeps one shared flight-tracker query and turns it into a request URL. beginSearch and
 * beginSearchWithExtra replace the shared instance, and getInstance hands it out, creating an
 * empty one if none exists. validate checks that the fields needed by the query type are present.
 * buildUrl appends the parameters for that type to AppConfig.flightTrackerUrl: carrier and flight
 * number for a flight lookup, or airports with hour and jitter indexes for route, departure and
 * arrival lookups.
 */
package unnamed;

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
	private int departHourIndex;
	private int arriveHourIndex;
	private int departJitterIndex;
	private int arriveJitterIndex;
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

	private FlightQuery(String airline, String number, long day)
	{
		extraParams = "";
		departureAirport = null;
		arrivalAirport = null;
		departHourIndex = 0;
		arriveHourIndex = 0;
		departJitterIndex = 0;
		arriveJitterIndex = 0;
		carrier = "";
		flightNumber = "";
		date = 0L;
		// These later assignments override the ones above, so the hour and jitter indexes end at
		// -1, which buildUrl reads as not chosen, and the type ends as flight.
		arriveJitterIndex = -1;
		departJitterIndex = -1;
		arriveHourIndex = -1;
		departHourIndex = -1;
		arrivalAirport = null;
		departureAirport = null;
		queryType = TYPE_FLIGHT;
		extraParams = "";
		// The carrier is kept only when at least two characters remain after trimming; everything
		// from the first colon on is dropped and the rest is upper-cased, so " ba:British "
		// becomes "BA". Shorter or null input leaves it empty, which validate reports as 1019.
		if(airline != null && airline.trim().length() >= 2)
		{
			airline = airline.trim();
			if(airline.indexOf(":") >= 0)
				airline = airline.substring(0, airline.indexOf(":"));
			carrier = airline.toUpperCase();
		}
		if(number != null)
			flightNumber = number;
		date = day;
	}

	public static void beginSearch(String airline, String number, long day)
	{
		beginSearchWithExtra(airline, number, day, "");
	}

	public static void beginSearchWithExtra(String airline, String number, long day, String extra)
	{
		// Each call replaces the shared instance, so any query built earlier is discarded; the
		// extra text is stored exactly as passed.
		instance = new FlightQuery(airline, number, day);
		instance.queryType = TYPE_FLIGHT;
		instance.extraParams = extra;
	}

	public static FlightQuery getInstance()
	{
		// The fallback query has an empty carrier and flight number, so validate returns 1019 for
		// it.
		if(instance == null)
			instance = new FlightQuery("", "", 0L);
		return instance;
	}

	private static boolean hasAirport(AirportCode airport)
	{
		return airport != null && !AppUtils.isEmpty(airport.getCode());
	}

	public final String buildUrl()
	{
		String departHour = "";
		String departJitter = "";
		String arriveHour = "";
		String arriveJitter = "";
		String typeParam = (new StringBuffer()).append("querytype=").append(queryType)
				.toString();
		// Hours below 10 get a leading zero, so 7 becomes "07" and 14 stays "14"; an index of -1
		// leaves the string empty.
		if(departHourIndex >= 0)
			departHour = (new StringBuffer()).append(AppConfig.hourIndexes[departHourIndex] >= 10 ? ""
					: "0").append(AppConfig.hourIndexes[departHourIndex]).toString();
		if(arriveHourIndex >= 0)
			arriveHour = (new StringBuffer()).append(AppConfig.hourIndexes[arriveHourIndex] >= 10 ? ""
					: "0").append(AppConfig.hourIndexes[arriveHourIndex]).toString();
		if(departJitterIndex >= 0)
			departJitter = (new StringBuffer()).append("")
					.append(AppConfig.layoverHours[departJitterIndex]).toString();
		if(arriveJitterIndex >= 0)
			arriveJitter = (new StringBuffer()).append("")
					.append(AppConfig.layoverHours[arriveJitterIndex]).toString();
		String query;
		// A route is built only when at least one airport is set; it returns null only when
		// neither is.
		if(queryType.equals(TYPE_ROUTE))
		{
			if(!hasAirport(departureAirport) && !hasAirport(arrivalAirport))
				return null;
			query = (new StringBuffer()).append(typeParam).append("&depairport=")
					.append(departureAirport.getCode()).append("&arrairport=")
					.append(arrivalAirport.getCode()).append("&airline=")
					.append(carrier).append("&depdate=")
					.append(AppUtils.formatDate(date, "yyyymmdd")).toString();
		} else
		if(queryType.equals(TYPE_DEPARTURE))
		{
			if(!hasAirport(departureAirport))
				return null;
			// Departure and arrival lookups append "-", the padded hour and ":00" to the date,
			// then the jitter value, so hour 7 gives "-07:00&jitter=" followed by the layover
			// entry.
			query = (new StringBuffer()).append(typeParam).append("&depairport=")
					.append(departureAirport.getCode()).append("&airline=")
					.append(carrier).append("&depdate=")
					.append(AppUtils.formatDate(date, "yyyymmdd")).append("-")
					.append(departHour).append(":00&jitter=").append(departJitter).toString();
		} else
		if(queryType.equals(TYPE_ARRIVAL))
		{
			if(!hasAirport(arrivalAirport))
				return null;
			query = (new StringBuffer()).append(typeParam).append("&arrairport=")
					.append(arrivalAirport.getCode()).append("&airline=")
					.append(carrier).append("&arrdate=")
					.append(AppUtils.formatDate(date, "yyyymmdd")).append("-")
					.append(arriveHour).append(":00&jitter=").append(arriveJitter).toString();
		} else
		{
			// Any type other than route, departure or arrival lands here and uses only carrier,
			// flight number and date.
			query = (new StringBuffer()).append(typeParam).append("&airline=")
					.append(carrier).append("&flight=").append(flightNumber)
					.append("&depdate=").append(AppUtils.formatDate(date, "yyyymmdd"))
					.toString();
		}
		// No separator is inserted between the configured URL and the query.
		return (new StringBuffer()).append(AppConfig.flightTrackerUrl).append(query)
				.toString();
	}

	/**
	 * Returns 5000 when the query is usable, or else the code of the first missing field; checks
	 * run in order, so a query lacking both carrier and flight number gives 1019.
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
		// An unrecognised query type also counts as valid.
		return 5000;
	}
}
