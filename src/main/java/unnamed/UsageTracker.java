package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Stats gathering utility. 
 * Apps can use startSession() and endSession() methods to add session report
 * packets to a queue, which are then uploaded to a receiver URL.
 * 
 * A single static instance keeps the state for the whole MIDlet.
 */
public final class UsageTracker implements Runnable {

    // receiver of the uploaded reports
    private static String receiverUrl = "https://data.flurry.com/aar.do";

    // empty parameter table used for events without parameters
    private static final Hashtable emptyParams = new Hashtable();

    // the instance of this class for keeping the stats in memory
    private final static UsageTracker instance = new UsageTracker();

    // a session that ended less than this many milliseconds ago is continued
    private static long sessionTimeout = 5 * 60 * 1000;

    private static long startTimeMs = 0;

    // flag to enable usage of the bluetooth api for the device id
    private static boolean useNokiaBluetooth = true;


    // whether events are recorded individually, in addition to their counts
    private static boolean retainEventParameters = true;

    // internal state
    private boolean sessionStarted = false;


    /**
     * Is the stored agent state loaded or created?
     */
    private volatile boolean initialized = false;

    /**
     * Is an upload thread running?
     */
    private volatile boolean keepUploading = false;

    /**
     * API key for identifying with the feedback receiver.
     */
    private String appId;

    /**
     * Version of the host application.
     */
    private String appVersion;

    /**
     * Time when the last session ended, or 0 if it was closed with discardSession() or before the
     * stored state was loaded (then no report of it was kept to continue).
     */
    private long sessionStopTime;

    /**
     * Id that identifies this device.
     */
    private String deviceAccount;

    /**
     * Whether a report was uploaded successfully; afterwards only a short device profile is sent.
     */
    private boolean hasUploaded;

    /**
     * Start time of the first session on this device.
     */
    private long installTimeMs;

    /**
     * Vector of pending report data (byte[]).
     */
    private Vector pendingReports;

    /**
     * The reports that are being sent to the server. On success they are removed from pendingReports. 
     */
    private Vector currentReport;

    // session analytics
    private long sessionStartTime;
    private long sessionElapsedTime;
    private String eventLabel;
    private int eventCount;
    private Hashtable eventParameters = new Hashtable();
    private Vector eventParamsData = new Vector();
    private boolean eventParamsComplete = true;
    private int eventParamsDataSize = 0;
    private Vector errorReports = new Vector();


    /**
     * Hide the default constructor
     */
    private UsageTracker() {
    }



    // public API stuff:

    /**
     * Initialize session tracking and begin measurements of duration of application use.
     * Creates a new session or continues the session if the time between now and when the session ended
     * is less than the session timeout.
     */
    public static void startSession(MIDlet midlet, String apiKey) {
        // Both arguments are checked before anything is touched; these are the only exceptions the
        // public API lets through.
        if (midlet == null || apiKey == null || apiKey.length() == 0) {
            throw (new IllegalArgumentException("MIDlet and api key are required"));
        }

        try {
            // Any failure inside tracking is swallowed so that analytics can never take down the
            // host MIDlet.
            instance.beginSession(midlet, apiKey);
        } catch (Throwable t) {
        }
    }


    /**
     * Ends the session and stores its report for the next upload.
     */
    public static void endSession() {
        try {
            // true records the stop time, so a start within sessionTimeout continues this session.
            instance.closeSession(true);
        } catch (Throwable t) {
        }
    }

    /**
     * Ends the session and stores its report; the next start always begins a new session.
     */
    public static void discardSession() {
        try {
            // false stores a stop time of 0, so the next start is always more than sessionTimeout
            // later and opens a new session.
            instance.closeSession(false);
        } catch (Throwable t) {
        }
    }

    /**
     * Call this method to record an event.
     * @param name The event name, truncated to 255 characters.
     */
    public static void logEvent(String name) {
        try {
            // A null name is turned into "" by truncateValue and then ignored.
            instance.recordEvent(name, null);
        } catch (Throwable t) {
        }
    }

    /**
     * Enables bluetooth queries for the device account id. The argument is ignored.
     */
    public static void setBluetoothEnabled(boolean enabled) {
        synchronized (instance) {
            UsageTracker.useNokiaBluetooth = true;
        }
    }

