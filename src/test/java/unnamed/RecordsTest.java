/*
 * Checks what is kept in the emulator's record store and read back: tracked flights, the flight
 * and car forms, the chosen site and usage reports. It also checks the URLs, cookie domain and
 * keys derived from the site, and that the flight and car forms return their validation codes in
 * order. The models are singletons and the store is shared, so state carries across tests. restart
 * clears a singleton's instance field so that the next getInstance reads the saved record. A blank
 * app is started once for the class to give a MIDlet and record stores.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import com.pelratra.ui.Analytics;

/** Site selection and the URLs it derives; records kept in MicroEmulator's RecordStore (searches, usage reports); the forms' validation codes. */
public class RecordsTest {

    private static final long DAY = 86400000L;

    /**
     * The MIDlet started for the class, passed to Analytics.startSession in the usage test.
     */
    private static MIDlet midlet;

    @BeforeClass
    public static void midpContext() throws Exception {
        midlet = Emu.start("unnamed.Emu$Blank");
    }

    /** Drops a singleton as a restart would, so the next getInstance reads its record store. */
    private static void restart(Class<?> c) throws Exception {
        // The class must declare a static field named instance, or getDeclaredField throws
        // NoSuchFieldException.
        Field f = c.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static AirportCode airport(String name, String code) {
        AirportCode a = new AirportCode();
        a.setName(name);
        a.setCode(code);
        return a;
    }

    /**
     * The given name goes into the airline code. The flight is number 90 from SFO to JFK and
     * arrives five hours (5 * 3600000 ms) after departure.
     */
    private static FlightInfo track(String name, long depart) {
        FlightInfo f = new FlightInfo();
        f.setAirlineName("UA");
        f.setAirlineCode(name);
        f.setNumber(90);
        f.setStatus("On time");
        f.setDeparture(new FlightEndpoint());
        f.getDeparture().setAirport("SFO");
        f.getDeparture().setStartDate(new TimestampValue(depart));
        f.setArrival(new FlightEndpoint());
        f.getArrival().setAirport("JFK");
        f.getArrival().setStartDate(new TimestampValue(depart + 5 * 3600000L));
        return f;
    }

    @Test
    public void trackedFlightsReloadInDepartureOrder() {
        // The store is emptied first so only these two records load. The later departure is added
        // first, so the reload order must come from the departure time, not from the order of
        // insertion.
        FlightInfo.deleteAll();
        FlightInfo.addRecord(track("late", 2000000000000L));
        FlightInfo.addRecord(track("early", 1000000000000L));
        java.util.Vector v = FlightInfo.loadAll();
        assertEquals(2, v.size());
        FlightInfo first = (FlightInfo) v.elementAt(0);
        // The first record loaded is the 1000000000000 ms departure, joined as code, number and
        // arrival airport: early + 90 + JFK.
        assertEquals("early90JFK", first.getAirlineCode() + first.getNumber() + first.getArrival().getAirport());
        assertEquals("late", ((FlightInfo) v.elementAt(1)).getAirlineCode());
    }

    @Test
    public void flightSearchSurvivesRestart() throws Exception {
        FlightSearchModel s = FlightSearchModel.getInstance();
        // A model with no saved search starts with origin code BOS/25588.
        assertEquals("BOS/25588", s.getOriginAirport().getCode());
        long depart = System.currentTimeMillis() + 3 * DAY;
        s.setOriginAirport(airport("Paris (CDG)", "CDG"));
        s.setDestinationAirport(airport("Rome (FCO)", "FCO"));
        s.setDepartDate(new Date(depart));
        s.setReturnDate(new Date(depart + 2 * DAY));
        // save writes the model, restart drops the singleton, and getInstance reads the model
        // back, so the asserts that follow check what came from storage.
        FlightSearchModel.save(s);
        restart(FlightSearchModel.class);
        s = FlightSearchModel.getInstance();
        assertEquals("Rome (FCO) CDG", s.getDestinationName() + " " + s.getOriginAirport().getCode());
        assertEquals(depart + 2 * DAY, s.getReturnDate().getTime());
        // The departure appears after &depart_date=, formatted with the pattern mm/dd/yyyy and
        // separator / and then URL-encoded. indexOf > 0 also requires that it is not at the very
        // start.
        assertTrue(s.buildQueryString().indexOf("&depart_date="
                + UrlEncoder.encode(AppUtils.formatWithPattern(depart, "mm/dd/yyyy", "/"))) > 0);
    }

    @Test
    public void carSearchSurvivesRestart() throws Exception {
        CarSearchModel c = CarSearchModel.getInstance();
        // The hour goes to the setters separately: getDropoffDate returns exactly pickup + DAY,
        // with no hour added to the Date.
        long pickup = AppUtils.startOfDayUtc(System.currentTimeMillis()) + 4 * DAY;
        c.setPickupPlace(airport("Nice (NCE)", "NCE"));
        c.setDropoffPlace(airport("Lyon (LYS)", "LYS"));
        c.setPickupDate(new Date(pickup), 9);
        c.setDropoffDate(new Date(pickup + DAY), 9);
        CarSearchModel.persist(c);
        restart(CarSearchModel.class);
        c = CarSearchModel.getInstance();
        assertEquals("Lyon (LYS) NCE", c.getDropoffCity() + " " + c.getPickupPlace().getCode());
        assertEquals(pickup + DAY, c.getDropoffDate().getTime());
    }

    @Test
    public void flightValidationCodesInOrder() {
        FlightSearchModel s = FlightSearchModel.getInstance();
        long now = System.currentTimeMillis();
        // Fields change one at a time, so each code shows only once the earlier checks pass: an
        // empty origin gives 1008, the same origin and destination give 1000, and a return before
        // departure gives 1001.
        s.setOneWay(false);
        s.setOriginName("");
        s.setDestinationName("B");
        assertEquals(1008, s.validate());
        s.setOriginName("A");
        s.setDestinationName("A");
        assertEquals(1000, s.validate());
        s.setDestinationName("B");
        s.setDepartDate(new Date(now + 2 * DAY));
        s.setReturnDate(new Date(now + DAY));
        assertEquals(1001, s.validate());
        // With one-way on, the earlier return date no longer counts, so the same dates now give
        // 5000.
        s.setOneWay(true);
        assertEquals(5000, s.validate());
        // A departure at 01:00 today still passes while yesterday gives 1002, so the past check
        // compares days, not the current instant.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 1); // the picker's time of a day
        today.set(Calendar.MINUTE, 0);
        s.setDepartDate(today.getTime());
        assertEquals(5000, s.validate());
        s.setDepartDate(new Date(now - DAY));
        assertEquals(1002, s.validate());
        s.setDepartDate(new Date(now + 331 * DAY));
        assertEquals(1026, s.validate());
    }

    @Test
    public void carValidationCodesInOrder() {
        CarSearchModel c = CarSearchModel.getInstance();
        long today = AppUtils.startOfDayUtc(System.currentTimeMillis());
        // An empty pickup city gives 1014, a dropoff a day before pickup gives 1011, and the same
        // day and hour gives 1013, while one hour later is accepted. A pickup yesterday gives
        // 1012, and a pickup 331 days ahead gives 1028.
        c.setPickupCity("");
        assertEquals(1014, c.validate());
        c.setPickupCity("A");
        c.setDropoffCity("A");
        c.setPickupDate(new Date(today + 2 * DAY), 10);
        c.setDropoffDate(new Date(today + DAY), 10);
        assertEquals(1011, c.validate());
        c.setDropoffDate(new Date(today + 2 * DAY), 10);
        assertEquals(1013, c.validate());
        c.setDropoffDate(new Date(today + 2 * DAY), 11);
        assertEquals(5000, c.validate());
        c.setPickupDate(new Date(today - DAY), 10);
        assertEquals(1012, c.validate());
        c.setPickupDate(new Date(today + 331 * DAY), 10);
        c.setDropoffDate(new Date(today + 332 * DAY), 10);
        assertEquals(1028, c.validate());
    }

    @Test
    public void firstRunSelectsTheLiveSiteAndSavesIt() {
        // On a first run the site at index 0 sets the base and flight URLs, the currency and the
        // token key. The user record then holds USD, results-per-page index 1 and site index 0.
        assertEquals("http://www.travelsearch.example", AppConfig.baseUrl);
        assertEquals("http://www.travelsearch.example/s/basic/flight?", AppConfig.flightSearchUrl);
        assertEquals("USD", AppConfig.currentSite.getCurrencyCode());
        assertEquals("p1.med.token", AppConfig.getTokenKey());
        UserRecord saved = AppUtils.loadUserRecord();
        assertEquals("USD 1 0", saved.getName() + " " + saved.getResultsPerPageIndex() + " " + saved.getSiteIndex());
        assertArrayEquals(new String[] {"United States", "France", "United Kingdom", "Germany", "India"},
                AppConfig.getActiveSiteNames());
    }

    @Test
    public void serverChoiceMovesTheUrlsCookieDomainAndKeys() {
        // Saving site 3 and then setting the base URL from defaultSite moves the search URL and
        // the cookie suffix to the .de domain, and stores index 3 in the user record.
        AppConfig.saveSiteIndex(3);
        AppConfig.setBaseUrl(AppConfig.defaultSite.getUrl());
        assertEquals("http://www.de.travelsearch.example/s/apisearch?", AppConfig.searchUrl);
        assertEquals("; Domain=.de.travelsearch.example; Path=/", AppConfig.defaultSite.getPathSuffix());
        assertEquals(3, AppUtils.loadUserRecord().getSiteIndex());
        // Index 5 changes the sid key and cookie domain without setBaseUrl, so saveSiteIndex sets
        // those itself.
        AppConfig.saveSiteIndex(5);
        assertEquals("dev1.sid", AppConfig.getSidKey());
        assertEquals("; Domain=dev1.ma.staging.example; Path=/", AppConfig.defaultSite.getPathSuffix());
        // Site 0 and its base URL are put back, since AppConfig is static and other tests expect
        // the first-run values.
        AppConfig.saveSiteIndex(0);
        AppConfig.setBaseUrl(AppConfig.defaultSite.getUrl());
    }

    @Test
    public void usageSessionPausedBeforeTheStateLoadedKeepsTheStoredReport() throws Exception {
        // Writes a state in the layout storedReports reads: two header shorts, two UTF strings, a
        // boolean, a long, one report of three zero bytes, and a zero length that ends the list.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(); // a report an earlier run kept
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(0xB5FA);
        out.writeShort(2);
        out.writeUTF("YOUR_FLURRY_API_KEY");
        out.writeUTF("ID1");
        out.writeBoolean(true);
        out.writeLong(1);
        out.writeShort(3);
        out.write(new byte[3]);
        out.writeShort(0);
        RecordStore store = RecordStore.openRecordStore("flurry.sdk.agent", true);
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
        // Binding port 0 picks a free port, and closing it leaves nothing listening there, so
        // every https upload through that proxy fails to connect.
        ServerSocket closed = new ServerSocket(0); // no connection: the uploads fail
        String port = String.valueOf(closed.getLocalPort());
        closed.close();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        // The session ends at once, before the stored state has loaded. After a resume and a
        // second end the count is two, so the report written above is not lost.
        Analytics.startSession(midlet, "token");
        UsageTracker.endSession(); // paused at once, before the stored state loaded
        Thread.sleep(2000);
        Analytics.startSession(midlet, "token"); // resumed
        UsageTracker.endSession();
        assertEquals(2, StartServicesTest.storedReports());
    }

    @Test
    public void currencyChoiceListsEachCurrencyOnceAndSetsTheMarket() {
        String[] names = AppConfig.getUniqueSiteNames();
        // Sites that share a currency appear once, so the five active sites give four entries.
        assertArrayEquals(new String[] {"$ (USD)", "EUR", "GBP", "Rs. (INR)"}, names);
        // Choosing GBP and rebuilding the URLs adds mc=GBP to the fare-alert URL, and
        // findSiteIndex maps the site back to position 2. Site 0 is chosen again afterwards for
        // the other tests.
        AppConfig.selectSite(names[2]);
        AppConfig.updateUrls();
        assertEquals("http://www.travelsearch.example/h/farealert?iphone=true&mc=GBP", AppConfig.fareAlertUrl);
        assertEquals(2, AppConfig.findSiteIndex(AppConfig.currentSite, names));
        AppConfig.selectSite(names[0]);
    }
}
