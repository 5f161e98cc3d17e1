/*
 * Keeps the single car-rental search in memory, fills it from the record store or with defaults,
 * checks it, turns it into request parameters and saves it back. getInstance creates the shared
 * instance first and only then calls loadFromRecordStore, which reads through that same instance.
 * persist stores what writeFields produces in record 1, and loading reads the same fields back in
 * the same order. Pickup and dropoff each keep a time in milliseconds, a date text formatted for
 * the default site, and an hour; validate and buildQueryString read these together with the two
 * city strings.
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class CarSearchModel extends BinaryRecord {
	/**
	 * Shared instance; getInstance sets it before loading so that loadFromRecordStore can fill it
	 * in place.
	 */
	private static CarSearchModel instance = null;
	private AirportCode pickupPlace;
	private AirportCode dropoffPlace;
	/**
	 * validate compares these raw millisecond values, so two dates count as the same day only when
	 * their values are exactly equal.
	 */
	private long pickupTime;
	private long dropoffTime;
	/**
	 * Formatted with the default site's pattern and separator only when a date setter runs; a
	 * later site change does not reformat it.
	 */
	private String dropoffDateText;
	private String pickupDateText;
	private int pickupHour;
	private int dropoffHour;
	private String pickupCity;
	private String dropoffCity;

	private CarSearchModel() {

	}

	public final static CarSearchModel getInstance() {
		if (instance == null) {
			instance = new CarSearchModel();
			// A null result means there is no saved record or the load threw; the defaults are
			// then one city and an airport of the same name, used for dropoff too.
			if (loadFromRecordStore() == null) {
				instance.setPickupCity("San Francisco, CA - San Francisco (SFO)");
				AirportCode airport = new AirportCode();
				airport.setCode("SFO/13852");
				airport.setName(instance.getPickupCity());
				instance.setPickupPlace(airport);

				instance.setDropoffCity(instance.getPickupCity());
				instance.setDropoffPlace(instance.getPickupPlace());

				// Default pickup is the start of today in UTC plus one day, and dropoff is the
				// start of today plus seven days.
				final long pickupDateTime = AppUtils
						.startOfDayUtc(Calendar.getInstance().getTime()
								.getTime())
						+ 86400000L;
				final long dropoffDateTime = AppUtils
						.startOfDayUtc(Calendar.getInstance().getTime()
								.getTime())
						+ 604800000L;

				instance.setPickupDate(new Date(pickupDateTime),
						Calendar.HOUR_OF_DAY);
				instance.setDropoffDate(new Date(dropoffDateTime),
						Calendar.HOUR_OF_DAY);
			} else {
				final Calendar cal = Calendar.getInstance();
				// A restored search whose pickup time is already past gets the same default dates
				// as a fresh one.
				if ((instance != null)
						&& (instance.pickupTime < cal.getTime().getTime())) {
					final long pickupDateTime = AppUtils
							.startOfDayUtc(Calendar.getInstance().getTime()
									.getTime())
							+ 86400000L;
					final long dropoffDateTime = AppUtils
							.startOfDayUtc(Calendar.getInstance().getTime()
									.getTime())
							+ 604800000L;

					instance.setPickupDate(new Date(pickupDateTime),
							Calendar.HOUR_OF_DAY);
					instance.setDropoffDate(new Date(dropoffDateTime),
							Calendar.HOUR_OF_DAY);
				}

			}

		}
		return instance;
	}

	/**
	 * Builds URL-encoded key=value pairs joined by '&', with no leading '&'.
	 */
	public final String buildQueryString() {
		String qstr = "";
		try {
			qstr += (UrlEncoder.encode("basicmode") + "=" + UrlEncoder
					.encode("false"));
			qstr += ("&" + UrlEncoder.encode("action") + "=" + UrlEncoder
					.encode("docars"));
			qstr += ("&" + UrlEncoder.encode("apimode") + "=" + UrlEncoder
					.encode("1"));
			qstr += ("&" + UrlEncoder.encode("version") + "=" + UrlEncoder
					.encode("1"));
			qstr += ("&" + UrlEncoder.encode("location") + "=" + UrlEncoder
					.encode(this.pickupCity));

			// An empty code is left out rather than sent as an empty value.
			if (!this.getPickupPlace().getCode().equals("")) {
				qstr += ("&" + UrlEncoder.encode("citycode1") + "="
						+ UrlEncoder.encode(this.getPickupPlace().getCode()));
			}

			qstr += ("&" + UrlEncoder.encode("pickup_date") + "=" + UrlEncoder
					.encode(this.pickupDateText));

			qstr += ("&" + UrlEncoder.encode("pickup_hour") + "=" + UrlEncoder
					.encode(this.pickupHour + ""));

			// Cities are compared after trimming, so "SFO" and " SFO " count as a round trip with
			// oneway=n, while different cities add oneway=y and location2.
			if (!this.pickupCity.trim().equals(this.dropoffCity.trim())) {
				qstr += ("&" + UrlEncoder.encode("oneway") + "=" + UrlEncoder
						.encode("y"));
				qstr += ("&" + UrlEncoder.encode("location2") + "=" + UrlEncoder
						.encode(this.dropoffCity + ""));

				if (!this.getDropoffPlace().getCode().equals("")) {
					qstr += ("&" + UrlEncoder.encode("citycode2") + "=" + UrlEncoder
							.encode(this.getDropoffPlace().getCode() + ""));
				}
			} else {
				qstr += ("&" + UrlEncoder.encode("oneway") + "=" + UrlEncoder
						.encode("n"));
			}

			qstr += ("&" + UrlEncoder.encode("dropoff_date") + "=" + UrlEncoder
					.encode(this.dropoffDateText + ""));
			qstr += ("&" + UrlEncoder.encode("dropoff_hour") + "=" + UrlEncoder
					.encode(this.dropoffHour + "" + ""));
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		// Any exception, such as a null city at the trim comparison, stops the building and the
		// partial string made so far is returned.
		return qstr;
	}

	// returns an error code, or 5000 when the search is valid
	public final int validate() {
		final Calendar cal = Calendar.getInstance();
		final long NOW = AppUtils.startOfDayUtc(cal.getTime().getTime());
		// The latest allowed date is 330 days after the start of today in UTC.
		final long LAST_DAY = NOW + 86400000L * 330;

		if (this.pickupCity.length() <= 0) {
			return 1014;
		}

		if (this.dropoffCity.length() <= 0) {
			return 1015;
		}

		// Checks run in this order and the first failing one decides the code; an earlier dropoff
		// day returns 1011 before hours are looked at, while the same day with both hours 10
		// returns 1013.
		if (this.dropoffTime < this.pickupTime) {
			return 1011;
		}

		if ((this.dropoffTime == this.pickupTime)
				&& (this.dropoffHour <= this.pickupHour)) {
			return 1013;
		}

		// Pickup is compared with the start of today, so any time earlier today still passes.
		if (this.pickupTime < NOW) {
			return 1012;
		}

		if (this.pickupTime > LAST_DAY || this.dropoffTime > LAST_DAY) {
			return 1028;
		}

		return 5000;
	}

	/**
	 * Stores the raw time, the date text formatted for the site that is the default at this
	 * moment, and the hour.
	 */
	public final void setPickupDate(final Date d, final int hr) {
		AppUtils.logDebug("Pickup date ----  " + d.getTime());
		this.pickupTime = d.getTime();

		this.pickupDateText = AppUtils.formatWithPattern(d.getTime(),
				AppConfig.defaultSite.getDatePattern(),
				AppConfig.defaultSite.getDateSeparator());

		this.pickupHour = hr;
	}

	public final void setPickupCity(final String c) {
		this.pickupCity = c;
	}

	public final String getPickupCity() {
		return this.pickupCity;
	}

	public final void setDropoffCity(final String c) {
		this.dropoffCity = c;
	}

	public final String getDropoffCity() {
		return this.dropoffCity;
	}

	public final Date getPickupDate() {
		return new Date(this.pickupTime);
	}

	public final void setDropoffDate(final Date d, final int hr) {
		this.dropoffTime = d.getTime();

		this.dropoffDateText = AppUtils.formatWithPattern(d.getTime(),
				AppConfig.defaultSite.getDatePattern(),
				AppConfig.defaultSite.getDateSeparator());

		this.dropoffHour = hr;
	}

	public final Date getDropoffDate() {
		return new Date(this.dropoffTime);
	}

	/**
	 * A missing place yields a new empty AirportCode that is not stored, so changes made to it are
	 * lost.
	 */
	public final AirportCode getPickupPlace() {
		if (this.pickupPlace != null) {
			return this.pickupPlace;
		} else {
			return new AirportCode();
		}
	}

	public final void setPickupPlace(final AirportCode ap) {
		if (ap != null) {
			this.pickupPlace = ap;
		} else {
			this.pickupPlace = new AirportCode();
		}
	}

	public final AirportCode getDropoffPlace() {
		if (this.dropoffPlace != null) {
			return this.dropoffPlace;
		} else {
			return new AirportCode();
		}
	}

	public final void setDropoffPlace(final AirportCode ap) {
		// Unlike setPickupPlace, null is stored as given; getDropoffPlace then returns a fresh
		// empty AirportCode in its place.
		this.dropoffPlace = ap;
	}

	/**
	 * The write order must match the reads in loadFromRecordStore; hours and city strings are not
	 * written, and the cities come back from the place names.
	 */
	public final void writeFields() {
		final AirportCode pickupCode = this.getPickupPlace();
		final AirportCode dropoffCode = this.getDropoffPlace();
		try {
			out.writeUTF(pickupCode.getName());
			out.writeUTF(pickupCode.getCode());
			out.writeUTF(dropoffCode.getName());
			out.writeUTF(dropoffCode.getCode());
			out.writeLong(this.getPickupDate().getTime());
			out.writeLong(this.getDropoffDate().getTime());
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs instance to be set already, because the bytes are loaded into that object and read
	 * from its dataIn. Returns null when there is no record or an exception escapes; an
	 * IOException inside the inner try still returns the partly filled instance.
	 */
	private static CarSearchModel loadFromRecordStore() {
		RecordStore recordStore = null;
		CarSearchModel instance = null;

		try {
			recordStore = RecordStore.openRecordStore(
					AppConfig.carSearchStoreName, true);

			if (recordStore.getNumRecords() > 0) {
				final byte[] record = recordStore.getRecord(1);
				recordStore.closeRecordStore();
				CarSearchModel.instance.load(record);

				final AirportCode pickup = new AirportCode();
				final AirportCode dropoff = new AirportCode();
				try {
					pickup.setName(CarSearchModel.instance.dataIn.readUTF());
					pickup.setCode(CarSearchModel.instance.dataIn.readUTF());

					dropoff.setName(CarSearchModel.instance.dataIn.readUTF());
					dropoff.setCode(CarSearchModel.instance.dataIn.readUTF());

					// Hours are not in the record, so both hours are set to the
					// Calendar.HOUR_OF_DAY constant, as the defaults are.
					CarSearchModel.instance.setPickupDate(new Date(CarSearchModel.instance.dataIn.readLong()),
							Calendar.HOUR_OF_DAY);

					CarSearchModel.instance.setDropoffDate(new Date(CarSearchModel.instance.dataIn.readLong()),
							Calendar.HOUR_OF_DAY);
				} catch (final IOException e) {
					e.printStackTrace();
				}

				CarSearchModel.instance.setPickupPlace(pickup);
				CarSearchModel.instance.setPickupCity(pickup.getName());

				CarSearchModel.instance.setDropoffPlace(dropoff);
				CarSearchModel.instance.setDropoffCity(dropoff.getName());

				instance = CarSearchModel.instance;
			}
		} catch (final RecordStoreException re) {
			System.out.println("recordStore : " + recordStore);
			re.printStackTrace();
		} catch (final Exception ee) {
			System.out.println("rewwcordStore : " + recordStore);
			ee.printStackTrace();
		}

		System.out.println("recordStore : " + recordStore);
		return instance;
	}

	/**
	 * Keeps a single record, overwriting record 1 when any record exists and adding one otherwise;
	 * returns false only when a RecordStoreException is caught.
	 */
	public final static boolean persist(final CarSearchModel model) {
		boolean success = false;
		try {
			final RecordStore rs = RecordStore.openRecordStore(
					AppConfig.carSearchStoreName, true);
			final byte[] bytes = model.toBytes();
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, bytes, 0, bytes.length);
			} else {
				rs.addRecord(bytes, 0, bytes.length);
			}
			rs.closeRecordStore();
			success = true;
		} catch (final RecordStoreException re) {
			re.printStackTrace();
		}
		return success;
	}
}
