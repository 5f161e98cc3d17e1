/*
 * Holds the application's global settings as static state. This includes a list of selectable
 * sites, the service URLs derived from the chosen host, tag-code tables for three response
 * formats, and a table of fixed time-zone offsets. The static initializer builds the site list,
 * restores the saved site index through the user record, selects the current site and derives
 * every URL before any other member can be used. saveSiteIndex and selectSite read and write the
 * record: a site index, a results-per-page index, and a name. selectSite fills that name with the
 * current site's currency code and later matches it back by substring. Other code reads the public
 * fields directly, and setBaseUrl rebuilds the URL fields whenever the host changes.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * All members are static, so every caller shares one copy of this state. None of the methods
 * synchronizes access to it.
 */
public class AppConfig {

	public static boolean keepAlive = false;
	public static boolean debugMode = false;
	/**
	 * When true, getActiveSiteNames counts every site with a non-empty URL, not only those whose
	 * isSecure returns true.
	 */
	public static boolean includeAllSites = false;
	/**
	 * Both fields are overwritten in selectSite from the saved index into resultsPerPageOptions;
	 * for example, index 2 gives 250. The initial 100 stands only when no record is loaded.
	 */
	public static int resultsPerPage = 100, currentResultsPerPage = 100;
	public static int maxResultCount = 2000;
	/**
	 * Lookup tables filled once in the static block. The three response tables map tag names to
	 * boxed Integer codes; timeZoneOffsets maps time-zone ids to boxed Long offsets in
	 * milliseconds.
	 */
	public static Hashtable searchResponseKeys, flightResponseKeys, carResponseKeys, timeZoneOffsets, flightStatusKeys;
	/**
	 * Initial value only: updateUrls assigns another agent string on every call, and the static
	 * block reaches it through setBaseUrl. Class initialization finishes before outside code can
	 * read the field, so this literal is replaced before outside code sees it.
	 */
	public static String userAgent = "TravelSearchBlackBerry/1.0";
	/**
	 * Single boxed tag for the airline dictionary. flightResponseKeys stores this same object
	 * under the airlines key, so the value has one named definition that other code can compare
	 * against.
	 */
	public static final Integer airlinesTag = new Integer(42);
	/**
	 * These URL fields start as null and are assigned in updateUrls from baseUrl. They change
	 * together only when setBaseUrl or updateUrls runs; assigning baseUrl alone leaves them
	 * pointing at the previous host.
	 */
	public static String baseUrl, termsUrl, helpUrl;
	public static String serverUrl, sessionUrl, searchUrl, flightSearchUrl, registerUrl, airlinesUrl, smartyUrl, unsignedJadUrl,
	signedJadUrl, betaSignedJadUrl, betaJadUrl, stageUnsignedJadUrl, stageSignedJadUrl, unsignedJarUrl, signedJarUrl, stageSignedJarUrl, stageUnsignedJarUrl,
	betaJarUrl, betaSignedJarUrl;
	public static String valueOne = "1", valueTwo = "2", valueThree = "3";
	/**
	 * updateUrls assigns every field on this line. fareAlertUrl and chartUrl also carry the
	 * current site's currency code, so they depend on currentSite as well as on the host.
	 */
	public static String fareAlertUrl, chartUrl, hotelSearchUrl, feedbackUrl, flightDetailsUrl, hotelDetailsUrl, flightTrackerUrl = "", carSearchUrl, detailsUrl, cookieUrl;
	public static String copyrightNotice = "TravelSearch. All Rights Reserved";
	public static String deviceId, twitterUrl, deviceIdHash;
	public static String applicationStoreName = "application_ifo_rms", settingsStoreName = "settings_ifo_rms";
	public static String carSearchStoreName = "Car_Search_rms";
	public static String flightSearchStoreName = "Flight_Search_rms";
	public static String flightTracksStoreName = "Flight_Tracks_rms";
	public static String hotelSearchStoreName = "Hotel_Search_rms";
	public static String searchingMessage = "Searching ...";
	/**
	 * defaultSite is the entry picked by saved index in saveSiteIndex; currentSite is the entry
	 * picked by name match in selectSite. Both refer to elements of sites. updateUrls reads
	 * currentSite, while getSiteKey reads defaultSite.
	 */
	public static Site currentSite, defaultSite;
	/**
	 * Ordered list of Site entries, and positions matter: the saved record stores an index into
	 * it, and loadSavedSite keeps only indexes 0 to 4, the five country entries added first in
	 * initSites. It is declared above the static block, so it already exists when initSites fills
	 * it.
	 */
	private static Vector sites = new Vector();
	public static boolean menuOnHold = false;
	/**
	 * The saved record keeps an index into this array, and selectSite parses the chosen entry to
	 * an int. Stored indexes must therefore stay between 0 and 3.
	 */
	public static final String[] resultsPerPageOptions = new String[] { "50", "100", "250", "500" };
	/**
	 * Hour labels for 0 to 23, filled in initSites. hourIndexes below takes its length from this
	 * array, so the two always have 24 slots together.
	 */
	private static String[] hourLabels = new String[24];
	/**
	 * Filled with 0 to 23 in initSites, so hourIndexes[i] pairs with hourLabels[i].
	 */
	public static int[] hourIndexes = new int[hourLabels.length];
	public static int[] layoverHours = new int[] { 1, 2, 3, 4, 5, 6 };
	/**
	 * One minute, 60 000 ms.
	 */
	public static long refreshIntervalMillis = 60000L;
	public static int defaultIndexLimit = 5;
	