    /**
     * Enables the storage of event logs and their parameters. The argument is ignored.
     */
    public static void setRecordEnabled(boolean enabled) {
        synchronized (instance) {
            UsageTracker.retainEventParameters = true;
        }
    }

    /**
     * Sets the event label recorded with the session. The label is truncated to 255 characters.
     * @param label The new label; null clears it.
     */
    public static void setEventLabel(String label) {
        synchronized (instance) {
            // null becomes "" and longer labels keep only their first 255 characters.
            instance.eventLabel = truncateValue(label);
        }
    }

    // impl stuff

    /**
     * Begin the stats session with the specified api key. Does nothing if a session is already running.
     * If the previous session ended less than sessionTimeout ago, it is continued.
     * @param midlet The midlet instance.
     * @param apiKey the api key unique to the application.
     */
    private synchronized void beginSession(MIDlet midlet, String apiKey) {
        // A second start while a session runs is a no-op, so calls need not be balanced.
        if (!this.sessionStarted) {
            this.sessionStarted = true;

            this.appId = apiKey;
            // The version is read once per process; later starts keep the first value, or
            // "Unknown" when the property is absent.
            if (this.appVersion == null) {
                String version = midlet.getAppProperty("MIDlet-Version");
                this.appVersion = version != null ? version : "Unknown";
            }

            long sessionTime = System.currentTimeMillis();


            // start a new session if the previous one ended longer than sessionTimeout ago
            // or was discarded
            if ((sessionTime - this.sessionStopTime) > sessionTimeout) {
                this.sessionStartTime = sessionTime;
                // -1 marks a session not yet archived; archiveSession sets the real duration.
                this.sessionElapsedTime = -1;

                // clear the current event and flags
                this.eventLabel = "";
                this.eventParameters.clear();
                this.eventParamsData.removeAllElements();
                this.eventParamsComplete = true;
                this.eventParamsDataSize = 0;
                this.eventCount = 0;

                // clear everything but the persistent tokens.
                this.errorReports.removeAllElements();

                // Loading state and uploading happen on a background thread so startSession
                // returns at once.
                new Thread(this).start();

                return;

            }

            // otherwise, we can continue this session without new session creation

            // if we're continuing session, remove the previous report which the prior closeSession() added
            int last = pendingReports.size() - 1;
            pendingReports.removeElementAt(last);

        }
    }

    // adds a new event in our log
    private synchronized void recordEvent(String name, Hashtable params) {

        // Names are capped at 255 characters and null becomes "", so the map key and the encoded
        // name always agree.
        name = truncateValue(name);
        if (name.length() == 0) {
            return;
        }

        // get or init count
        int[] count = (int[]) eventParameters.get(name);
        if (count == null) {
            // At most 100 distinct names are counted; further new names are not counted but may
            // still be logged below.
            if (eventParameters.size() < 100) {
                count = new int[1];
                count[0] = 1;
                eventParameters.put(name, count);
            }
        } else {
            count[0]++;
        }


        // record the event itself while under the limits
        if (!retainEventParameters || eventParamsData.size() >= 100 || this.eventParamsDataSize >= 5000) {
            this.eventParamsComplete = false;
            return;
        }

        if (params == null) {
            params = emptyParams;
        }

        // Events with more than 10 parameters are counted but not logged, and do not mark the log
        // incomplete.
        if (params.size() > 10) {
            return;
        }

        byte[] data = encodeEvent(name, params);

        // Example: 4990 bytes used and a 20-byte record gives 5010, over the cap, so the record is
        // dropped.
        if (data.length + this.eventParamsDataSize <= 5000) {
            eventParamsData.addElement(data);
            this.eventParamsDataSize += data.length;

        } else {
            // Pinning the size at the cap makes every later event stop at the limit check above.
            this.eventParamsDataSize = 5000;
            this.eventParamsComplete = false;
        }


    }

    /**
     * Event record has format: name (Modified UTF-8); param count (short); 
     * param data: key (UTF) + value (UTF).
     * @param name The event name
     * @param params The event parameters
     * @return The event record, or a 0 length array if writing failed
     */
    private static byte[] encodeEvent(String name, Hashtable params) {

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);

