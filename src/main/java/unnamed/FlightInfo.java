package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A flight entry stored in a RecordStore. writeFields writes the fields in a fixed order and
 * loadAll reads them back in that same order, so a change to one method must be made in the other
 * too.
 */
public final class FlightInfo extends BinaryRecord
{
    /**
     * Field recordId
     */
    private int recordId;

    /**
     * Field selected
     */
    private boolean selected;

    /**
     * Field dirty
     */
    private boolean dirty;

    /**
     * Field locked
     */
    private boolean locked = false;

    /**
     * Field timestamp
     */
    private long timestamp;

    /**
     * Field lastSync
     */
    private long lastSync;

    /**
     * Field STATE_SYNCED
     */
    public static String STATE_SYNCED = "S";

    /**
     * Field STATE_ACTIVE
     */
    public static String STATE_ACTIVE = "A";

    /**
     * Field STATE_UPDATED
     */
    public static String STATE_UPDATED = "U";

    /**
     * Field STATE_REJECTED
     */
    public static String STATE_REJECTED = "R";

    /**
     * Field STATE_LOCKED
     */
    public static String STATE_LOCKED = "L";

    /**
     * Field STATE_DELETED
     */
    public static String STATE_DELETED = "D";

    /**
     * Field STATE_CANCELLED
     */
    public static String STATE_CANCELLED = "C";

    /**
     * Field STATE_NONE
     */
    public static String STATE_NONE = "NO";

    /**
     * Field STATE_DELETE_PENDING
     */
    public static String STATE_DELETE_PENDING = "DN";

    /**
     * Field status
     */
    private String status;

    /**
     * Field airlineCode
     */
    private String airlineCode;

    /**
     * Field airlineName
     */
    private String airlineName;

    /**
     * Field number
     */
    private int number;

    /**
     * Field departure
     */
    private FlightEndpoint departure;

    /**
     * Field arrival
     */
    private FlightEndpoint arrival;

    /**
     * Method setLocked
     *
     *
     * @param locked
     *
     */
    public final void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    /**
     * Method setRecordId
     *
     *
     * @param recordId
     *
     */
    public final void setRecordId(int recordId)
    {
        this.recordId = recordId;
    }

    /**
     * Method isSelected
     *
     *
     * @return
     *
     */
    public final boolean isSelected()
    {
        return selected;
    }

