package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Flight status: a flight tracked from the menu against the stub, kept in its store, refreshed and deleted. */
public class StatusTest {

    @BeforeClass
    public static void app() throws Exception {
        Emu.open(null);
    }

    private static Vector shown() {
        return FlightStatusScreen.getFlights(FlightStatusScreen.getInstance());
    }

    private static FlightInfo first() {
        Vector v = shown();
        // Null unless exactly one flight is listed, so waiting on first() also rules out a
        // duplicate row.
        return v.size() == 1 ? (FlightInfo) v.elementAt(0) : null;
    }

    private static void type(String text) throws Exception {
        assertTrue(Emu.waitFor(5000, () -> Emu.current() instanceof TextInputForm));
        Emu.type(text);
        // Gives the typed text time to reach the form before the next key.
        Thread.sleep(500);
    }

    /** From the status screen's Add: the airline picked by the typed name, the flight number, today. */
    private static void track(String airline, String number) throws Exception {
        Emu.key(-5);                     // Add
        // Waits until Add has replaced the status dialog; the sleep lets the new screen settle
        // before keys go to it.
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() != FlightStatusScreen.getInstance().getDialog()));
        Thread.sleep(1000);
        Emu.key(-5);                     // the airline picker
        type(airline);
        // -2 moves down a row, -5 selects it.
        Emu.key(-2);
        Emu.key(-5);                     // e.g. "DL: Delta"
        Emu.key(-2);
        Emu.key(-5);
        type(number);                    // flight number; the day stays today
        Emu.key(-6);                     // Search
    }

    @Test
    public void trackRefreshAndDeleteAFlight() throws Exception {
        // These three keys reach and open Status from the menu.
        Emu.key(-2);
        Emu.key(-4);
        Emu.key(-5);                     // Status
        assertTrue(Emu.waitFor(5000, () -> FlightStatusScreen.getInstance().getDialog() != null
                && Emu.screen() == FlightStatusScreen.getInstance().getDialog()));
        track("delta", "1234");
        assertTrue(Emu.waitFor(20000, () -> first() != null));
        FlightInfo f = first();
        assertEquals("Delta DL1234", f.getAirlineName() + " " + f.getAirlineCode() + f.getNumber());

        // The same query fetched here, so the expected values come straight from the stub's reply.
        String body = new String(new java.net.URL(FlightQuery.getInstance().buildUrl()).openStream().readAllBytes());
        // 20 is the length of "DEPARTUREGATETIME:T:", so the substring starts at the value.
        String gate = body.substring(body.indexOf("DEPARTUREGATETIME:T:") + 20);
        gate = gate.substring(0, gate.indexOf('\n'));  // e.g. 2026-12-12T20:00+08:00, read past the colon rule whole
        assertEquals(new TimestampValue(gate).getTimeMillis(), f.getDeparture().getStartDate().getTimeMillis());
        // Unparsable text also gives 0, so this rules out both sides being 0.
        assertTrue(gate, f.getDeparture().getStartDate().getTimeMillis() > 0);
        // 13 is the length of "STATUSCODE:S:"; the status is the single character after it.
        String status = body.substring(body.indexOf("STATUSCODE:S:") + 13, body.indexOf("STATUSCODE:S:") + 14);
        assertEquals(status, f.getStatus());

        Vector stored = FlightInfo.loadAll();    // what a restart reads
        assertEquals(1, stored.size());
        assertEquals("DL1234", ((FlightInfo) stored.elementAt(0)).getAirlineCode() + ((FlightInfo) stored.elementAt(0)).getNumber());

        f.setStatus("U");                // stale and unknown: Refresh asks the stub again
        f.setLastSync(0);
        Emu.key(-2);                     // onto the list: View Detail, Menu (Delete, Refresh, Back)
        Emu.key(-7);
        Emu.key(-2);
        Emu.key(-5);                     // Refresh
        // Passes only once Refresh has replaced the "U" with the stub's code.
        assertTrue(Emu.waitFor(20000, () -> first() != null && status.equals(first().getStatus())));

        first().setStatus("U");          // stale again: View Detail shows what the stub answers
        first().setLastSync(0);
        Emu.key(-6);                     // View Detail
        // The code's place in "SALC" picks the text: "L" is at 2, giving "Landed"; any other code
        // throws ArrayIndexOutOfBoundsException.
        String shown = new String[] {"Scheduled", "In Flight", "Landed", "Cancelled"}["SALC".indexOf(status)];
        // The detail dialog's second row, and that row's second label, holds the status text.
        assertTrue(Emu.waitFor(20000, () -> shown.equals(((Label) ((Panel) FlightDetailScreen.getInstance().getDialog()
                .getContent().getComponentAt(1)).getComponentAt(1)).getText())));
        Emu.key(-6);                     // Back

        // The right soft key opens the menu, whose first entry is Delete.
        Emu.key(-7);
        Emu.key(-5);                     // Delete
        assertTrue(Emu.waitFor(5000, () -> FlightStatusScreen.getFlights(FlightStatusScreen.getInstance()).size() == 0));
        // Delete also removes the flight from the store.
        assertEquals(0, FlightInfo.loadAll().size());

        // two flights, listed by date rather than in the order added: Delete takes the selected row's flight
        Emu.key(-1);
        track("delta", "1234");
        assertTrue(Emu.waitFor(20000, () -> shown().size() == 1));
        Emu.key(-1);
        track("united", "567");
        assertTrue(Emu.waitFor(20000, () -> shown().size() == 2));
        // Down onto the top row of the list, which is sorted by date.
        Emu.key(-2);
        Emu.key(-7);
        Emu.key(-5);                     // Delete the top row
        assertTrue(Emu.waitFor(5000, () -> shown().size() == 1));
        // The stored flight matches the row still shown, so the deleted one was the selected row
        // and not simply the first added.
        assertEquals(((FlightInfo) shown().elementAt(0)).getSummary(), ((FlightInfo) FlightInfo.loadAll().elementAt(0)).getSummary());
        Emu.key(-7);
        Emu.key(-5);                     // and the other, leaving the screen as it was
        assertTrue(Emu.waitFor(5000, () -> shown().size() == 0));
    }

    private static String statusText(String code, int depDelay, int arrDelay) {
        Panel row = draw(new FlightStatusRow(FlightStatusScreen.getInstance()), "DL", code, depDelay, arrDelay);
        // The row's fifth child holds the status label as its second child.
        return ((Label) ((Panel) row.getComponentAt(4)).getComponentAt(1)).getText();
    }

    /** Draws a row of a flight of that airline with the renderer. */
    private static Panel draw(FlightStatusRow renderer, String airline, String code, int depDelay, int arrDelay) {
        FlightInfo f = new FlightInfo();
        f.setAirlineCode(airline);
        f.setStatus(code);
        f.setDeparture(new FlightEndpoint());
        f.getDeparture().setStartDate(new TimestampValue(0));
        f.getDeparture().setDelay(depDelay);
        f.setArrival(new FlightEndpoint());
        f.getArrival().setStartDate(new TimestampValue(0));
        f.getArrival().setDelay(arrDelay);
        Vector flights = FlightStatusScreen.getFlights(FlightStatusScreen.getInstance());
        // The flight is in the screen's list only while drawn, so the list is left as it was.
        flights.addElement(f);
        Panel row = (Panel) renderer.getComponent(f, flights.size() - 1, false);
        flights.removeElement(f);
        return row;
    }

    @Test
    public void statusLineOfDelayedEarlyLandedAndCancelledFlights() throws Exception {
        FlightStatusScreen s = FlightStatusScreen.getInstance();
        // Shown so the rows have their screen to draw for.
        s.showDialog(new MenuCommand("Back", 0), s);   // the screen the rows belong to
        Emu.menu();
        // 135 minutes prints as 2h 15m.
        assertEquals("En Route - Delayed 2h 15m", statusText("A", 135, 0)); // en route: the departure delay
        assertEquals("Landed - Early by 20m", statusText("L", 45, -20));    // otherwise the arrival delay
        // Not en route, so the zero arrival delay counts and the 15-minute departure delay does
        // not.
        assertEquals("On Time", statusText("S", 15, 0));
        assertEquals("Cancelled", statusText("C", 15, 15));
        FlightStatusRow renderer = new FlightStatusRow(s); // one renderer draws the rows in turn
        // The logo component drawn for "ZZ" is reused for the next row, so drawing "DL" must turn
        // it back on.
        Component logo = draw(renderer, "ZZ", "S", 0, 0).getComponentAt(1);
        assertFalse(logo.visible);                         // no logo for this airline
        draw(renderer, "DL", "S", 0, 0);
        assertTrue(logo.visible);
    }
}