            // name: already truncated to 255 characters
            data.writeUTF(name);

            // write num parameters
            data.writeShort(params.size());

            // write each key + value

            for (Enumeration keys = params.keys(); keys.hasMoreElements();) {

                String key = "";
                String value = "";

                // A non-String key or value is written as an empty pair so the parameter count
                // stays correct.
                try {
                    key = (String) keys.nextElement();
                    value = (String) params.get(key);
                } catch (ClassCastException e) {
                    key = "";
                    value = "";
                }

                // write parameter
                data.writeUTF(truncateValue(key));
                data.writeUTF(truncateValue(value));
            }

            data.close();
            return out.toByteArray();
        } catch (IOException ex) {
            ;
        }

        // An empty record adds nothing to the size total but still counts as one log entry.
        return new byte[0];
    }

    /**
     * This method attempts to read the IMEI, Bluetooth address, IMSI, or otherwise generate an Id.
     * @return An IMEI..., BT..., IMSI... or ID... (current time in hex) identifier for the device.
     */
    private static String resolveDeviceAccount() {
        String token = null;
        String key = null;

        // Try to retrieve the IMEI from as many different System properties as possible
        String imeiKeys = "IMEI,phone.imei,com.nokia.IMEI,com.nokia.mid.imei,"
                + "com.sonyericsson.imei,com.motorola.IMEI,com.samsung.imei,com.siemens.imei,";


        // The list ends with a comma because splitCsv only returns items followed by one.
        Enumeration imeiKeyVec = splitCsv(imeiKeys);
        while (imeiKeyVec.hasMoreElements()) {
            key = (String) imeiKeyVec.nextElement();

            String val = System.getProperty(key);

            // Values shorter than 8 characters are skipped as not meaningful ids.
            if (val != null && val.length() >= 8) {
                token = "IMEI".concat(val);
                return token;
            }
        }

        // try the bluetooth address if the bluetooth class is found in the API
        if (useNokiaBluetooth && isClassAvailable("javax.bluetooth.LocalDevice")) {
            try {
                token = BluetoothUtil.getDeviceAddress();
                // ignore if the BT address is too short or reads "012345678900"
                if (token != null && token.length() >= 8 && !token.equals("012345678900")) {
                    return ("BT".concat(token));
                }

            } catch (Exception e) {
                // not found or error
            } catch (Throwable t) {
                // ignore
            }

        }

        // no imei key found, maybe we can use IMSI
        token = System.getProperty("IMSI");

        if (token != null && token.length() >= 8) {
            return ("IMSI".concat(token));
        }


        // fall back to the current time
        return ("ID".concat(Long.toString(System.currentTimeMillis(), 16)));

    }



    // adds a property to the vector if system.getproperty returns a significant string
    // this prevents us from sending empty values to server.
    private static void addProperty(Vector data, String key) {
        String value = System.getProperty(key);
        // Only non-empty values are added, and always as a key followed by its value, keeping the
        // vector at an even length.
        if (value != null && value.length() > 0) {
            // need a pair of strings
            data.addElement(key);
            data.addElement(value);
        }
    }

    /**
     * Collects the device profile as key/value pairs. After a successful upload only
     * the model and platform are sent.
     * @return all device properties
     */
    private Vector collectDeviceInfo() {
        Vector data = new Vector();

        // The full profile is sent only until the first successful upload.
        if (this.hasUploaded) {
            addProperty(data, "device.model");
            addProperty(data, "microedition.platform");
        } else {
            long totalMem = Runtime.getRuntime().totalMemory();
            data.addElement("runtime.total.memory");
            data.addElement(Long.toString(totalMem));

            int available = availableStorage();
            data.addElement("storage.available");
            data.addElement(Integer.toString(available));

            // system properties
            String keys = "audio.encodings," + "bluetooth.api.version,"
                    + "CellID," + "CHAPI-Version," + "com.nokia.mid.cellid," + "com.nokia.mid.countrycode,"
                    + "com.nokia.mid.networkid,"
                    + "com.nokia.network.access," + "com.sonyericsson.net.cellid," + "com.sonyericsson.net.lac,"
                    + "com.sonyericsson.net.mcc,"
                    + "commports.maxbaudrate," + "default.timezone," + "device.model," + "device.software.version,"
                    + "fileconn.dir.memorycard,"
                    + "fileconn.dir.memorycard.name," + "fileconn.dir.photos," + "fileconn.dir.photos.name,"
                    + "fileconn.dir.private,"
                    + "fileconn.dir.tones," + "fileconn.dir.tones.name," + "fileconn.dir.videos,"
                    + "fileconn.dir.videos.name,"
                    + "IMEI," + "IMSI," + "microedition.chapi.version," + "microedition.commports,"
                    + "microedition.configuration,"
                    + "microedition.encoding," + "microedition.global.version," + "microedition.hostname,"
                    + "microedition.io.file.FileConnection.version," + "microedition.jtwi.version,"
                    + "microedition.locale,"
                    + "microedition.location.version," + "microedition.m3g.version," + "microedition.media.version,"
                    + "microedition.pim.version,"
                    + "microedition.platform," + "microedition.profiles," + "microedition.sip.version,"
                    + "microedition.smartcardslots,"
                    + "microedition.timezone,MSISDN," + "phone.cid," + "streamable.contents,"
                    + "supports.audio.capture,"
                    + "supports.mixing," + "supports.recording," + "supports.video.capture,"
                    + "video.encodings," + "video.snapshot.encodings,"
                    + "wireless.messaging.sms.smsc," + "wireless.messaging.mms.mmsc,";

            // Every key in this list ends with a comma, which splitCsv needs to return the last
            // one.
            Enumeration keysVec = splitCsv(keys);
            while (keysVec.hasMoreElements()) {
                addProperty(data, (String) keysVec.nextElement());
            }


            // try to get a list of API classes available: 
            // we store the following objects: class name, class exists, e.g. "javax.microedition.payment.TransactionModule", true
            String classNames =
                    "javax.bluetooth.LocalDevice," +
                    "javax.microedition.content.ContentHandler," +
                    "javax.microedition.global.ResourceManager," +
                    "javax.microedition.io.SocketConnection," +
                    "javax.microedition.io.file.FileConnection," +
                    "javax.microedition.location.Location,"
                    + "javax.microedition.media.control.VideoControl,"
                    + "javax.microedition.media.control.RecordControl,"
                    + "javax.microedition.payment.TransactionModule,"
                    + "javax.microedition.pim.PIM,"
                    + "javax.microedition.sip.SipConnection," +
                    "javax.microedition.sip.SipServerConnection," +
                    "javax.obex.Operation," +
                    "javax.wireless.messaging.MessageConnection,"
                    + "javax.wireless.messaging.TextMessage,"
                    + "javax.wireless.messaging.MultipartMessage,";
            Enumeration classNamesVec = splitCsv(classNames);
            while (classNamesVec.hasMoreElements()) {
                String className = (String) classNamesVec.nextElement();
                data.addElement(className);
                // Each class is sent as a name followed by "true" or "false", keeping the
                // key/value pairing.
                data.addElement(isClassAvailable(className) ? "true" : "false");
            }
        }




        return data;
    }

    // checks whether the named class can be loaded
    private static boolean isClassAvailable(String className) {
        try {
            // Throwable is caught too because loading a class on these devices can fail with
            // errors other than ClassNotFoundException.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
        } catch (Throwable t) {
        }
        return false;
    }


    /**
     * Builds one upload: header, ids and times, device profile, then all pending reports. Also
     * records in currentReport exactly which reports were sent.
     */
    private synchronized byte[] buildReportPayload() throws IOException {

            byte[] result = null;
            ByteArrayOutputStream outData = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(outData);

            // write data blocks:

            final short protocolMajor = 5;

            final short protocolMinor = 5;

            data.writeShort(protocolMajor);
            data.writeShort(protocolMinor);
            int numberOfSensData = 8;
            // The 8 is written as-is into the header.
            data.writeShort(numberOfSensData);

            // record local time
            data.writeLong(System.currentTimeMillis());

            data.writeUTF(this.appId);
            data.writeUTF(this.appVersion);

            // token ID
            data.writeUTF(this.deviceAccount);

            // device first used on.
            data.writeLong(this.installTimeMs);

            // timestamp for session start time
            data.writeLong(this.sessionStartTime);

            // Device profile data follows. Write the number of pairs (2 bytes)
            Vector v = collectDeviceInfo();
            // The vector holds key, value, key, value..., so its size divided by 2 is the pair
            // count.
            data.writeShort(v.size() / 2);

            // Write each device property
            for (Enumeration keys = v.elements(); keys.hasMoreElements();) {
                // write parameter
                data.writeUTF((String) keys.nextElement());
            }

            // pending reports

            // write the count
            int e = this.pendingReports.size();
            // writeShort keeps only the low 16 bits of the count.
            data.writeShort(e);

            this.currentReport = new Vector(e);

            // write each report
            for (Enumeration keys = this.pendingReports.elements(); keys.hasMoreElements();) {
                byte[] sensDataRec = (byte[]) keys.nextElement();

                // write parameter
                data.write(sensDataRec);

                // The same array objects are kept so postReport can remove exactly these, leaving
                // reports archived during the upload pending.
                currentReport.addElement(sensDataRec);
            }


            result = outData.toByteArray();




            return result;
        }


    /**
     * Sends the given report as an HTTP binary POST request. This method blocks until it gets the HTTP response back.
     * @param data The data to send in the binary post
     * @return true if send() was successful and got HTTP 200 response back. False otherwise.
     */
    private boolean postReport(byte[] data) throws IOException {
        boolean result = false;
        //streaming post
        //create a connection
        String url = receiverUrl;
        // Opened write-only with timeouts enabled; the connection is closed in the finally block
        // even when sending fails.
        HttpConnection http = (HttpConnection) Connector.open(url, Connector.WRITE, true);

        try {

            http.setRequestMethod(HttpConnection.POST);
            String contentType = "application/octet-stream";

            http.setRequestProperty("Content-Type", contentType);
            String dataLength = Integer.toString(data.length);
            http.setRequestProperty("Content-Length", dataLength);
            // One request per connection.
            http.setRequestProperty("Connection", "close");


            OutputStream out = http.openOutputStream();
            out.write(data);
            out.flush();
            out.close();


            // wait for reply:
            int code = http.getResponseCode();

            // Locked because closeSession may append to pendingReports on another thread.
            synchronized (this) {
                if (code == HttpConnection.HTTP_OK) {
                    // remove all the reports the server has received
                    this.hasUploaded = true;

                    for (Enumeration e = this.currentReport.elements(); e.hasMoreElements();) {
                        // removeElement uses equals, which for arrays is identity, so only the
                        // sent reports are removed.
                        this.pendingReports.removeElement(e.nextElement());
                    }
                    result = true;
                }

                // remove the current data 
                this.currentReport = null;
            }

        } finally {
            http.close();
        }

        return result;
    }

    private synchronized void restoreState(DataInputStream data) throws IOException {

        // Records older than version 2 are ignored and the state is created afresh.
        int version = data.readUnsignedShort();
        if (version < 2) {
            return;
        }

        String previousApp = data.readUTF();
        // State saved for another api key is not loaded, leaving initialized false so run()
        // creates new state.
        if (previousApp.equals(this.appId)) {
            this.deviceAccount = data.readUTF();
            this.hasUploaded = data.readBoolean();
            this.installTimeMs = data.readLong();

            this.pendingReports = new Vector();

            int len;
            // A length of 0 ends the list, matching the terminator written by serializeState.
            while ((len = data.readUnsignedShort()) != 0) {
                byte[] report = new byte[len];
                data.readFully(report);
                // Reports were stored newest first; inserting each at the front restores
                // oldest-first order.
                this.pendingReports.insertElementAt(report, 0);
            }

            this.initialized = true;
        }
    }

    private synchronized byte[] serializeState() throws IOException {

        byte[] result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream(MAX_STATS_SIZE);
        DataOutputStream data = new DataOutputStream(out);

        // record marker checked by run()
        data.writeShort(0xB5FA);

        // write the version of the record structure
        final short version = 2;
        data.writeShort(version);

        // write the internal data that we need for account / app info

        // previous app
        data.writeUTF(this.appId);

        // previous token id
        data.writeUTF(this.deviceAccount);

        // has uploaded
        data.writeBoolean(this.hasUploaded);

        // install time (first time app was used)
        data.writeLong(this.installTimeMs);

        // Write the reports, newest first, as long as they fit into the record.
        byte[] reportRec;

        // Newest first, so when space runs out the oldest reports are the ones dropped.
        for (int i = this.pendingReports.size() - 1; i >= 0; i--) {


            reportRec = (byte[]) this.pendingReports.elementAt(i);

            // write parameter
            int len = reportRec.length;
            // The 2 covers the length prefix. Example: 16,000 bytes written and a 400-byte report
            // gives 16,402, over 16,384, so this and all older reports are left out.
            if (len + out.size() + 2 > MAX_STATS_SIZE) {
                // no room left for this and older reports
                break;
            }
            data.writeShort(len);
            data.write(reportRec);

        }


        // end the report list with a 0 length
        data.writeShort(0x0);


        result = out.toByteArray();
        return result;
    }

    // size of the stored state record
    private static final int MAX_STATS_SIZE = 16 * 1024;

    private void saveState() throws IOException, RecordStoreException {


        byte[] result = serializeState();

        // pad it to the record size
        byte[] padded = new byte[MAX_STATS_SIZE];
        // Bytes after the serialized data stay zero; restoreState stops at the 0 terminator and
        // never reads them.
        System.arraycopy(result, 0, padded, 0, result.length);


        RecordStore store = RecordStore.openRecordStore("flurry.sdk.agent", true);
        // A new store has no records, so the first addRecord creates record 1, which is
        // overwritten from then on.
        if (store.getNumRecords() == 0) {

            store.addRecord(padded, 0, MAX_STATS_SIZE);
        } else {
            store.setRecord(1, padded, 0, MAX_STATS_SIZE);
        }

        store.closeRecordStore();

    }

    private static int availableStorage() {
        int available = 0;
        try {
            // Opening with create=true means this can create the store just to report its free
            // space.
            RecordStore store = RecordStore.openRecordStore("flurry.sdk.agent", true);
            available = store.getSizeAvailable();
            store.closeRecordStore();
        } catch (RecordStoreException rse) {
            // IGNORE
        }


        return available;
    }

    /**
     * Turns the session's counts, log and errors into one report blob appended to pendingReports.
     */
    private synchronized void archiveSession() throws IOException {

        this.sessionElapsedTime = System.currentTimeMillis() - this.sessionStartTime;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);

        data.writeUTF(this.appVersion);
        data.writeLong(this.sessionStartTime);
        data.writeLong(this.sessionElapsedTime);

        // external event label to log
        data.writeUTF(this.eventLabel);

        // Fixed fields of the report format; this false and the int 0 below are always written
        // with these values.
        data.writeBoolean(false);

        int e = this.eventParameters.size();
        data.writeShort(e);

        //write usage summary info
        for (Enumeration keys = eventParameters.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            int[] value = (int[]) eventParameters.get(key);
            data.writeUTF(key);
            data.writeInt(value[0]);
        }

        // write event logs
        e = this.eventParamsData.size();
        data.writeShort(e);
        for (Enumeration keys = this.eventParamsData.elements(); keys.hasMoreElements();) {
            byte[] item = (byte[]) keys.nextElement();
            // Records are written raw with no length prefix; each record's own layout lets them be
            // read back in order.
            data.write(item);
        }
        data.writeBoolean(this.eventParamsComplete);
        data.writeInt(0);

        // write errors
        e = this.errorReports.size();
        data.writeShort(e);
        for (Enumeration keys = this.errorReports.elements(); keys.hasMoreElements();) {
            // Each error entry is a Long time followed by three Strings, written in that order.
            Object[] item = (Object[]) keys.nextElement();

            data.writeLong(((Long) item[0]).longValue());
            data.writeUTF((String) item[1]);
            data.writeUTF((String) item[2]);
            data.writeUTF((String) item[3]);
        }

        // we save the session as a report blob
        byte[] report = out.toByteArray();

        pendingReports.addElement(report);

    }

    /**
     * Loads the stored agent state or creates it, then uploads the pending reports
     * and saves the state after a successful upload.
     */
    public final void run() {
        // True only on the thread that claimed the upload, so only it clears keepUploading.
        boolean thread = false;
        try {

            if (!initialized) {
                try {
                    RecordStore store = RecordStore.openRecordStore("flurry.sdk.agent", true);
                    byte[] result = null;
                    if (store.getNumRecords() > 0) {
                        result = store.getRecord(1);
                    }

                    store.closeRecordStore();

                    if (result != null) {
                        // restore data from record store
                        DataInputStream data = new DataInputStream(new ByteArrayInputStream(result));

                        // Reads the marker written by serializeState; restoreState continues from
                        // the next short.
                        if (data.readUnsignedShort() == 0xB5FA) {
                            // restore the reports ok
                            restoreState(data);
                        } else {
                            // unknown record, drop the store
                            RecordStore.deleteRecordStore("flurry.sdk.agent");
                        }

                    }
                } catch (Throwable e) {
                    // assume there is none

                }

                if (!initialized) {
                    synchronized (this) {

                        // this is app's first usage
                        this.hasUploaded = false;
                        // The first session's start time becomes the install time.
                        this.installTimeMs = this.sessionStartTime;

                        this.deviceAccount = resolveDeviceAccount();

                        this.pendingReports = new Vector();

                        // flag to indicate in-app ready for analytics
                        this.initialized = true;
                    }

                }
            }

            // shall we be the upload thread, or are we already uploading?
            synchronized (this) {
                // Only one upload runs at a time; a thread finding one already active only does
                // the loading above.
                if (!keepUploading) {

                    keepUploading = true;
                    thread = true;

                }
            }

            if (thread) {

                int timeout = 0;
                if (timeout > 0) {
                    Thread.sleep(timeout);
                }

                byte[] payload = buildReportPayload();
                boolean ok = postReport(payload);
                // State is saved only after the server accepted the reports, so sent reports are
                // not kept in the store.
                if (ok) {
                    // save the agent state since we have uploaded successfully
                    saveState();
                }
            }


        } catch (Throwable t) {
        }


        if (thread) {

            // Reached on success and failure alike, so a failed upload never blocks later ones.
            keepUploading = false;

        }


    }

    /** 
     * Ends the running session: archives it as a report and saves the agent state.
     * @param isEndSession whether the session may be continued by the next start
     */
    private void closeSession(boolean isEndSession) throws IOException, RecordStoreException {

        // only the call that ends the running session does the archiving
        boolean closeOnly = false;
        // Only the call that finds the session running archives it, so repeated end calls add one
        // report at most.
        synchronized (this) {
            if (this.sessionStarted) {
                closeOnly = true;

                this.sessionStarted = false;

                this.sessionStopTime = (isEndSession && this.initialized) ? System.currentTimeMillis() : 0;
            }
        }

        // pendingReports exists only once run() has initialized the state; until then the session
        // is dropped.
        if (closeOnly && this.initialized) {

            // archive the existing session
            archiveSession();

            // save the session
            saveState();

        } // we haven't initialized so we have no pending stats to save
    }


    /**
     * Returns only items followed by a comma; text after the last comma is ignored, and an empty
     * string gives no items.
     */
    private static Enumeration splitCsv(String keys) {
        Vector v = new Vector();
        int first = 0;
        int pos = 0;
        while ((pos = keys.indexOf(',', first)) >= 0) {

            String item = keys.substring(first, pos);
            v.addElement(item);

            first = pos + 1; // skip past the comma
        }
        return v.elements();
    }

    /**
     * null becomes "" and strings longer than 255 characters keep their first 255.
     */
    private static String truncateValue(String value) {
        final int MAX_PARAM_SIZE = 255;
        if (value == null) {
            return "";
        } else if (value.length() <= MAX_PARAM_SIZE) {
            return value;
        }
        return value.substring(0, MAX_PARAM_SIZE);

    }



}
