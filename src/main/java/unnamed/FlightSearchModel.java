/*
 * Holds the single flight search form state: airports, names, dates with their display text,
 * cabin, nonstop preference and traveller count. getInstance builds it once, loading airports and
 * dates from a record store or falling back to fixed defaults. save writes it back through
 * writeFields, whose field order loadFromStore must read in. buildQueryString turns the state into
 * request parameters and, as a side effect, copies the destination and dates into SearchParams,
 * BuzzSearchParams and CarSearchModel. validate returns a numeric code for the first failed check
 * before a search.
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class FlightSearchModel extends BinaryRecord {	
	/**
	 * Never handed out as null: the getters and setters below substitute a new empty AirportCode.
	 */
	private AirportCode originAirport = null;
	private AirportCode destinationAirport  = null;	
	private String originName;
	private String destinationName;
	private boolean oneWay;
	private long departMillis;
	private long returnMillis;
	/**
	 * The text forms of the two dates go into the query as they are, so every change to a millis
	 * field must also refresh its text.
	 */
	private String departDateText;
	private String returnDateText;
	private String cabin;
	private boolean preferNonstop;
	private int travelers;
	private static FlightSearchModel instance = null;
	
	private FlightSearchModel() { }
	
	public static FlightSearchModel getInstance() {			
		if (instance == null) {
			// Must be assigned before loadFromStore runs, because that method fills this object
			// through the static field rather than creating its own.
			instance = new FlightSearchModel();
			if (null != loadFromStore()) {
				Calendar calendar = Calendar.getInstance();
				// A stored departure already in the past is replaced by tomorrow, with a return a
				// week out; the stored airports are kept.
				if (instance != null && instance.departMillis < calendar.getTime().getTime()) {					
					// One day is 1000*60*60*24 = 86,400,000 ms; the seven-day product,
					// 604,800,000, still fits in an int.
					instance.departMillis = Calendar.getInstance().getTime().getTime() + (1000 * 60 * 60 * 24);						
					instance.returnMillis = Calendar.getInstance().getTime().getTime() + (1000 * 60 * 60 * 24 * 7);					
					instance.departDateText = AppUtils.formatWithPattern(instance.departMillis, "mm/dd/yyyy", "/");
					instance.returnDateText = AppUtils.formatWithPattern(instance.returnMillis, "mm/dd/yyyy", "/");				
				}
			}
			else {					
				// Used on first run, or when the store could not be read. These are fixed defaults
				// whose codes take the form letters/number; buildQueryString passes the part after
				// the slash on as the city location code.
				instance.originName = "Boston, MA - Logan International (BOS)";
				instance.destinationName = "San Francisco, CA - San Francisco (SFO)";
				
				AirportCode origin = new AirportCode();
				origin.setCode("BOS/25588");
				origin.setName(instance.originName);
				instance.setOriginAirport(origin);		
				AirportCode destination = new AirportCode();
				destination.setName(instance.destinationName);
				destination.setCode("SFO/13852");	
				instance.setDestinationAirport(destination);						
				
				instance.departMillis = Calendar.getInstance().getTime().getTime() + (1000 * 60 * 60 * 24);						
				instance.returnMillis = Calendar.getInstance().getTime().getTime() + (1000 * 60 * 60 * 24 * 7);					
				instance.departDateText = AppUtils.formatWithPattern(instance.departMillis, "mm/dd/yyyy", "/");
				instance.returnDateText = AppUtils.formatWithPattern(instance.returnMillis, "mm/dd/yyyy", "/");
			}										
			// Traveller count and cabin are not part of the stored record, so they are reset on
			// every first call whether or not a record was loaded; oneWay and preferNonstop keep
			// their Java defaults of false.
			instance.travelers = 1;
			instance.cabin = "e";
		}
			
		return instance;		
	}

	public final AirportCode getOriginAirport() {
		if (null != originAirport)
			return originAirport;
		// A fresh empty object that is not stored, so any change made to it is lost.
		return new AirportCode();
	}

	public final void setOriginAirport(AirportCode originAirport) {
		if (null != originAirport)
			this.originAirport = originAirport;
		else
			this.originAirport = new AirportCode();
	}

	public final AirportCode getDestinationAirport() {
		if (null != destinationAirport)
			return destinationAirport;
		return new AirportCode();
	}

	public final void setDestinationAirport(AirportCode destinationAirport) {
		if (null != destinationAirport)
			this.destinationAirport = destinationAirport;
		else
			this.destinationAirport = new AirportCode();
	}	
	
	public final Date getDepartDate() {
		return new Date(departMillis);
	}
	
	/**
	 * Unlike the loaded and default dates, which use a fixed pattern, this formats with the
	 * default site's date pattern and separator.
	 */
	public final void setDepartDate(Date departDate) {
		departMillis = departDate.getTime();
		departDateText = AppUtils.formatWithPattern(departDate.getTime(), AppConfig.defaultSite.getDatePattern(), AppConfig.defaultSite.getDateSeparator());
	}
	
	public final String getDestinationName() {
		return destinationName;
	}
	
	public final void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}
	
	public final boolean isOneWay() {
		return oneWay;
	}
	
	public final void setOneWay(boolean oneWay) {
		this.oneWay = oneWay;
	}
		
	public final String getOriginName() {
		return originName;
	}
	
	public final void setOriginName(String originName) {
		this.originName = originName;
	}
	
	public final Date getReturnDate() {
		return new Date(returnMillis);
	}
	
	public final void setReturnDate(Date returnDate) {
		returnMillis = returnDate.getTime();
		returnDateText = AppUtils.formatWithPattern(returnDate.getTime(), AppConfig.defaultSite.getDatePattern(), AppConfig.defaultSite.getDateSeparator());
	}
	
	public final void setCabin(String cabin) {
		AppUtils.logDebug("cabin set--------- " + cabin);
		this.cabin = cabin;
	}
	
	public final boolean isPreferNonstop() {
		return preferNonstop;
	}
	
	public final void setPreferNonstop(boolean preferNonstop) {
		this.preferNonstop = preferNonstop;
	}
	
	public final boolean isNonstop() {
		return preferNonstop;
	}
	
	public final int getTravelers() {
		return travelers;
	}
	
	public final void setTravelers(int travelers) {
		this.travelers = travelers;
	}
			
	/**
	 * Besides building the flight query, this updates and saves SearchParams, fills BuzzSearchParams
	 * and persists CarSearchModel. The constructor is private, so instance and this are the same
	 * object.
	 */
	public final String buildQueryString() {
		SearchParams params = SearchParams.getInstance();
		params.setCityLocation(instance.getDestinationAirport().copy());
		if (params.getCityLocation() != null) {
			// Keeps only what follows the first slash, so a destination code of SFO/13852 becomes
			// 13852. The change is made on the object returned by copy() and set as the city
			// location.
			if (!params.getCityLocation().getCode().equals("")) {
				String code = params.getCityLocation().getCode();
				if (code.indexOf("/") >= 0) {
					code = code.substring(code.indexOf("/") + 1, code.length());
					params.getCityLocation().setCode(code);					
				}
			}
		}		
		params.setCity(instance.destinationName);	
		params.setCheckinDate(instance.departDateText);		
		params.setCheckIn(instance.getDepartDate());		
		params.setCheckoutDate(instance.returnDateText);				
		params.setCheckOut(instance.getReturnDate());		
		// add one day to return date if same as depart date
		if (params.getCheckIn().equals(params.getCheckOut())) {
			Calendar calendar = Calendar.getInstance();			
			calendar.setTime(new Date(params.getCheckOut().getTime()));
			int newDay = calendar.get(Calendar.DAY_OF_MONTH) + 1;
			calendar.set(Calendar.DAY_OF_MONTH, newDay);
			params.setCheckOut(calendar.getTime());							
		}
		// SearchParams is saved before the other models are filled, so it holds the adjusted
		// checkout even though this model's returnMillis is unchanged.
		SearchParams.save(params);
		/* Car Search Query begins here */
		BuzzSearchParams searchParams2 = BuzzSearchParams.getInstance();		
		searchParams2.setOrigin(instance.getOriginAirport());		
		searchParams2.setDestination(instance.getDestinationAirport());		
		searchParams2.setOriginName(instance.originName);
		searchParams2.setDestinationName(instance.destinationName);		
		CarSearchModel carSearch = CarSearchModel.getInstance();
		// Pickup and dropoff are both at the destination airport, on the checkin and checkout
		// dates, each with 12 as the second argument.
		carSearch.setPickupPlace(instance.getDestinationAirport());		
		carSearch.setDropoffPlace(instance.getDestinationAirport());	
		carSearch.setPickupCity(params.getCity());
		carSearch.setDropoffCity(params.getCity());
		carSearch.setPickupDate(params.getCheckIn(), 12);					
		carSearch.setDropoffDate(params.getCheckOut(), 12);
		// persisting the values for car search
		CarSearchModel.persist(carSearch);
		/* Flight Search Query begins here */
		String query = "basicmode=true&action=doFlights&apimode=2&oneway=" + (oneWay ? "y" : "n");
		query += "&origin=" + UrlEncoder.encode(originName);
		// getOriginAirport never returns null, so only the empty-code test decides whether
		// origincode is sent.
		if (getOriginAirport() != null)
			if (!getOriginAirport().getCode().equals(""))
				query += "&origincode=" + UrlEncoder.encode(getOriginAirport().getCode());		
		query += "&depart_time=a";
		query += "&destination=" + UrlEncoder.encode(destinationName);
		if (getDestinationAirport() != null)
			if (!getDestinationAirport().getCode().equals(""))
				query += "&destcode=" + UrlEncoder.encode(getDestinationAirport().getCode());		
		query += "&depart_date=" + UrlEncoder.encode(departDateText);
		query += "&return_date=" + UrlEncoder.encode(returnDateText);
		query += "&return_time=a";
		AppUtils.logDebug("cabin get--------- " + cabin);		
		// Cabin and travelers are appended without encoding; getInstance sets them to e and 1.
		query += "&cabin=" + cabin;
		if (preferNonstop)
			query += "&prefer_nonstop=on";		
		query += "&travelers=" + travelers;
		return query;		
	}
	
	/**
	 * Checks run in order and the code of the first failure is returned; 5000 means every check
	 * passed. A return date before the departure fails only a round trip.
	 */
	public final int validate() {
		if (originName.length() <= 0)
            return 1008;

        if (destinationName.length() <= 0)
            return 1009;

        if (originName.equals(destinationName))
            return 1000;

        if (!oneWay && returnMillis < departMillis)
            return 1001;

        // Check to see if the depart date is before today
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();

        // The comparison is against the start of today, so a departure earlier today still passes.
        if (departMillis < AppUtils.startOfDay(today.getTime()))
            return 1002;

        // Check that the dates are not more than 330 days into the future
        long limit = today.getTime() + 28512000000L;

        if (departMillis > limit || returnMillis > limit)
            return 1026;

        return 5000;
	}
	
	/**
	 * Writes origin name, origin code, destination name, destination code, depart millis and
	 * return millis; loadFromStore reads them in this exact order, so the two must change
	 * together.
	 */
	public final void writeFields() {
		AirportCode origin = getOriginAirport();
		AirportCode destination = getDestinationAirport();
		try {
			out.writeUTF(origin.getName());
			out.writeUTF(origin.getCode());
			out.writeUTF(destination.getName());
			out.writeUTF(destination.getCode());
			out.writeLong(getDepartDate().getTime());
			out.writeLong(getReturnDate().getTime());
		} 	
		catch (IOException e) {
			e.printStackTrace();
		}					
	}
	
	/**
	 * Reads record 1, parses it into the static instance and returns that instance. Returns null
	 * when the store has no records or when an exception is caught before settings is assigned.
	 */
	private static FlightSearchModel loadFromStore() {
		FlightSearchModel settings = null;
		RecordStore recordStore = null;		
		try {
			recordStore = RecordStore.openRecordStore(AppConfig.flightSearchStoreName, true);			
			if (recordStore.getNumRecords() > 0) {				
				byte[] data = recordStore.getRecord(1);
				recordStore.closeRecordStore();
				instance.load(data);
				AirportCode origin = new AirportCode();
				AirportCode destination = new AirportCode();
				// A read failure part way leaves the later fields at their previous values, yet
				// the airports built so far are still set and the instance is still returned.
				try {
					origin.setName(instance.dataIn.readUTF());
					origin.setCode(instance.dataIn.readUTF());
					destination.setName(instance.dataIn.readUTF());
					destination.setCode(instance.dataIn.readUTF());
					instance.departMillis = instance.dataIn.readLong();
					instance.departDateText = AppUtils.formatWithPattern(instance.departMillis, "mm/dd/yyyy", "/");
					instance.returnMillis = instance.dataIn.readLong();
					instance.returnDateText = AppUtils.formatWithPattern(instance.returnMillis, "mm/dd/yyyy", "/");
				}				
				catch (IOException e) {
					e.printStackTrace();
				}
				// The name fields are taken from the loaded airports so that both copies agree.
				instance.setOriginAirport(origin);
				instance.originName = origin.getName();
				instance.setDestinationAirport(destination);
				instance.destinationName = destination.getName();				
				settings = instance;
			}
		}
		catch (RecordStoreException e) {
			System.out.println("recordStore : " + recordStore);
			e.printStackTrace();
		}
		// The returned object may be null (default)
		catch (Exception e) {
			System.out.println("rewwcordStore : " + recordStore);
			e.printStackTrace();
		}
		System.out.println("recordStore : " + recordStore);
		return settings;
	}
	
	/**
	 * Overwrites record 1 when the store holds any record, otherwise adds the first one; returns
	 * true only when the write and the close both succeed.
	 */
	public static boolean save(FlightSearchModel instance) {
		boolean b = false;
		try {			
			RecordStore recordStore = RecordStore.openRecordStore(AppConfig.flightSearchStoreName, true);
			byte[] data = instance.toBytes();
			if (recordStore.getNumRecords() > 0)
				recordStore.setRecord(1, data, 0, data.length);			
			else
				recordStore.addRecord(data, 0, data.length);
			recordStore.closeRecordStore();			
			b = true;
		} 
		catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return b;
	}
}
