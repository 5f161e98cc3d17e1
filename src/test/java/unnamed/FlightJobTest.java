/*
 * Exercises the flight job in the headless emulator against the stub. The first test goes from the
 * menu through the Flight page's suggestion field and one-way toggle to the result screen, runs
 * its sort and filter commands, renders rows with a new renderer, opens a trip's details and fires
 * the call and booking buttons, whose URLs Emu records instead of opening. The other two feed
 * hand-written response pages straight into the FlightSearchController, with private fields set by
 * reflection, and check the parsed trips and the detail screen's alert text. run invokes a
 * screen's menu command by label, and find searches nested panels for a label by prefix.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.pelratra.ui.KayakTravelApp;

/** The flight job: the search page against the stub, its results sorted, filtered, opened and booked; the R5 rules. */
public class FlightJobTest {

    @BeforeClass
    public static void startApp() throws Exception {
        Emu.open(null);
    }

    @Test
    public void oneWaySearchIsSortedFilteredOpenedAndBooked() throws Exception {
        KayakTravelApp.getMainForm().getContent().getComponentAt(1).requestFocus();
        // The Hotel page gets a placeholder city and the epoch date first, so the checks on its
        // fields after the search prove the flight search overwrote them with its destination and
        // date.
        Emu.key(-5); // Hotel, opened before the flight search, on the trip of an earlier one
        assertTrue(Emu.waitFor(5000, () -> Emu.on(HotelSearchPage.getInstance())));
        SearchParams.getInstance().setCity("Nowhere");
        SearchParams.getInstance().setCheckIn(new java.util.Date(0));
        HotelSearchPage.getInstance().refreshFromState();
        Emu.menu();
        KayakTravelApp.getMainForm().getContent().getComponentAt(0).requestFocus();
        Emu.key(-5); // Flight
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == FlightSearchPage.getInstance().getDialog()));
        // Key code 50 is the number key 2: one press opens the suggestions, a second the text
        // form.
        Emu.key(50); // From: the suggestions, then the phone's editor
        assertTrue(Emu.waitFor(5000, () -> Emu.screen().getFocused() instanceof TextInputField));
        Emu.key(50);
        assertTrue(Emu.waitFor(5000, () -> Emu.current() instanceof TextInputForm));
        Emu.type("den");
        assertTrue(Emu.waitFor(10000, () -> find(Emu.screen(), "1 results shown") != null));
        Emu.key(-7); // Ok
        Emu.key(-5);
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == FlightSearchPage.getInstance().getDialog()));
        // Four rows down is the one-way toggle; Search is then run from a soft key.
        for (int i = 0; i < 4; i++) {
            Emu.key(-2);
        }
        Emu.key(-5); // One way
        Emu.key(-6); // Search
        assertTrue(Emu.waitFor(5000, () -> FlightResultScreen.getInstance() != null));
        Container results = FlightResultScreen.getInstance().getDialog();
        Label status = (Label) results.getContent().getComponentAt(1);
        // Both must hold at once, so a moment where the label and the list disagree, or the list
        // is still empty, keeps the poll going.
        assertTrue(Emu.waitFor(20000, () -> status.getText().equals(shown().size() + " results") && shown().size() > 0));
        FlightSearchModel s = FlightSearchModel.getInstance();
        assertTrue(s.isOneWay());
        assertEquals("DEN/12389", s.getOriginAirport().getCode());
        assertEquals("Flight Search Result", results.getTitleArea().getText());
        Panel hotel = HotelSearchPage.getInstance().getDialog().getContent();
        assertEquals(s.getDestinationName(), ((LocationField) hotel.getComponentAt(1)).getText());
        assertEquals(s.getDepartDate(), ((DateField) hotel.getComponentAt(2)).getDate());
        int all = shown().size();
        // In a one-way result every trip's getArrival leg starts from DEN and there is no
        // departure leg.
        for (int i = 0; i < all; i++) {
            TripInfo t = (TripInfo) shown().getItem(i);
            assertEquals("DEN", t.getArrival().getOrigin());
            assertEquals(null, t.getDeparture());
        }

        // Each sort command reorders the shown list; ordered also needs a strict rise somewhere,
        // so a list left all equal fails.
        run(results, "Shortest first");
        assertTrue(ordered(1));
        run(results, "Soonest first");
        assertTrue(ordered(2));
        run(results, "Cheapest first");
        assertTrue(ordered(0));

        run(results, "Filter Stops");
        Container filter = Emu.screen();
        ((CheckBox) find(filter, "Non stop")).setChecked(false);
        run(filter, "Apply Filter");
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == results));
        assertTrue(shown().size() > 0 && shown().size() < all);
        for (int i = 0; i < shown().size(); i++) {
            assertTrue(((TripInfo) shown().getItem(i)).getAirportCode().indexOf('0') < 0);
        }
        assertTrue(ordered(0));

        // one renderer draws the rows in turn: a trip with a logo, a round trip with no airline, a one-way trip
        FlightRowRenderer rows = new FlightRowRenderer(FlightResultScreen.getInstance());
        // The logo label is the second child of the renderer's first panel; rendering a trip with
        // a logo and then a round trip with no airline must clear it, so no icon carries over from
        // one row to the next.
        Label logo = (Label) ((Panel) rows.getComponentAt(0)).getComponentAt(1);
        rows.getComponent(shown().getItem(0), 0, false);
        assertTrue(logo.getIcon() != null);
        TripInfo round = new TripInfo();
        round.setArrival(new TripLeg());
        round.setDeparture(new TripLeg());
        rows.getComponent(round, 1, false);
        assertEquals(null, logo.getIcon());
        rows.getComponent(shown().getItem(0), 0, false);
        // Rendered again for the one-way trip, the third child, the return line, is empty.
        assertEquals("", ((Label) rows.getComponentAt(2)).getText()); // no return line

        Emu.key(-2); // the second trip; fire on a row opens its details
        // One press down moves the selection from the first trip to index 1, and that is the trip
        // opened; the variable named first refers to it.
        assertEquals(1, FlightResultScreen.getResults(FlightResultScreen.getInstance()).getSelectedIndex());
        TripInfo first = (TripInfo) shown().getItem(1);
        Emu.key(-5);
        assertTrue(Emu.waitFor(10000, () -> find(Emu.screen(), "Flight ") != null));
        assertTrue(find(Emu.screen(), "Depart - ") != null);
        FlightProvider offer = (FlightProvider) first.getProviders().elementAt(0);
        // A single provider gives a Book Now command; with several, each provider's name is a
        // command, and the first provider's is chosen.
        run(Emu.screen(), first.getProviders().size() == 1 ? "Book Now" : offer.getName());
        assertTrue(first.getArrival().getSegments().size() > 0); // the segments shown stay with the trip
        assertTrue(Emu.waitFor(5000, () -> find(Emu.screen(), "View Online") != null));
        Emu.key(-5); // the phone button
        Emu.key(-2);
        Emu.key(-5); // View Online
        // Emu's proxy records each platformRequest: the phone button sends tel: with the
        // provider's phone, View Online the booking URL.
        assertTrue(Emu.waitFor(5000, () -> Emu.platformRequests.size() == 2));
        assertEquals("tel:" + offer.getPhone(), Emu.platformRequests.elementAt(0));
        // Only the prefix up to the trip id and its slash is compared, so the URL may carry more
        // after it.
        assertEquals(AppConfig.baseUrl + "/book/" + first.getId() + "/", ((String) Emu.platformRequests.elementAt(1)).substring(0,
                (AppConfig.baseUrl + "/book/" + first.getId() + "/").length()));
    }

    private static ListModel shown() {
        // Read anew on each call, so it follows every re-sort and filter of the result list.
        return FlightResultScreen.getResults(FlightResultScreen.getInstance()).getModel();
    }

    /** Whether the shown trips rise, not all equal, in price (0), duration (1) or departure (2). */
    private static boolean ordered(int by) {
        // Example: keys 1, 1, 2 pass; 2, 2 fail for want of a rise; 3, 1 fail at the first pair.
        ListModel m = shown();
        boolean rises = false;
        for (int i = 1; i < m.size(); i++) {
            double x = key((TripInfo) m.getItem(i - 1), by);
            double y = key((TripInfo) m.getItem(i), by);
            if (x > y) {
                return false;
            }
            rises |= x < y;
        }
        return rises;
    }

    private static double key(TripInfo t, int by) {
        // Price is the category's threshold, duration the rank field, departure the arrival leg's
        // created date in milliseconds.
        return by == 0 ? t.getCategory().getThreshold() : by == 1 ? t.rank : t.getArrival().getCreatedDate().getTime();
    }

    /** A final poll: dictionaries, a two-airline trip with a code the directory lacks, a "CALL" price, a price after the providers, the count asked for. */
    @Test
    public void pageParsesIntoTripsAndTheLastPollAsksForTheCount() throws Exception {
        FlightSearchController c = FlightSearchController.getInstance();
        final Vector[] got = {null};
        // The search state is reset first; searchId and searchFailed are then set by reflection,
        // the latter so no further request follows this page.
        c.resetSearch();
        c.setSortMode(1);
        set(c, "searchId", "T1");
        set(c, "searchFailed", Boolean.TRUE); // the page after "morepending false": no further request
        // The listener only captures the results vector handed to updateResults.
        c.setListener(new ResultListener() {
            public void showError(String message) {}
            public void updateResults(Vector results) { got[0] = results; }
        });
        // The template's slots are the trip id, the trip's airlines, the leg's airline and the
        // provider's price; each trip also has a price 80 after its providers block, which the
        // $150 asserted below shows does not replace the provider's.
        String trip = "trip\nid %s\nairline %s\nstops 0,1\nduration 300\nleg\nairline %s\no BOS\nd SFO\n"
                + "dt 2030/03/05 07:00\nat 2030/03/05 10:30\nproviders\nprovider P\nprice %s\nphone 1\nurl /b\nend providers\nprice 80\nend trip\n";
        // The page reports count 2 and morepending false and defines an airlines and an airports
        // dictionary before the two trips.
        String page = "search\ncount 2\nmorepending false\ndict airlines\ne k=\"AA\" v=\"American Airlines\"\n"
                + "e k=\"Q9\" v=\"Zed Air\"\ndict airports\ne k=\"BOS\" v=\"Boston\"\n"
                + String.format(trip, "R1", "AA,Q9", "AA", "999999") + String.format(trip, "R2", "Q9", "Q9", "150.40");
        c.onResponse(new ByteArrayInputStream(page.getBytes("UTF-8")), 200);
        // Cleared so later parsing does not reach this test's captured vector.
        c.setListener(null);
        assertEquals(2, got[0].size());
        TripInfo cheap = (TripInfo) got[0].elementAt(0);
        TripInfo multi = (TripInfo) got[0].elementAt(1);
        // Under sort mode 1, R2 comes first though it is second on the page; it shows its one
        // airline code and name and its price without cents, while R1 with two airlines shows
        // MULT, both names, and CALL for its 999999 price.
        assertEquals("Q9 Zed Air $150", cheap.getDisplayName() + " " + cheap.getAirlineNames() + " " + cheap.getCategory().getPriceText());
        assertEquals("MULT American Airlines/Zed Air CALL", multi.getDisplayName() + " " + multi.getAirlineNames() + " " + multi.getCategory().getPriceText());
        // The airports dictionary's BOS entry is kept and read back through getGroup.
        assertEquals("Boston", c.getGroup(new Integer(43)).get("BOS"));
        assertTrue(c.isSearchDone());
        // The next request URL asks for the count the page reported, 2, under the search id set
        // above.
        assertTrue(c.buildUrl().indexOf("searchid=T1&c=2&") > 0);
    }

    /** A segment's alert in plain and bold pieces: plain text after the last bold one, and a bold one left open. */
    @Test(timeout = 30000)
    public void detailShowsEveryPieceOfTheAlerts() throws Exception {
        FlightSearchController c = FlightSearchController.getInstance();
        // No search ran, so the group tables the detail screen reads are built by hand, with BOS
        // named in the group keyed 43.
        Hashtable groups = new Hashtable();
        groups.put(AppConfig.airlinesTag, new Hashtable());
        groups.put(new Integer(43), new Hashtable());
        groups.put(new Integer(44), new Hashtable());
        ((Hashtable) groups.get(new Integer(43))).put("BOS", "Boston");
        set(c, "groupedResults", groups);
        // The current result is a trip with one empty leg, an airline code and no providers, so
        // only the parsed segments fill the details.
        TripInfo trip = new TripInfo();
        trip.setArrival(new TripLeg());
        trip.getArrival().setAirlineCode("AA");
        trip.getArrival().setSegments(new Vector());
        trip.setProviders(new Vector());
        set(c, "currentResult", trip);
        TripDetailScreen detail = TripDetailScreen.getInstance();
        detail.showDialog(new MenuCommand("Back", 0), detail);
        c.setListener(detail);
        String seg = "SEG\nAIRLINECODE AA\nFLIGHT %s\nDEPTIME 07:00\nORIGIN BOS\nARRTIME 10:30\nDEST BOS\nCABIN Economy\nALERT %s\n";
        // The first segment's alert has plain text after its closing bold piece; the second opens
        // a bold piece and never closes it.
        String page = "LEG 0\n" + String.format(seg, "10", "Arrives <b>the next day</b> at 06:10") + String.format(seg, "11", "Gate <b>B4");
        c.onFixedUrlResponse(new ByteArrayInputStream(page.getBytes("UTF-8")), 200);
        c.setListener(null);
        // Both the trailing plain piece and the unclosed bold piece must appear as labels on the
        // detail dialog.
        assertTrue(find(detail.getDialog(), " at 06:10") != null);
        assertTrue(find(detail.getDialog(), "B4") != null);
        // Back to the menu, so later tests start there.
        Emu.menu();
    }

    private static void set(Object o, String name, Object value) throws Exception {
        // getDeclaredField looks only in the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** Runs the screen's command of that label as its menu would. */
    private static void run(Container screen, String label) throws Exception {
        // Reads Container's private commands vector, calls onAction with the first command of that
        // label, then sleeps 300 ms for the screen to react; a label with no command fails the
        // test.
        Field f = Container.class.getDeclaredField("commands");
        f.setAccessible(true);
        Vector commands = (Vector) f.get(screen);
        for (int i = 0; i < commands.size(); i++) {
            MenuCommand cmd = (MenuCommand) commands.elementAt(i);
            if (label.equals(cmd.getLabel())) {
                screen.onAction(cmd);
                Thread.sleep(300);
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    /** The first label on the screen whose text starts with the given text. */
    private static Label find(Panel p, String text) {
        // Depth first: a Label with null text is skipped, and a nested panel holding a match
        // returns it before later siblings are checked.
        for (int i = 0; i < p.getComponentCount(); i++) {
            Component b = p.getComponentAt(i);
            if (b instanceof Label && ((Label) b).getText() != null && ((Label) b).getText().startsWith(text)) {
                return (Label) b;
            }
            if (b instanceof Panel && find((Panel) b, text) != null) {
                return find((Panel) b, text);
            }
        }
        return null;
    }

    private static Label find(Container c, String text) {
        // A screen is searched through its content panel only, not its title area.
        return find(c.getContent(), text);
    }
}