	/**
	 * constructs a list of valid sites by website and language
	 */
	static {

		// The static block runs once, on first use of the class, after the field initializers
		// above it, so sites and hourLabels already exist when initSites runs. The four calls
		// below must keep their order. initSites fills the list; loadSavedSite sets defaultSite;
		// initDefaultSite sets currentSite, which falls back to defaultSite; and setBaseUrl then
		// builds URLs that read currentSite.
		String[] resultsPerPageLabels = new String[] { "50", "100", "250", "500", "Unlimited" };
		String[] layoverTimes = new String[] { "1 hr", "2 hrs", "3 hrs", "4 hrs", "5 hrs", "6 hrs" };

		// initialize valid sites
		initSites();
		
		// load the site data from the saved user record
		loadSavedSite();
		
		// initialize the default site
		initDefaultSite();
		
		// set the base url from the default site
		setBaseUrl(defaultSite.getUrl());
		
		// Tag codes for the flight status response. Departure and arrival keys share codes:
		// DEPARTUREGATE and ARRIVALGATE both map to 5, and both city keys map to 15. A code alone
		// therefore does not say which end of the flight a value belongs to; that must come from
		// context.
		flightStatusKeys = new Hashtable();
		flightStatusKeys.put("AVAILABLE", new Integer(0));
		flightStatusKeys.put("BEGIN:D:FLIGHTSTATUS", new Integer(1));
		
		// static values to add to the flight history record
		flightStatusKeys.put("AIRLINECODE", new Integer(9));
		flightStatusKeys.put("FLIGHTNUMBER", new Integer(10));
		flightStatusKeys.put("STATUSCODE", new Integer(11));
		flightStatusKeys.put("FLIGHTHISTORYID", new Integer(12));
		
		// departure info to add to the flight history record
		flightStatusKeys.put("DEPARTURECITY", new Integer(15));
		flightStatusKeys.put("DEPARTUREAIRPORT", new Integer(3));
		flightStatusKeys.put("DEPARTURETERMINAL", new Integer(4));
		flightStatusKeys.put("DEPARTUREGATE", new Integer(5));
		flightStatusKeys.put("DEPARTUREDELAY", new Integer(6));
		flightStatusKeys.put("DEPARTUREGATETIME", new Integer(13));
		flightStatusKeys.put("DEPARTURERUNWAYTIME", new Integer(14));
		
		// arrival info to add to the flight history record
		flightStatusKeys.put("ARRIVALCITY", new Integer(15));
		flightStatusKeys.put("ARRIVALAIRPORT", new Integer(3));
		flightStatusKeys.put("ARRIVALTERMINAL", new Integer(4));
		flightStatusKeys.put("ARRIVALGATE", new Integer(5));
		flightStatusKeys.put("ARRIVALDELAY", new Integer(6));
		flightStatusKeys.put("ARRIVALGATETIME", new Integer(13));
		flightStatusKeys.put("ARRIVALRUNWAYTIME", new Integer(14));
		
		// marks the end of the flight status response
		flightStatusKeys.put("END:D:FLIGHTSTATUS", new Integer(8));
		// Each id maps to one offset computed by parseGmtOffset while the class loads. The table
		// holds a single value per id and never varies with the date, so an id is always given the
		// offset written here. Hashtable.put replaces the value on a repeated key, so for any id
		// entered twice the later line would win.
		timeZoneOffsets = new Hashtable();
		//timezone offsets
		timeZoneOffsets.put("MIT", parseGmtOffset("GMT -11:00"));
		timeZoneOffsets.put("Pacific/Apia", parseGmtOffset("GMT -11:00"));
		timeZoneOffsets.put("Pacific/Midway", parseGmtOffset("GMT -11:00"));
		timeZoneOffsets.put("Pacific/Niue", parseGmtOffset("GMT -11:00"));
		timeZoneOffsets.put("Pacific/Pago_Pago", parseGmtOffset("GMT -11:00"));
		timeZoneOffsets.put("Pacific/Samoa", parseGmtOffset("GMT -11:00"));
		timeZoneOffsets.put("US/Samoa", parseGmtOffset("GMT -11:00"));

		// Worked example: for GMT -10:00 the hour part -10 gives -36000000 ms and the minutes give
		// 0, so each id in this group maps to -36000000.
		timeZoneOffsets.put("America/Adak", parseGmtOffset("GMT -10:00"));
		timeZoneOffsets.put("America/Atka", parseGmtOffset("GMT -10:00"));
		timeZoneOffsets.put("HST", parseGmtOffset("GMT -10:00"));
		timeZoneOffsets.put("Pacific/Fakaofo", parseGmtOffset("GMT -10:00"));
		timeZoneOffsets.put("Pacific/Honolulu", parseGmtOffset("GMT -10:00"));
		timeZoneOffsets.put("Pacific/Johnston", parseGmtOffset("GMT -10:00"));
		timeZoneOffsets.put("Pacific/Rarotonga", parseGmtOffset("GMT -10:00"));
		timeZoneOffsets.put("Pacific/Tahiti", parseGmtOffset("GMT -10:00"));
		timeZoneOffsets.put("SystemV/HST10", parseGmtOffset("GMT -10:00"));
		timeZoneOffsets.put("US/Aleutian", parseGmtOffset("GMT -10:00"));
		timeZoneOffsets.put("US/Hawaii", parseGmtOffset("GMT -10:00"));

		// Half-hour offsets keep the sign: GMT -9:30 gives -32400000 for the hours plus -1800000
		// for the minutes, since the minutes copy the negative sign, for a total of -34200000 ms.
		timeZoneOffsets.put("Pacific/Marquesas", parseGmtOffset("GMT -9:30"));

		timeZoneOffsets.put("AST", parseGmtOffset("GMT -9:00"));
		timeZoneOffsets.put("America/Anchorage", parseGmtOffset("GMT -9:00"));
		timeZoneOffsets.put("America/Juneau", parseGmtOffset("GMT -9:00"));
		timeZoneOffsets.put("America/Nome", parseGmtOffset("GMT -9:00"));
		timeZoneOffsets.put("America/Yakutat", parseGmtOffset("GMT -9:00"));
		timeZoneOffsets.put("Pacific/Gambier", parseGmtOffset("GMT -9:00"));
		timeZoneOffsets.put("SystemV/YST9", parseGmtOffset("GMT -9:00"));
		timeZoneOffsets.put("SystemV/YST9YDT", parseGmtOffset("GMT -9:00"));
		timeZoneOffsets.put("US/Alaska", parseGmtOffset("GMT -9:00"));

		// GMT -8:00 parses to -28800000 ms, that is 8 × 3 600 000 with the sign from the hour
		// part.
		timeZoneOffsets.put("America/Dawson", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("America/Ensenada", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("America/Los_Angeles", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("America/Tijuana", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("America/Vancouver", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("America/Whitehorse", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("Canada/Pacific", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("Canada/Yukon", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("Mexico/BajaNorte", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("PST", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("PST8PDT", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("Pacific/Pitcairn", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("SystemV/PST8", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("SystemV/PST8PDT", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("US/Pacific", parseGmtOffset("GMT -8:00"));
		timeZoneOffsets.put("US/Pacific-New", parseGmtOffset("GMT -8:00"));

		timeZoneOffsets.put("America/Boise", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Cambridge_Bay", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Chihuahua", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Dawson_Creek", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Denver", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Edmonton", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Hermosillo", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Inuvik", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Mazatlan", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Phoenix", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Shiprock", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("America/Yellowknife", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("Canada/Mountain", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("MST", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("MST7MDT", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("Mexico/BajaSur", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("Navajo", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("PNT", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("SystemV/MST7", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("SystemV/MST7MDT", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("US/Arizona", parseGmtOffset("GMT -7:00"));
		timeZoneOffsets.put("US/Mountain", parseGmtOffset("GMT -7:00"));

		timeZoneOffsets.put("America/Belize", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Cancun", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Chicago", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Costa_Rica", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/El_Salvador", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Guatemala", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Indiana/Knox", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Indiana/Tell_City", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Knox_IN", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Managua", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Menominee", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Merida", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Mexico_City", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Monterrey", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/North_Dakota/Center", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/North_Dakota/New_Salem", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Rainy_River", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Rankin_Inlet", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Regina", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Swift_Current", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Tegucigalpa", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("America/Winnipeg", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("CST", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("CST6CDT", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("Canada/Central", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("Canada/East-Saskatchewan", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("Canada/Saskatchewan", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("Chile/EasterIsland", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("Mexico/General", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("Pacific/Easter", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("Pacific/Galapagos", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("SystemV/CST6", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("SystemV/CST6CDT", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("US/Central", parseGmtOffset("GMT -6:00"));
		timeZoneOffsets.put("US/Indiana-Starke", parseGmtOffset("GMT -6:00"));

		// GMT -5:00 parses to -18000000 ms; every id listed in this block shares that value.
		timeZoneOffsets.put("America/Atikokan", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Bogota", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Cayman", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Coral_Harbour", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Detroit", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Eirunepe", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Fort_Wayne", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Grand_Turk", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Guayaquil", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Havana", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Indiana/Indianapolis", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Indiana/Marengo", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Indiana/Petersburg", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Indiana/Vevay", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Indiana/Vincennes", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Indiana/Winamac", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Indianapolis", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Iqaluit", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Jamaica", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Kentucky/Louisville", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Kentucky/Monticello", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Lima", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Louisville", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Montreal", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Nassau", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/New_York", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Nipigon", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Panama", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Pangnirtung", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Port-au-Prince", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Porto_Acre", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Resolute", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Rio_Branco", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Thunder_Bay", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("America/Toronto", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("Brazil/Acre", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("Canada/Eastern", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("Cuba", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("EST", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("EST5EDT", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("IET", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("Jamaica", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("SystemV/EST5", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("SystemV/EST5EDT", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("US/East-Indiana", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("US/Eastern", parseGmtOffset("GMT -5:00"));
		timeZoneOffsets.put("US/Michigan", parseGmtOffset("GMT -5:00"));

		// GMT -4:30 yields -14400000 for the hours plus -1800000 for the minutes, a total of
		// -16200000 ms.
		timeZoneOffsets.put("America/Caracas", parseGmtOffset("GMT -4:30"));

		timeZoneOffsets.put("America/Anguilla", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Antigua", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Aruba", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Asuncion", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Barbados", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Blanc-Sablon", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Boa_Vista", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Campo_Grande", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Cuiaba", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Curacao", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Dominica", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Glace_Bay", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Goose_Bay", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Grenada", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Guadeloupe", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Guyana", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Halifax", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/La_Paz", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Manaus", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Marigot", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Martinique", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Moncton", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Montserrat", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Port_of_Spain", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Porto_Velho", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Puerto_Rico", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Santiago", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Santo_Domingo", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/St_Barthelemy", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/St_Kitts", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/St_Lucia", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/St_Thomas", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/St_Vincent", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Thule", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Tortola", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("America/Virgin", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("Antarctica/Palmer", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("Atlantic/Bermuda", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("Atlantic/Stanley", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("Brazil/West", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("Canada/Atlantic", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("Chile/Continental", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("PRT", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("SystemV/AST4", parseGmtOffset("GMT -4:00"));
		timeZoneOffsets.put("SystemV/AST4ADT", parseGmtOffset("GMT -4:00"));

		// GMT -3:30 yields -10800000 plus -1800000, a total of -12600000 ms.
		timeZoneOffsets.put("America/St_Johns", parseGmtOffset("GMT -3:30"));
		timeZoneOffsets.put("CNT", parseGmtOffset("GMT -3:30"));
		timeZoneOffsets.put("Canada/Newfoundland", parseGmtOffset("GMT -3:30"));

		timeZoneOffsets.put("AGT", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Araguaina", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Argentina/Buenos_Aires", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Argentina/Catamarca", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Argentina/ComodRivadavia", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Argentina/Cordoba", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Argentina/Jujuy", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Argentina/La_Rioja", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Argentina/Mendoza", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Argentina/Rio_Gallegos", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Argentina/San_Juan", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Argentina/San_Luis", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Argentina/Tucuman", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Argentina/Ushuaia", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Bahia", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Belem", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Buenos_Aires", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Catamarca", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Cayenne", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Cordoba", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Fortaleza", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Godthab", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Jujuy", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Maceio", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Mendoza", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Miquelon", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Montevideo", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Paramaribo", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Recife", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("America/Rosario", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("America/Sao_Paulo", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("Antarctica/Rothera", parseGmtOffset("GMT -3:00"));
		timeZoneOffsets.put("BET", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("Brazil/East", parseGmtOffset("GMT -2:00"));

		timeZoneOffsets.put("America/Noronha", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("Atlantic/South_Georgia", parseGmtOffset("GMT -2:00"));
		timeZoneOffsets.put("Brazil/DeNoronha", parseGmtOffset("GMT -2:00"));

		timeZoneOffsets.put("America/Scoresbysund", parseGmtOffset("GMT -1:00"));
		timeZoneOffsets.put("Atlantic/Azores", parseGmtOffset("GMT -1:00"));
		timeZoneOffsets.put("Atlantic/Cape_Verde", parseGmtOffset("GMT -1:00"));

		// For GMT +0:00 the plus sign is stripped, 0 parses to 0 and the minutes are 0, so these
		// ids all map to 0.
		timeZoneOffsets.put("Africa/Abidjan", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Accra", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Bamako", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Banjul", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Bissau", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Casablanca", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Conakry", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Dakar", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/El_Aaiun", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Freetown", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Lome", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Monrovia", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Nouakchott", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Ouagadougou", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Sao_Tome", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Africa/Timbuktu", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("America/Danmarkshavn", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Atlantic/Canary", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Atlantic/Faeroe", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Atlantic/Faroe", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Atlantic/Madeira", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Atlantic/Reykjavik", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Atlantic/St_Helena", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Eire", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Etc/Greenwich", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Etc/UCT", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Etc/UTC", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Etc/Universal", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Etc/Zulu", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Europe/Belfast", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Europe/Dublin", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Europe/Guernsey", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Europe/Isle_of_Man", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Europe/Jersey", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Europe/Lisbon", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Europe/London", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("GB", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("GB-Eire", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("GMT", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Greenwich", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Iceland", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Portugal", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("UCT", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("UTC", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Universal", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("WET", parseGmtOffset("GMT +0:00"));
		timeZoneOffsets.put("Zulu", parseGmtOffset("GMT +0:00"));

		// For GMT +1:00 the plus sign is removed before parsing, so 1 becomes 3600000 ms.
		timeZoneOffsets.put("Africa/Algiers", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Bangui", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Brazzaville", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Ceuta", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Douala", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Kinshasa", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Lagos", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Libreville", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Luanda", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Malabo", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Ndjamena", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Niamey", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Porto-Novo", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Tunis", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Africa/Windhoek", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Arctic/Longyearbyen", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Atlantic/Jan_Mayen", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("CET", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("ECT", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Amsterdam", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Andorra", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Belgrade", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Berlin", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Bratislava", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Brussels", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Budapest", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Copenhagen", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Gibraltar", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Ljubljana", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Luxembourg", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Madrid", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Malta", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Monaco", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Oslo", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Paris", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Podgorica", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Prague", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Rome", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/San_Marino", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Sarajevo", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Skopje", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Stockholm", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Tirane", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Vaduz", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Vatican", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Vienna", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Warsaw", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Zagreb", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Europe/Zurich", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("MET", parseGmtOffset("GMT +1:00"));
		timeZoneOffsets.put("Poland", parseGmtOffset("GMT +1:00"));

		timeZoneOffsets.put("ART", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Blantyre", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Bujumbura", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Cairo", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Gaborone", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Harare", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Johannesburg", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Kigali", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Lubumbashi", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Lusaka", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Maputo", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Maseru", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Mbabane", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Africa/Tripoli", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Asia/Amman", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Asia/Beirut", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Asia/Damascus", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Asia/Gaza", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Asia/Istanbul", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Asia/Jerusalem", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Asia/Nicosia", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Asia/Tel_Aviv", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("CAT", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("EET", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Egypt", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Athens", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Bucharest", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Chisinau", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Helsinki", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Istanbul", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Kaliningrad", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Kiev", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Mariehamn", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Minsk", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Nicosia", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Riga", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Simferopol", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Sofia", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Tallinn", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Tiraspol", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Uzhgorod", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Vilnius", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Europe/Zaporozhye", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Israel", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Libya", parseGmtOffset("GMT +2:00"));
		timeZoneOffsets.put("Turkey", parseGmtOffset("GMT +2:00"));

		timeZoneOffsets.put("Africa/Addis_Ababa", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Africa/Asmara", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Africa/Asmera", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Africa/Dar_es_Salaam", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Africa/Djibouti", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Africa/Kampala", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Africa/Khartoum", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Africa/Mogadishu", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Africa/Nairobi", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Antarctica/Syowa", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Asia/Aden", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Asia/Baghdad", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Asia/Bahrain", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Asia/Kuwait", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Asia/Qatar", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Asia/Riyadh", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("EAT", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Europe/Moscow", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Europe/Volgograd", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Indian/Antananarivo", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Indian/Comoro", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("Indian/Mayotte", parseGmtOffset("GMT +3:00"));
		timeZoneOffsets.put("W-SU", parseGmtOffset("GMT +3:00"));

		// Positive half hours add directly: GMT +3:30 gives 10800000 + 1800000 = 12600000 ms.
		timeZoneOffsets.put("Asia/Tehran", parseGmtOffset("GMT +3:30"));
		timeZoneOffsets.put("Iran", parseGmtOffset("GMT +3:30"));

		timeZoneOffsets.put("Asia/Baku", parseGmtOffset("GMT +4:00"));
		timeZoneOffsets.put("Asia/Dubai", parseGmtOffset("GMT +4:00"));
		timeZoneOffsets.put("Asia/Muscat", parseGmtOffset("GMT +4:00"));
		timeZoneOffsets.put("Asia/Tbilisi", parseGmtOffset("GMT +4:00"));
		timeZoneOffsets.put("Asia/Yerevan", parseGmtOffset("GMT +4:00"));
		timeZoneOffsets.put("Europe/Samara", parseGmtOffset("GMT +4:00"));
		timeZoneOffsets.put("Indian/Mahe", parseGmtOffset("GMT +4:00"));
		timeZoneOffsets.put("Indian/Mauritius", parseGmtOffset("GMT +4:00"));
		timeZoneOffsets.put("Indian/Reunion", parseGmtOffset("GMT +4:00"));
		timeZoneOffsets.put("NET", parseGmtOffset("GMT +4:00"));

		timeZoneOffsets.put("Asia/Kabul", parseGmtOffset("GMT +4:30"));

		timeZoneOffsets.put("Asia/Aqtau", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Asia/Aqtobe", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Asia/Ashgabat", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Asia/Ashkhabad", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Asia/Dushanbe", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Asia/Karachi", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Asia/Oral", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Asia/Samarkand", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Asia/Tashkent", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Asia/Yekaterinburg", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Indian/Kerguelen", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("Indian/Maldives", parseGmtOffset("GMT +5:00"));
		timeZoneOffsets.put("PLT", parseGmtOffset("GMT +5:00"));

		timeZoneOffsets.put("Asia/Calcutta", parseGmtOffset("GMT +5:30"));
		timeZoneOffsets.put("Asia/Colombo", parseGmtOffset("GMT +5:30"));
		timeZoneOffsets.put("Asia/Kolkata", parseGmtOffset("GMT +5:30"));
		timeZoneOffsets.put("IST", parseGmtOffset("GMT +5:30"));

		// Quarter-hour minutes are handled the same way: GMT +5:45 gives 18000000 + 2700000 =
		// 20700000 ms.
		timeZoneOffsets.put("Asia/Katmandu", parseGmtOffset("GMT +5:45"));

		timeZoneOffsets.put("Antarctica/Mawson", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Antarctica/Vostok", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Asia/Almaty", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Asia/Bishkek", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Asia/Dacca", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Asia/Dhaka", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Asia/Novosibirsk", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Asia/Omsk", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Asia/Qyzylorda", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Asia/Thimbu", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Asia/Thimphu", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("BST", parseGmtOffset("GMT +6:00"));
		timeZoneOffsets.put("Indian/Chagos", parseGmtOffset("GMT +6:00"));

		timeZoneOffsets.put("Asia/Rangoon", parseGmtOffset("GMT +6:30"));
		timeZoneOffsets.put("Indian/Cocos", parseGmtOffset("GMT +6:30"));

		timeZoneOffsets.put("Antarctica/Davis", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("Asia/Bangkok", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("Asia/Ho_Chi_Minh", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("Asia/Hovd", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("Asia/Jakarta", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("Asia/Krasnoyarsk", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("Asia/Phnom_Penh", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("Asia/Pontianak", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("Asia/Saigon", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("Asia/Vientiane", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("Indian/Christmas", parseGmtOffset("GMT +7:00"));
		timeZoneOffsets.put("VST", parseGmtOffset("GMT +7:00"));

		timeZoneOffsets.put("Antarctica/Casey", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Brunei", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Chongqing", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Chungking", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Harbin", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Hong_Kong", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Irkutsk", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Kashgar", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Kuala_Lumpur", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Kuching", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Macao", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Macau", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Makassar", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Manila", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Shanghai", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Singapore", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Taipei", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Ujung_Pandang", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Ulaanbaatar", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Ulan_Bator", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Asia/Urumqi", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Australia/Perth", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Australia/West", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("CTT", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Hongkong", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("PRC", parseGmtOffset("GMT +8:00"));
		timeZoneOffsets.put("Singapore", parseGmtOffset("GMT +8:00"));

		// GMT +8:45 gives 28800000 + 2700000 = 31500000 ms.
		timeZoneOffsets.put("Australia/Eucla", parseGmtOffset("GMT +8:45"));

		timeZoneOffsets.put("Asia/Choibalsan", parseGmtOffset("GMT +9:00"));
		timeZoneOffsets.put("Asia/Dili", parseGmtOffset("GMT +9:00"));
		timeZoneOffsets.put("Asia/Jayapura", parseGmtOffset("GMT +9:00"));
		timeZoneOffsets.put("Asia/Pyongyang", parseGmtOffset("GMT +9:00"));
		timeZoneOffsets.put("Asia/Seoul", parseGmtOffset("GMT +9:00"));
		timeZoneOffsets.put("Asia/Tokyo", parseGmtOffset("GMT +9:00"));
		timeZoneOffsets.put("Asia/Yakutsk", parseGmtOffset("GMT +9:00"));
		timeZoneOffsets.put("JST", parseGmtOffset("GMT +9:00"));
		timeZoneOffsets.put("Japan", parseGmtOffset("GMT +9:00"));
		timeZoneOffsets.put("Pacific/Palau", parseGmtOffset("GMT +9:00"));
		timeZoneOffsets.put("ROK", parseGmtOffset("GMT +9:00"));

		timeZoneOffsets.put("ACT", parseGmtOffset("GMT +9:30"));

		timeZoneOffsets.put("Australia/Adelaide", parseGmtOffset("GMT +10:30"));
		timeZoneOffsets.put("Australia/Broken_Hill", parseGmtOffset("GMT +10:30"));
		timeZoneOffsets.put("Australia/Darwin", parseGmtOffset("GMT +9:30"));
		timeZoneOffsets.put("Australia/North", parseGmtOffset("GMT +9:30"));
		timeZoneOffsets.put("Australia/South", parseGmtOffset("GMT +10:30"));
		timeZoneOffsets.put("Australia/Yancowinna", parseGmtOffset("GMT +10:30"));

		timeZoneOffsets.put("AET", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Antarctica/DumontDUrville", parseGmtOffset("GMT +10:00"));
		timeZoneOffsets.put("Asia/Sakhalin", parseGmtOffset("GMT +10:00"));
		timeZoneOffsets.put("Asia/Vladivostok", parseGmtOffset("GMT +10:00"));
		timeZoneOffsets.put("Australia/ACT", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Australia/Brisbane", parseGmtOffset("GMT +10:00"));
		timeZoneOffsets.put("Australia/Canberra", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Australia/Currie", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Australia/Hobart", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Australia/Lindeman", parseGmtOffset("GMT +10:00"));
		timeZoneOffsets.put("Australia/Melbourne", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Australia/NSW", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Australia/Queensland", parseGmtOffset("GMT +10:00"));
		timeZoneOffsets.put("Australia/Sydney", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Australia/Tasmania", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Australia/Victoria", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Pacific/Guam", parseGmtOffset("GMT +10:00"));
		timeZoneOffsets.put("Pacific/Port_Moresby", parseGmtOffset("GMT +10:00"));
		timeZoneOffsets.put("Pacific/Saipan", parseGmtOffset("GMT +10:00"));
		timeZoneOffsets.put("Pacific/Truk", parseGmtOffset("GMT +10:00"));
		timeZoneOffsets.put("Pacific/Yap", parseGmtOffset("GMT +10:00"));

		timeZoneOffsets.put("Australia/LHI", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Australia/Lord_Howe", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Asia/Magadan", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Pacific/Efate", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Pacific/Guadalcanal", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Pacific/Kosrae", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Pacific/Noumea", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("Pacific/Ponape", parseGmtOffset("GMT +11:00"));
		timeZoneOffsets.put("SST", parseGmtOffset("GMT +11:00"));

		timeZoneOffsets.put("Pacific/Norfolk", parseGmtOffset("GMT +11:30"));

		timeZoneOffsets.put("Antarctica/McMurdo", parseGmtOffset("GMT +13:00"));
		timeZoneOffsets.put("Antarctica/South_Pole", parseGmtOffset("GMT +13:00"));
		timeZoneOffsets.put("Asia/Anadyr", parseGmtOffset("GMT +12:00"));
		timeZoneOffsets.put("Asia/Kamchatka", parseGmtOffset("GMT +12:00"));
		timeZoneOffsets.put("Kwajalein", parseGmtOffset("GMT +12:00"));
		timeZoneOffsets.put("NST", parseGmtOffset("GMT +13:00"));
		timeZoneOffsets.put("NZ", parseGmtOffset("GMT +13:00"));
		timeZoneOffsets.put("Pacific/Auckland", parseGmtOffset("GMT +13:00"));
		timeZoneOffsets.put("Pacific/Fiji", parseGmtOffset("GMT +12:00"));
		timeZoneOffsets.put("Pacific/Funafuti", parseGmtOffset("GMT +12:00"));
		timeZoneOffsets.put("Pacific/Kwajalein", parseGmtOffset("GMT +12:00"));
		timeZoneOffsets.put("Pacific/Majuro", parseGmtOffset("GMT +12:00"));
		timeZoneOffsets.put("Pacific/Nauru", parseGmtOffset("GMT +12:00"));
		timeZoneOffsets.put("Pacific/Tarawa", parseGmtOffset("GMT +12:00"));
		timeZoneOffsets.put("Pacific/Wake", parseGmtOffset("GMT +12:00"));
		timeZoneOffsets.put("Pacific/Wallis", parseGmtOffset("GMT +12:00"));

		// GMT +13:45 gives 46800000 + 2700000 = 49500000 ms.
		timeZoneOffsets.put("NZ-CHAT", parseGmtOffset("GMT +13:45"));
		timeZoneOffsets.put("Pacific/Chatham", parseGmtOffset("GMT +13:45"));

		timeZoneOffsets.put("Pacific/Enderbury", parseGmtOffset("GMT +13:00"));
		timeZoneOffsets.put("Pacific/Tongatapu", parseGmtOffset("GMT +13:00"));

		// The offsets in this table run from -11:00 to +14:00, that is -39600000 to 50400000 ms,
		// well within the range of a long.
		timeZoneOffsets.put("Pacific/Kiritimati", parseGmtOffset("GMT +14:00"));
		
		// add tags for the server response
		searchResponseKeys = new Hashtable();
		// Tag codes for search and hotel results. Several names carry the same code in all three
		// response tables, for example search 26, searchid 1, count 3, price 8, id 39, providers
		// 45, provider 46 and url 52. Not every shared name does: citylat and citylon have other
		// codes here than in carResponseKeys.
		searchResponseKeys.put("search", new Integer(26));
		searchResponseKeys.put("searchid", new Integer(1));
		searchResponseKeys.put("count", new Integer(3));
		searchResponseKeys.put("hotels", new Integer(30));
		searchResponseKeys.put("hotel", new Integer(31));
		searchResponseKeys.put("id", new Integer(39));
		searchResponseKeys.put("morepending", new Integer(6));
		searchResponseKeys.put("price", new Integer(8));
		searchResponseKeys.put("stars", new Integer(32));
		searchResponseKeys.put("name", new Integer(33));
		searchResponseKeys.put("phone", new Integer(34));
		searchResponseKeys.put("address", new Integer(35));
		searchResponseKeys.put("city", new Integer(36));
		searchResponseKeys.put("pricehistorylo", new Integer(37));
		searchResponseKeys.put("pricehistoryhi", new Integer(38));
		searchResponseKeys.put("searchresult", new Integer(24));
		searchResponseKeys.put("region", new Integer(40));
		searchResponseKeys.put("country", new Integer(50));
		searchResponseKeys.put("providers", new Integer(45));
		searchResponseKeys.put("provider", new Integer(46));
		searchResponseKeys.put("url", new Integer(52));
		searchResponseKeys.put("site", new Integer(51));
		searchResponseKeys.put("currency", new Integer(53));
		searchResponseKeys.put("citylat", new Integer(101));
		searchResponseKeys.put("citylon", new Integer(102));
		searchResponseKeys.put("lat", new Integer(54));
		searchResponseKeys.put("lon", new Integer(55));
		searchResponseKeys.put("dictionaries", new Integer(41));
		searchResponseKeys.put("brand", new Integer(59));

		// add this tag to mark the end of the server response
		searchResponseKeys.put("end", new Integer(2001));
			
		// add tags for the flight server response
		flightResponseKeys = new Hashtable();
		
		// add tags for the general search response
		flightResponseKeys.put("search", new Integer(26));
		flightResponseKeys.put("searchid", new Integer(1));
		flightResponseKeys.put("count", new Integer(3));
		flightResponseKeys.put("trips", new Integer(4));
		flightResponseKeys.put("trip", new Integer(7));
		flightResponseKeys.put("morepending", new Integer(6));
		flightResponseKeys.put("price", new Integer(8));
		flightResponseKeys.put("leg", new Integer(9));
		flightResponseKeys.put("airline", new Integer(10));
		flightResponseKeys.put("airline_display", new Integer(11));
		flightResponseKeys.put("flight", new Integer(25));
		flightResponseKeys.put("duration_minutes", new Integer(17));
		flightResponseKeys.put("duration", new Integer(17));
		flightResponseKeys.put("cabin", new Integer(18));
		flightResponseKeys.put("equip", new Integer(22));
		// Short and long spellings share codes: o and origin are 12, d and dest are 13, dt and
		// depart are 14, at and arrive are 15, and duration and duration_minutes above are 17.
		// Either spelling in a response yields the same code.
		flightResponseKeys.put("d", new Integer(13));
		flightResponseKeys.put("o", new Integer(12));
		flightResponseKeys.put("at", new Integer(15));
		flightResponseKeys.put("dt", new Integer(14));
		flightResponseKeys.put("origin", new Integer(12));
		flightResponseKeys.put("dest", new Integer(13));
		flightResponseKeys.put("arrive", new Integer(15));
		flightResponseKeys.put("depart", new Integer(14));
		flightResponseKeys.put("stops", new Integer(16));
		flightResponseKeys.put("segment", new Integer(19));
		flightResponseKeys.put("searchresult", new Integer(24));
		flightResponseKeys.put("provider", new Integer(46));
		flightResponseKeys.put("providers", new Integer(45));
		flightResponseKeys.put("tripOut", new Integer(47));
		flightResponseKeys.put("tripBack", new Integer(48));
		flightResponseKeys.put("dictionaries", new Integer(41));
		// Stores the shared airlinesTag object rather than a new Integer, so the table entry and
		// the named constant hold the same value, 42.
		flightResponseKeys.put("airlines", AppConfig.airlinesTag);
		flightResponseKeys.put("layoverAirports", new Integer(44));
		flightResponseKeys.put("airports", new Integer(43));
		flightResponseKeys.put("e", new Integer(49));
		flightResponseKeys.put("dict", new Integer(56));
		flightResponseKeys.put("id", new Integer(39));
		flightResponseKeys.put("layovers", new Integer(57));
		flightResponseKeys.put("phone", new Integer(34));
		flightResponseKeys.put("url", new Integer(52));
		flightResponseKeys.put("about", new Integer(58));
		// end maps to 2001 here, as in searchResponseKeys; that code lies far above every other
		// code in both tables.
		flightResponseKeys.put("end", new Integer(2001));

		// Car codes reuse numbers that stand for other names in the other tables. For example, 35
		// is cars here but address in searchResponseKeys, and 41 is cprice here but dictionaries
		// there. A code must therefore be looked up in the table for its own response type.
		carResponseKeys = new Hashtable();
		carResponseKeys.put("search", new Integer(26));
		carResponseKeys.put("searchid", new Integer(1));
		carResponseKeys.put("count", new Integer(3));
		carResponseKeys.put("morepending", new Integer(6));
		carResponseKeys.put("cars", new Integer(35));
		carResponseKeys.put("citylon", new Integer(36));
		carResponseKeys.put("citylat", new Integer(37));
		carResponseKeys.put("car", new Integer(38));
		carResponseKeys.put("id", new Integer(39));
		carResponseKeys.put("providers", new Integer(45));
		carResponseKeys.put("provider", new Integer(46));
		carResponseKeys.put("url", new Integer(52));
		carResponseKeys.put("currency", new Integer(53));
		carResponseKeys.put("phone", new Integer(34));
		carResponseKeys.put("price", new Integer(8));
		// The key end providers contains a space and is one key, mapped to 40.
		carResponseKeys.put("end providers", new Integer(40));
		carResponseKeys.put("cprice", new Integer(41));
		// currency is put a second time with the same value 53; Hashtable.put replaces the earlier
		// entry, so the table still holds one currency key.
		carResponseKeys.put("currency", new Integer(53));
		carResponseKeys.put("agencyname", new Integer(42));
		carResponseKeys.put("agencyaddr", new Integer(43));
		carResponseKeys.put("agencycity", new Integer(44));
		carResponseKeys.put("agencyicon", new Integer(62));
		carResponseKeys.put("agencyid", new Integer(66));
		carResponseKeys.put("agencylocationid", new Integer(47));
		carResponseKeys.put("agencylat", new Integer(49));
		carResponseKeys.put("agencylong", new Integer(48));
		carResponseKeys.put("providersite", new Integer(50));
		carResponseKeys.put("bookurl", new Integer(51));
		carResponseKeys.put("carbrand", new Integer(60));
		carResponseKeys.put("carclass", new Integer(61));
		carResponseKeys.put("carthumb", new Integer(54));
		carResponseKeys.put("carfeatures", new Integer(55));
		carResponseKeys.put("mpg", new Integer(71));
	}

	/**
	 * gets the names of the active sites
	 */
	public static String[] getActiveSiteNames() {
		// counts the number of live sites
		int activeCount = 0;
		Site site;
		// First pass: counts sites with a non-empty URL that are either secure or admitted by
		// includeAllSites. This count alone sets the length of the result.
		for (int i = 0; i < sites.size(); i++) {
			site = (Site) sites.elementAt(i);
			if (!site.getUrl().equals("") && (site.isSecure() || AppConfig.includeAllSites)) activeCount++;
		}

		// initialize the label array
		String[] labels = new String[activeCount];

		// fill in the labels
		for (int i = 0; i < labels.length; i++) {
			// Second pass: walks list positions 0 to activeCount-1 and takes names in list order,
			// whichever entries the first pass counted. A position whose URL is empty leaves a
			// null slot. For example, with a count of three, the names returned are those at
			// positions 0, 1 and 2.
			site = (Site) sites.elementAt(i);
			if (!site.getUrl().equals("")) labels[i] = site.getName();
		}
		// When no site qualifies the array is empty, not null.
		return labels;
	}

	/**
	 * Gets the unique site names
	 */
	public static String[] getUniqueSiteNames() {

		// counts the number of live sites
		String[] labels = new String[sites.size()];
		// labels is indexed like sites. Slot i stays null when site i is skipped, and the final
		// loop compacts the kept labels in list order.
		int uniqueCount = 0;
		Site site;
		String label;
		boolean matchFound;
		for (int i = 0; i < labels.length; i++) {
			site = (Site) sites.elementAt(i);
			matchFound = false;
			// A site is skipped when any earlier kept label contains its currency code as a
			// substring; null slots from skipped sites are passed over. For example, if France's
			// display text contains EUR, Germany, also EUR, is left out. The check compares the
			// label text, not the codes.
			for (int j = 0; j < i; j++) {
				label = labels[j];
				if (label == null) continue;
				if (label.indexOf(site.getCurrencyCode()) >= 0) {
					matchFound = true;
					break;
				}
			}
			if (!matchFound) {
				uniqueCount++;
				// The first site for each currency contributes its display text, not its name.
				labels[i] = site.getDisplayText();
			}
		}
		// tmp is sized by uniqueCount, the number of kept sites, and filled from the non-null
		// labels in list order. With no sites at all, the result is an empty array.
		String[] tmp = new String[uniqueCount];
		int pos = 0;
		for (int i = 0; i < labels.length; i++) {
			if (labels[i] != null) tmp[pos++] = labels[i];
		}
		return tmp;
	}
	
	/**
	 * finds the index of a specified site in the list
	 */
	public static int findSiteIndex(Site site, String[] labels) {
		// With labels, each label is mapped to a site by currency-code substring. The lookup is
		// strict, so a label matching no site is skipped rather than mapped to defaultSite. The
		// index of the first label whose site's code appears in the given site's display text is
		// returned. Without labels, the given site's own position in the list is found by
		// identity.
		if (labels != null) {
			Site target;
			for (int i = 0; i < labels.length; i++) {
				target = findSiteByHost(labels[i], true);
				if (target == null) continue;
				// Example: a label containing EUR and no earlier entry's code resolves to the
				// France entry. If the given site's display text also contains EUR, that label's
				// index is returned.
				if (site.getDisplayText().indexOf(target.getCurrencyCode()) >= 0) return i;
			}
		} else {
			Site candidate;
			for (int i = 0; i < sites.size(); i++) {
				candidate = (Site) sites.elementAt(i);
				// Reference comparison: only the very Site object held in the list matches, not an
				// equal copy.
				if (candidate == site) return i;
			}
		}
		// 0 is also returned when nothing matches, so a miss cannot be told apart from a match at
		// the first position.
		return 0;
	}

	/**
	 * finds a site for a specific host address
	 */
	private static Site findSiteByHost(String host, boolean strict) {
		Site site;
		// Scans in list order and returns the first site whose currency code appears anywhere in
		// host. The US entry comes first, and the staging entries copy its code from the template
		// in initSites, so a host containing USD resolves to the US entry. A null host throws
		// NullPointerException at indexOf.
		for (int i = 0; i < sites.size(); i++) {
			site = (Site) sites.elementAt(i);
			if (host.indexOf(site.getCurrencyCode()) >= 0) return site;
		}
		// Strict callers get null on a miss. Others get defaultSite, which must already be set, as
		// it is in the static block after loadSavedSite.
		if (strict) return null;
		return defaultSite;
	}

	/**
	 * populates the list of valid sites
	 */
	private static void initSites() {

		// create a placeholder site for the default country
		Site defaultSite = new Site("United States", "www.travelsearch.example", "$", "USD", "mm/dd/yyyy", "/", "9999");

		// The local defaultSite above shadows the static field and is never added to sites. It
		// serves only as a template: the staging entries copy its currency symbol, code, date
		// pattern, separator and key. In insertion order, the five country entries take positions
		// 0 to 4 and the ten staging entries take positions 5 to 14. Saved indexes rely on this
		// order.
		Site pricingSite = new Site("United States", "www.travelsearch.example", "$", "USD", "mm/dd/yyyy", "/", "9999 ");
		sites.addElement(pricingSite);

		Site francePriceSite = new Site("France", "www.fr.travelsearch.example", "EUR", "EUR", "dd/mm/yyyy", "/", "9999 ");
		sites.addElement(francePriceSite);

		Site ukPriceSite = new Site("United Kingdom", "www.uk.travelsearch.example", "GBP", "GBP", "dd/mm/yyyy", "/", "9999 ");
		sites.addElement(ukPriceSite);

		Site germanPriceSite = new Site("Germany", "www.de.travelsearch.example", "EUR", "EUR", "dd.mm.yyyy", ".", "9999 ");
		sites.addElement(germanPriceSite);

		Site indiaPriceSite = new Site("India", "www.in.travelsearch.example", "Rs.", "INR", "dd/mm/yyyy", "/", "99999 ");
		sites.addElement(indiaPriceSite);

		//
		// staging servers
		//
		Site ma1Site = new Site("dev1.ma.staging.example", "dev1.ma.staging.example", defaultSite.getCurrencySymbol(),
				defaultSite.getCurrencyCode(), defaultSite.getDatePattern(), defaultSite.getDateSeparator(), defaultSite.getKey(), false);
		// Each staging entry is built with the eight-argument constructor and the template's
		// values, so all of them share one currency code and one date format.
		sites.addElement(ma1Site);

		Site ma2Site = new Site("dev2.ma.staging.example", "dev2.ma.staging.example", defaultSite.getCurrencySymbol(),
				defaultSite.getCurrencyCode(), defaultSite.getDatePattern(), defaultSite.getDateSeparator(), defaultSite.getKey(), false);
		sites.addElement(ma2Site);

		Site ma3Site = new Site("dev3.ma.staging.example", "dev3.ma.staging.example", defaultSite.getCurrencySymbol(),
				defaultSite.getCurrencyCode(), defaultSite.getDatePattern(), defaultSite.getDateSeparator(), defaultSite.getKey(), false);
		sites.addElement(ma3Site);

		Site ma4Site = new Site("uk.u.staging.example", "www.uk.u.staging.example", defaultSite.getCurrencySymbol(), 
				defaultSite.getCurrencyCode(), defaultSite.getDatePattern(), defaultSite.getDateSeparator(), defaultSite.getKey(), false);
		sites.addElement(ma4Site);

		Site ma5Site = new Site("u.staging.example", "www.u.staging.example", defaultSite.getCurrencySymbol(), 
				defaultSite.getCurrencyCode(), defaultSite.getDatePattern(), defaultSite.getDateSeparator(), defaultSite.getKey(), false);
		sites.addElement(ma5Site);

		Site ma6Site = new Site("r.staging.example", "www.r.staging.example", defaultSite.getCurrencySymbol(), 
				defaultSite.getCurrencyCode(), defaultSite.getDatePattern(), defaultSite.getDateSeparator(), defaultSite.getKey(), false);
		sites.addElement(ma6Site);

		Site ma7Site = new Site("s.staging.example", "www.s.staging.example", defaultSite.getCurrencySymbol(), 
				defaultSite.getCurrencyCode(), defaultSite.getDatePattern(), defaultSite.getDateSeparator(), defaultSite.getKey(), false);
		sites.addElement(ma7Site);

		Site ma8Site = new Site("qa1.test.devhost.example", "qa1.test.devhost.example", defaultSite.getCurrencySymbol(),
				defaultSite.getCurrencyCode(), defaultSite.getDatePattern(), defaultSite.getDateSeparator(), defaultSite.getKey(), false);
		sites.addElement(ma8Site);

		Site ma9Site = new Site("qa2.test.devhost.example", "qa2.test.devhost.example", defaultSite.getCurrencySymbol(), 
				defaultSite.getCurrencyCode(), defaultSite.getDatePattern(), defaultSite.getDateSeparator(), defaultSite.getKey(), false);
		sites.addElement(ma9Site);

		Site ma10Site = new Site("qa3.test.devhost.example", "qa3.test.devhost.example", defaultSite.getCurrencySymbol(), 
				defaultSite.getCurrencyCode(), defaultSite.getDatePattern(), defaultSite.getDateSeparator(), defaultSite.getKey(), false);
		sites.addElement(ma10Site);

		int i;
		// Builds the 24 labels. 0 becomes 12 am, 1 to 11 become 1 am to 11 am, 12 becomes Noon
		// with a trailing space, and 13 to 23 become 1 pm to 11 pm through i % 12. For example, 15
		// % 12 = 3 gives 3 pm, and 0 % 12 = 0 takes the 12 branch.
		for (i = 0; i < AppConfig.hourLabels.length; i++) {
			if (i == 12) AppConfig.hourLabels[i] = "Noon ";
			else {
				if (i % 12 == 0) AppConfig.hourLabels[i] = "12";
				else AppConfig.hourLabels[i] = (i % 12) + "";
				AppConfig.hourLabels[i] += (i < 12) ? " am" : " pm";
			}
			// hourIndexes runs in step with hourLabels, so index i holds i.
			hourIndexes[i] = i;
		}
	}

	/**
	 * loads the saved site from the user record store
	 */
	private static void loadSavedSite() {
		
		// load the user record if it exists
		UserRecord record = AppUtils.loadUserRecord();
		// With a saved record, a stored index above 4, such as a staging entry at position 7,
		// resets to 0, so only the five country choices are restored at class load. Without a
		// record, -1 selects the first site. Either way saveSiteIndex sets defaultSite, which
		// initDefaultSite relies on next.
		if (record != null) {
			int index = record.getSiteIndex();
			if (index > 4) index = 0;
			saveSiteIndex(index);
		} else {
			saveSiteIndex(-1);
		}
	}

	/**
	 * updates the default site
	 * @param siteIndex index of the site, or -1 for the first one
	 */
	public static void saveSiteIndex(int siteIndex) {
		// -1 becomes 0. For any other index outside 0 to size-1, Vector.elementAt throws
		// ArrayIndexOutOfBoundsException, so callers must pass a valid position.
		if (siteIndex == -1) siteIndex = 0;
		Site site = (Site) sites.elementAt(siteIndex);
		// An entry with an empty URL is not selected; the first entry is used instead.
		if (site == null || site.getUrl().equals("")) {
			site = (Site) sites.elementAt(0);
		}
		AppConfig.defaultSite = site;

		// now store the selected site index in the user record
		UserRecord record = AppUtils.loadUserRecord();
		// When a record exists, the index actually chosen after the fallbacks is written back; a
		// stored 9 that loadSavedSite turned into 0 is saved as 0. With no record nothing is
		// written here, and selectSite creates the record later.
		if (record != null) {
			AppUtils.logDebug("going to write index " + AppConfig.sites.indexOf(AppConfig.defaultSite));
			record.setSiteIndex(AppConfig.sites.indexOf(AppConfig.defaultSite));
			AppUtils.saveUserRecord(record);
		}
	}

	/**
	 * sets up default site on application load
	 */
	private static void initDefaultSite() {
		// An empty label tells selectSite to restore from the saved record instead of taking a new
		// name.
		AppConfig.selectSite("");
	}
	
	/**
	 * select the site
	 * @param label the host label, or empty to use the saved record
	 */
	public static void selectSite(String label) {

		// see if we're saving an existing site
		String name = "";
		UserRecord record = null;
		// An empty label restores the stored name and results-per-page index. Any other label is
		// used directly as the name, and the record is not loaded at all.
		if (label.equals("")) {
			
			// load the app settings from the saved record, if any
			record = AppUtils.loadUserRecord();
			if (record != null) {
				name = record.getName();
				int resultsIndex = record.getResultsPerPageIndex();
				// The stored index picks an option, for example 3 gives 500, and both page-size
				// fields take it. An index outside 0 to 3 throws ArrayIndexOutOfBoundsException at
				// the array access.
				currentResultsPerPage = AppConfig.resultsPerPage = Integer.parseInt(AppConfig.resultsPerPageOptions[resultsIndex]);				
				// A null name becomes empty; an empty name contains no site's currency code, so
				// the lookup below falls back to defaultSite.
				if (name == null) name = "";				
			}
		} else {
			
			// otherwise update the currently selected site
			name = label;
		}

		// selects the first host for the given name
		AppConfig.currentSite = findSiteByHost(name, false);

		// now update the user record
		if (record != null) {
			// currentSite has just been set by the non-strict lookup, so it is defaultSite
			// whenever the name holds no listed currency code; for example, a label containing GBP
			// selects the UK entry. A loaded record is saved back as read. Otherwise a fresh
			// record is built from the current state and saved.
			AppUtils.saveUserRecord(record);
		} else {
			record = new UserRecord();
			// The record name becomes a currency code, which a later empty-label call feeds back
			// into findSiteByHost. The code then matches the first site in list order that uses
			// it.
			record.setName(currentSite.getCurrencyCode());
			record.setResultsPerPageIndex(AppUtils.loadSettingValue());
			// Stores defaultSite's position, not currentSite's, so the saved index and the saved
			// name can point at different entries.
			record.setSiteIndex(AppConfig.sites.indexOf(AppConfig.defaultSite));
			AppUtils.saveUserRecord(record);
		}
	}

	/**
	 * updates host causing results to return with urls from the specified site
	 * 
	 * @param host
	 */
	public static void setBaseUrl(String host) {
		if (host.indexOf("http://") < 0) {
			AppConfig.baseUrl = "http://" + host;
		} else {
			AppConfig.baseUrl = host;
		}
		// updateUrls reads currentSite, so a site must already be selected; the static block
		// ensures this by calling initDefaultSite before setBaseUrl.
		updateUrls();
	}

	/**
	 * updates the primary urls for the new site
	 */
	public static void updateUrls() {
		// Every service URL is baseUrl plus a fixed path, so baseUrl must be set first. Calling
		// this without a new baseUrl simply rebuilds the same values, apart from the currency
		// parts, which follow currentSite.
		AppConfig.serverUrl = AppConfig.baseUrl;
		AppConfig.helpUrl = AppConfig.baseUrl + "/wm/help/";
		AppConfig.sessionUrl = AppConfig.baseUrl + "/k/ident/apisession?";
		AppConfig.searchUrl = AppConfig.baseUrl + "/s/apisearch?";
		AppConfig.flightSearchUrl = AppConfig.baseUrl + "/s/basic/flight?";
		String flightStatusUrl = AppConfig.baseUrl + "/s/flightdetails?localidx=0&iphone=true";
		AppConfig.airlinesUrl = AppConfig.baseUrl + "/airlines/text";
		AppConfig.smartyUrl = AppConfig.baseUrl + "/m/smarty?";
		// These two URLs embed the current site's currency code, for example mc=EUR after a France
		// entry is selected, and a null currentSite would throw here.
		AppConfig.fareAlertUrl = AppConfig.baseUrl + "/h/farealert?iphone=true&mc=" + AppConfig.currentSite.getCurrencyCode();
		AppConfig.chartUrl = AppConfig.baseUrl + "/s/chart/?chart=iphonebuzz&cur=" + AppConfig.currentSite.getCurrencyCode();
		AppConfig.hotelSearchUrl = AppConfig.baseUrl + "/s/basic/hotel?";
		String deviceUrl = AppConfig.baseUrl + "/s/mobileutil?";
		AppConfig.feedbackUrl = AppConfig.baseUrl + "/k/feedback";
		AppConfig.flightDetailsUrl = AppConfig.baseUrl + "/s/flightdetails?";
		AppConfig.hotelDetailsUrl = AppConfig.baseUrl + "/h/hotel/details.vtl?";
		AppConfig.flightTrackerUrl = AppConfig.baseUrl + "/trips/iphone/flightTracker?appendOffset=true&";
		AppConfig.carSearchUrl = AppConfig.baseUrl + "/s/basic/car?";
		AppConfig.detailsUrl = AppConfig.baseUrl + "/h/car/details.vtl?";
		AppConfig.termsUrl = AppConfig.baseUrl + "/help/terms.html";
		AppConfig.cookieUrl = AppConfig.baseUrl + "/k/cookie";
		
		String mapUrl = AppConfig.baseUrl + "/trips/iphone/fetchMap?q={0}&w={1}&h={2}";

		AppConfig.flightDetailsUrl = AppConfig.baseUrl + "/s/flightdetails?";
		AppConfig.registerUrl = AppConfig.baseUrl + "/k/authajax?action=registerwindows";
		// Reassigned on every call, replacing the value given at the field's declaration.
		AppConfig.userAgent = "TravelSearchWindowsMobile/1.0";
		
		AppConfig.twitterUrl = "http://twitter.com/TravelSearch";
		// The addresses from here on are fixed literals that depend on neither baseUrl nor the
		// selected site.
		AppConfig.unsignedJadUrl = "http://www.travelsearch.example/downloads/j2me/appunsigned.jad";
		AppConfig.unsignedJarUrl = "http://www.travelsearch.example/downloads/j2me/appunsigned.jar";
		AppConfig.signedJadUrl = "http://www.travelsearch.example/downloads/j2me/appsigned.jad";
		AppConfig.signedJarUrl = "http://www.travelsearch.example/downloads/j2me/appsigned.jar";
		AppConfig.stageSignedJadUrl = "http://www.travelsearch.example/downloads/j2me-stage/appsigned.jad";
		AppConfig.stageSignedJarUrl = "http://www.travelsearch.example/downloads/j2me-stage/appsigned.jar";
		AppConfig.stageUnsignedJadUrl = "http://www.travelsearch.example/downloads/j2me-stage/appunsigned.jad";
		AppConfig.stageUnsignedJarUrl = "http://www.travelsearch.example/downloads/j2me-stage/appunsigned.jar";
		AppConfig.betaSignedJadUrl = "http://beta.travelsearch.example/downloads/j2me/signed/app.jad";
		AppConfig.betaSignedJarUrl = "http://beta.travelsearch.example/downloads/j2me/signed/app.jar";
		AppConfig.betaJadUrl = "http://beta.travelsearch.example/downloads/j2me/app.jad";
		AppConfig.betaJarUrl = "http://beta.travelsearch.example/downloads/j2me/app.jar";
	}

	/**
	 * parses the gmt offset string to return a value in milliseconds
	 * @param timeZoneText text such as "GMT -5:00"
	 */
	private static Long parseGmtOffset(String timeZoneText) {
		// Splits on the space, then splits the second part on the colon; input lacking either
		// separator returns 0. For example, GMT -5:00 gives GMT and -5:00, and then -5 and 00.
		String[] tmp = AppUtils.splitByDelimiter(timeZoneText, " ");
		long offsetMillis = 0;
		if (tmp.length > 1) {
			tmp = AppUtils.splitByDelimiter(tmp[1], ":");
			if (tmp.length > 1) {
				// The plus sign is stripped before Long.parseLong, while a minus sign stays on the
				// hour part. A non-numeric part throws NumberFormatException, and because every
				// call runs inside the static block, that would fail class initialization.
				tmp[0] = AppUtils.replaceAll(tmp[0], "+", "");
				long hourMillis = Long.parseLong(tmp[0]) * 1000L * 60L * 60L;
				long minuteMillis = Long.parseLong(tmp[1]) * 1000L * 60L;
				// the minutes take the sign of the hours
				if (hourMillis < 0) minuteMillis = -minuteMillis;
				// For GMT +4:30 the hours give 14400000 and the minutes 1800000, with no sign
				// change, for a total of 16200000 ms.
				offsetMillis = hourMillis + minuteMillis;
			}
		}
		// Returned boxed because Hashtable holds only objects.
		return new Long(offsetMillis);
	}

	/**
	 * gets a key for the site that is used to store sid and token
	 */
	private static String getSiteKey() {
		// Derives a storage prefix from defaultSite's name using substring tests in this order,
		// and the first match wins. The five country names match none of the tests, so they all
		// share the final prefix.
		String siteName = defaultSite.getName();
		if (siteName.indexOf("dev1.") >= 0) {
			return "dev1";
		} else if (siteName.indexOf("dev2.") >= 0) {
			return "dev2";
		} else if (siteName.indexOf("dev3.") >= 0) {
			return "dev3.ma.staging.example";
		} else if (siteName.indexOf("uk.u.") >= 0) {
			// The uk.u. test comes before u.staging., which the same name would also match; both
			// return u, so those two staging entries share stored values.
			return "u";
		} else if (siteName.indexOf("u.staging.") >= 0) {
			return "u";
		} else if (siteName.indexOf("r.staging") >= 0) {
			return "r.m";
		} else if (siteName.indexOf("s.staging") >= 0) {
			return "s.m";
		} else if (siteName.indexOf("qa1.test.") >= 0) {
			return "qa1.test.devhost.example";
		} else if (siteName.indexOf("qa2.test.") >= 0) {
			return "qa2.test.devhost.example";
		} else if (siteName.indexOf("qa3.test.") >= 0) {
			return "qa3.test.devhost.example";
		}
		// Fallback prefix for every name that matched none of the tests above.
		return "p1.med";
	}

	/**
	 * gets the key used to store the token for a site
	 */
	public static String getTokenKey() {
		// For example, a name containing dev1. gives dev1.token, and any country entry gives
		// p1.med.token.
		return getSiteKey() + ".token";
	}

	/**
	 * gets a key used to store session id for a site
	 */
	public static String getSidKey() {
		// Based on defaultSite, not currentSite, so selectSite alone does not change which stored
		// session id is used; only saveSiteIndex does.
		return getSiteKey() + ".sid";
	}
}
