package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

/**
 * Singleton hotel search kept in a record store: the city and its smarty location, check-in and
 * check-out dates with the texts sent in the query, guests and rooms. Guests and rooms are not
 * stored.
 */
public final class SearchParams extends BinaryRecord {
	/**
	 * Created lazily by getInstance. loadFromStore writes into it, so it must be set before
	 * loading.
	 */
	private static SearchParams instance = null;
	private AirportCode cityLocation;
	private String city;
	private long checkInMillis;
	private long checkOutMillis;
	private String checkinDate;
	private String checkoutDate;
	private int guests;
	private int rooms;

	private SearchParams() {
	}

	/**
	 * First call loads the saved search; with nothing saved, it defaults to San Francisco,
	 * check-in tomorrow and check-out two days later.
	 */
	public static SearchParams getInstance() {
		if (instance == null) {
			instance = new SearchParams();
			// loadFromStore fills instance in place. Null means nothing usable was loaded, so the
			// defaults below apply.
			if (loadFromStore() == null) {
				instance.city = "San Francisco, CA - San Francisco (SFO)";
				AirportCode location = new AirportCode();
				location.setCode("13852");
				location.setName(instance.city);
				instance.cityLocation = location;
				// This is midnight UTC of today, and 86400000 ms is one day. Check-in is today + 1
				// day and check-out today + 3 days, which is two nights.
				final long today = AppUtils.startOfDayUtc(Calendar.getInstance().getTime().getTime());
				instance.setCheckIn(new Date(today + 86400000L));
				instance.setCheckOut(new Date(today + 86400000L * 3));
			}
			// Guests and rooms are never stored, so every new instance starts at 1 and 1, which
			// passes the guests >= rooms check.
			instance.guests = 1;
			instance.rooms = 1;
		}
		return instance;
	}

	/**
	 * The location picked for the city (its code is sent as citycode).
	 */
	public final AirportCode getCityLocation() {
		return this.cityLocation;
	}

	public final void setCityLocation(final AirportCode location) {
		this.cityLocation = location;
	}

	public final String getCity() {
		return this.city;
	}

	public final void setCity(final String cityIn) {
		this.city = cityIn;
	}

	public final Date getCheckIn() {
		// A new Date is returned each time, so changing it leaves these params as they are.
		return new Date(this.checkInMillis);
	}

	/**
	 * Keeps the millis and the text sent in the query in step.
	 */
	public final void setCheckIn(final Date date) {
		this.checkInMillis = date.getTime();
		this.checkinDate = AppUtils.formatWithPattern(date.getTime(), AppConfig.defaultSite.getDatePattern(), AppConfig.defaultSite.getDateSeparator());
	}

	public final Date getCheckOut() {
		return new Date(this.checkOutMillis);
	}

	public final void setCheckOut(final Date date) {
		this.checkOutMillis = date.getTime();
		this.checkoutDate = AppUtils.formatWithPattern(date.getTime(), AppConfig.defaultSite.getDatePattern(), AppConfig.defaultSite.getDateSeparator());
	}

	public final String getCheckinDate() {
		return this.checkinDate;
	}

	/**
	 * Only the text changes; the millis that validate checks keep their old value.
	 */
	public final void setCheckinDate(final String text) {
		this.checkinDate = text;
	}

	public final String getCheckoutDate() {
		return this.checkoutDate;
	}

	public final void setCheckoutDate(final String text) {
		this.checkoutDate = text;
	}

	public final int getGuests() {
		return this.guests;
	}

	public final void setGuests(final int count) {
		this.guests = count;
	}

	public final int getRooms() {
		return this.rooms;
	}

	public final void setRooms(final int count) {
		this.rooms = count;
	}

	/**
	 * Returns the code of the first failing check in this order, or 5000 when all pass.
	 */
	public final int validate() {
		// Day limits are midnight-based, so a check-in earlier today still passes.
		final long NOW = AppUtils.startOfDayUtc(Calendar.getInstance().getTime().getTime());
		// Last day is 365 days after today's midnight. A check-in on that day passes; one later
		// gives 1027.
		final long LAST_DAY = NOW + 86400000L * 365;

		if (this.city == null || this.city.length() <= 0) {
			return 1010;
		}
		// Equal millis also fail, so a check-out at the check-in time gives 1005.
		if (this.checkOutMillis <= this.checkInMillis) {
			return 1005;
		}
		if (this.checkInMillis < NOW) {
			return 1006;
		}
		if (this.guests <= 0) {
			return 1016;
		}
		if (this.rooms <= 0) {
			return 1017;
		}
		// Each room needs a guest: 2 guests with 3 rooms gives 1007.
		if (this.guests < this.rooms) {
			return 1007;
		}
		if (this.checkInMillis > LAST_DAY) {
			return 1027;
		}
		return 5000;
	}

	/**
	 * The write order must match the read order in loadFromStore: city, code, check-in, check-out.
	 */
	public final void writeFields() {
		// A missing location still writes a code field, so the record always has four fields.
		AirportCode location = (this.cityLocation != null) ? this.cityLocation : new AirportCode();
		try {
			// A null city is written as an empty string so writeUTF always gets a value.
			out.writeUTF(this.city != null ? this.city : "");
			out.writeUTF(location.getCode());
			out.writeLong(this.checkInMillis);
			out.writeLong(this.checkOutMillis);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the static instance, which must already exist. Returns null when the store is empty or
	 * opening or reading fails.
	 */
	private static SearchParams loadFromStore() {
		byte[] data = AppUtils.loadRecord(AppConfig.hotelSearchStoreName);
		if (data == null) {
			return null;
		}
		try {
			instance.load(data);
			AirportCode location = new AirportCode();
			// The location's name is the stored city text; only its code is a separate field.
			instance.city = instance.dataIn.readUTF();
			location.setName(instance.city);
			location.setCode(instance.dataIn.readUTF());
			instance.cityLocation = location;
			// Dates go through the setters so the query texts are rebuilt with the current site's
			// date pattern.
			instance.setCheckIn(new Date(instance.dataIn.readLong()));
			instance.setCheckOut(new Date(instance.dataIn.readLong()));
			return instance;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes the params to record 1, adding it when the store is empty.
	 */
	public static void save(SearchParams params) {
		AppUtils.saveRecord(AppConfig.hotelSearchStoreName, params.toBytes());
	}
}