    /**
     * Method setSelected
     *
     *
     * @param selected
     *
     */
    public final void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    /**
     * Method setDirty
     *
     *
     * @param dirty
     *
     */
    public final void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }

    /**
     * Method getSummary
     *
     *
     * @return
     *
     */
    public final String getSummary()
    {
        return buildSummary(false);
    }

    /**
     * Method buildSummary
     *
     *
     * @param full
     *
     * @return
     *
     */
    public final String buildSummary(boolean full)
    {
        // The key is the airline code followed directly by number, and the timestamp follows with no
        // separator. For example, code "AB", number 12 and timestamp 5 give "AB125". Departure and
        // arrival airports are added only when full is false, and a null side adds nothing.
        String summary = buildKey() + "" + timestamp;

        if (!full)
        {
            summary += departure != null ? departure.getAirport()
                                         : "";
            summary += arrival != null ? arrival.getAirport()
                                       : "";
        }

        return summary;
    }

    /**
     * Method getDisplayName
     *
     *
     * @return
     *
     */
    public final String getDisplayName()
    {
        // The airline name form is used only for a non-null, non-empty name. Otherwise the result
        // is the code+number key.
        if ((airlineName != null) &&!airlineName.equals(""))
        {
            return airlineName + " (" + airlineCode + ") " + number;
        }
        else
        {
            return buildKey();
        }
    }

    /**
     * Method getShortName
     *
     *
     * @return
     *
     */
    public final String getShortName()
    {
        // With no airline name this returns the airline code as it is, which may be null.
        if ((airlineName != null) &&!airlineName.equals(""))
        {
            return airlineName + " (" + airlineCode + ") ";
        }
        else
        {
            return airlineCode;
        }
    }

    /**
     * Method getTimestamp
     *
     *
     * @return
     *
     */
    public final long getTimestamp()
    {
        return timestamp;
    }

    /**
     * Method setTimestamp
     *
     *
     * @param timestamp
     *
     */
    public final void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Method setLastSync
     *
     *
     * @param lastSync
     *
     */
    public final void setLastSync(long lastSync)
    {
        this.lastSync = lastSync;
    }

    /**
     * Method needsSync
     *
     *
     * @return
     *
     */
    public final boolean needsSync()
    {
        long now = System.currentTimeMillis();
        long diff = (now - lastSync);

        // Integer division counts whole refresh intervals since lastSync. With an interval of
        // 60000 and a limit of 2, 119999 ms gives 1 (not due) and 120000 ms gives 2 (due).
        // refreshIntervalMillis must not be zero, or the division throws ArithmeticException.
        if ((diff / AppConfig.refreshIntervalMillis) >= AppConfig.defaultIndexLimit)
        {

            // are there flights which will not need to sync at all
            // such as cancellation etc
            if (this.status != null)
            {
                // Cancelled and landed flights never need a sync, however long ago the last one
                // was. A null status counts as needing a sync.
                if (this.status.equals(STATE_CANCELLED))
                {
                    return false;
                }

                if (this.status.equals(STATE_LOCKED))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Method getStatus
     *
     *
     * @return
     *
     */
    public final String getStatus()
    {
        return status;
    }

    /**
     * Method setStatus
     *
     *
     * @param status
     *
     */
    public final void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * Method buildKey
     *
     *
     * @return
     *
     */
    private String buildKey()
    {
        StringBuffer k = new StringBuffer();

        // Appending "" adds nothing, so names that end in digits can share a key. For example,
        // "AB1" with 2 and "AB" with 12 both give "AB12". A null airline code is appended as the text
        // "null".
        k.append(airlineCode).append("").append(number);

        return k.toString();
    }

    /**
     * Returns the airline code
     *
     *
     * @return
     *
     */
    public final String getAirlineCode()
    {
        return airlineCode;
    }

    /**
     * Sets the airline code
     *
     *
     * @param airlineCode
     *
     */
    public final void setAirlineCode(String airlineCode)
    {
        this.airlineCode = airlineCode;
    }

    /**
     * Sets the airline name
     *
     *
     * @param airlineName
     *
     */
    public final void setAirlineName(String airlineName)
    {
        this.airlineName = airlineName;
    }

    /**
     * Returns the airline name
     *
     *
     * @return the airline name
     *
     */
    public final String getAirlineName()
    {
        return airlineName;
    }

    /**
     * Method getNumber
     *
     *
     * @return
     *
     */
    public final int getNumber()
    {
        return number;
    }

    /**
     * Method setNumber
     *
     *
     * @param number
     *
     */
    public final void setNumber(int number)
    {
        this.number = number;
    }

    /**
     * Method getDeparture
     *
     *
     * @return
     *
     */
    public final FlightEndpoint getDeparture()
    {
        return departure;
    }

    /**
     * Method setDeparture
     *
     *
     * @param departure
     *
     */
    public final void setDeparture(FlightEndpoint departure)
    {
        this.departure = departure;
    }

    /**
     * Method getArrival
     *
     *
     * @return
     *
     */
    public final FlightEndpoint getArrival()
    {
        return arrival;
    }

    /**
     * Method setArrival
     *
     *
     * @param arrival
     *
     */
    public final void setArrival(FlightEndpoint arrival)
    {
        this.arrival = arrival;
    }

    /**
     * Method copy
     *
     *
     * @return
     *
     */
    public final FlightInfo copy()
    {
        // This is a shallow copy: departure and arrival are the same TripOptions objects as in the
        // original, so a change made through either copy shows in both.
        FlightInfo t = new FlightInfo();

        t.airlineCode = this.airlineCode;
        t.airlineName = this.airlineName;
        t.arrival = this.arrival;
        t.departure = this.departure;
        t.timestamp = this.timestamp;
        t.dirty = this.dirty;
        t.number = this.number;
        t.status = this.status;
        t.recordId = this.recordId;
        t.selected = this.selected;
        t.locked = this.locked;
        t.lastSync = this.lastSync;

        return t;
    }

    /**
     * Method writeFields
     *
     */
    public final void writeFields()
    {
        // The field order must match loadAll: airline name, airline code, number, status, departure
        // airport, departure time, timestamp, arrival airport, arrival time. writeUTF throws
        // NullPointerException on a null string, so both airline fields, status, departure and
        // arrival must all be set. An IOException is only printed.
        try
        {
            out.writeUTF(airlineName);
            out.writeUTF(airlineCode);
            out.writeInt(number);
            out.writeUTF(status);
            out.writeUTF(departure.getAirport());
            AppUtils.logDebug("Writing ------->> "
                              + departure.getStartDate().getTimeMillis());
            out.writeLong(departure.getStartDate().getTimeMillis());
            out.writeLong(timestamp);
            out.writeUTF(arrival.getAirport());
            out.writeLong(arrival.getStartDate().getTimeMillis());
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Method loadAll
     *
     *
     * @return
     *
     */
    public static Vector loadAll()
    {
        // The list keeps entries ordered by departure start time through TripDateComparator.
        SortedList list = new SortedList();

        list.setComparator(new TripDateComparator());
        list.setSorted(true);

        FlightInfo entry = new FlightInfo();

        RecordStore recordStore = null;

        try
        {
            recordStore = RecordStore.openRecordStore(AppConfig.flightTracksStoreName, true);

            if (recordStore.getNumRecords() > 0)
            {
                int len = recordStore.getNumRecords();

                for (int i = 0; i < len; i++)
                {
                    // Record ids are taken as 1 to the record count with no gaps. A missing id
                    // throws, the loop stops, and the entries added so far are returned.
                    byte[] data = recordStore.getRecord(i + 1);

                    entry.load(data);

                    FlightEndpoint dtrip = new FlightEndpoint();
                    FlightEndpoint atrip = new FlightEndpoint();

                    // If a read fails partway, the remaining fields keep their defaults, and the
                    // entry is still added with both trips attached.
                    try
                    {
                        entry.airlineName = entry.dataIn.readUTF();
                        entry.airlineCode = entry.dataIn.readUTF();
                        entry.number = entry.dataIn.readInt();
                        entry.status = entry.dataIn.readUTF();
                        dtrip.setAirport(entry.dataIn.readUTF());

                        long date = entry.dataIn.readLong();

                        AppUtils.logDebug("reading  ------->> "
                                          + date);
                        dtrip.setStartDate(new TimestampValue(date));
                        entry.timestamp = entry.dataIn.readLong();
                        AppUtils.logDebug("Trip date  ------->> "
                                          + dtrip.getStartDate()
                                                 .getTimeMillis());
                        atrip.setAirport(entry.dataIn.readUTF());
                        atrip.setStartDate(new TimestampValue(
                                entry.dataIn.readLong()));
                    }
                    catch (IOException ioe)
                    {
                        ioe.printStackTrace();
                    }

                    entry.departure = dtrip;
                    entry.arrival = atrip;
                    list.addElement(entry);
                    // A fresh instance is needed for each record because the list keeps a
                    // reference to every entry it adds.
                    entry = new FlightInfo();
                }
            }
        }
        catch (RecordStoreException ex)
        {
            System.out.println("recordStore : " + recordStore);
            ex.printStackTrace();
        }
        catch (Exception ex)
        {
            System.out.println("rewwcordStore : " + recordStore);
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                if (recordStore != null)
                {
                    recordStore.closeRecordStore();
                }
            }
            catch (RecordStoreException ex)
            {
                ex.printStackTrace();
            }
        }

        System.out.println("recordStore : " + recordStore);

        return list;
    }

    /**
     * Method deleteAll
     *
     */
    public static void deleteAll()
    {
        try
        {
            // This removes the whole store. The next open with create set to true starts an empty
            // store, and its record ids begin at 1 again.
            RecordStore.deleteRecordStore(AppConfig.flightTracksStoreName);
        }
        catch (RecordStoreException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Method addRecord
     *
     *
     * @param entry
     *
     * @return
     *
     */
    public static boolean addRecord(FlightInfo entry)
    {
        // Returns true only if both the add and the close succeed. The new record id is only
        // logged and is not stored on the entry.
        boolean completed = false;

        try
        {
            RecordStore recordStore = RecordStore.openRecordStore(
                                          AppConfig.flightTracksStoreName, true);

            byte[] info = entry.toBytes();
            int id = recordStore.addRecord(info, 0, info.length);

            AppUtils.logDebug("record id ====  " + id);
            recordStore.closeRecordStore();
            completed = true;
        }
        catch (RecordStoreException rse)
        {
            rse.printStackTrace();
        }

        return completed;
    }
}
