package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import com.pelratra.ui.KayakTravelApp;

/** Flight status: a flight tracked from the menu against the stub, kept in its store, refreshed and deleted. */
public class StatusTest {

    private static FlightInfo first() {
        Vector v = FlightStatusScreen.getFlights(FlightStatusScreen.getInstance());
        return v.size() == 1 ? (FlightInfo) v.elementAt(0) : null;
    }

    private static void type(String text) throws Exception {
        assertTrue(Emu.waitFor(5000, () -> Emu.current() instanceof TextInputForm));
        Emu.type(text);
        Thread.sleep(500);
    }

    @Test
    public void trackRefreshAndDeleteAFlight() throws Exception {
        Emu.startStub("1.0.0");
        Emu.start("com.pelratra.ui.KayakTravelApp");
        assertTrue(Emu.waitFor(20000, () -> KayakTravelApp.getMainForm() != null
                && EventDispatcher.getInstance().getUnderlyingScreen() == KayakTravelApp.getMainForm()));
        Thread.sleep(1000);
        Emu.key(-2);
        Emu.key(-4);
        Emu.key(-5);                     // Status
        assertTrue(Emu.waitFor(5000, () -> FlightStatusScreen.getInstance().getDialog() != null
                && EventDispatcher.getInstance().getUnderlyingScreen() == FlightStatusScreen.getInstance().getDialog()));
        Emu.key(-5);                     // Add
        assertTrue(Emu.waitFor(5000, () -> EventDispatcher.getInstance().getUnderlyingScreen() != FlightStatusScreen.getInstance().getDialog()));
        Thread.sleep(1000);
        Emu.key(-5);                     // the airline picker
        type("delta");
        Emu.key(-2);
        Emu.key(-5);                     // "DL: Delta"
        Emu.key(-2);
        Emu.key(-5);
        type("1234");                // flight number; the day stays today
        Emu.key(-6);                     // Search
        assertTrue(Emu.waitFor(20000, () -> first() != null));
        FlightInfo f = first();
        assertEquals("Delta DL1234", f.getCategory() + " " + f.getName() + f.getNumber());

        String body = new String(new java.net.URL(FlightQuery.getInstance().buildUrl()).openStream().readAllBytes());
        String gate = body.substring(body.indexOf("DEPARTUREGATETIME:T:") + 20);
        gate = gate.substring(0, gate.indexOf('\n'));  // e.g. 2026-12-12T20:00+08:00, read past the colon rule whole
        assertEquals(new TimestampValue(gate).getTimeMillis(), f.getDeparture().getStartDate().getTimeMillis());
        assertTrue(gate, f.getDeparture().getStartDate().getTimeMillis() > 0);
        String status = body.substring(body.indexOf("STATUSCODE:S:") + 13, body.indexOf("STATUSCODE:S:") + 14);
        assertEquals(status, f.getStatus());

        Vector stored = FlightInfo.loadAll();    // what a restart reads
        assertEquals(1, stored.size());
        assertEquals("DL1234", ((FlightInfo) stored.elementAt(0)).getName() + ((FlightInfo) stored.elementAt(0)).getNumber());

        f.setStatus("U");                // stale and unknown: Refresh asks the stub again
        f.setLastSync(0);
        Emu.key(-2);                     // onto the list: View Detail, Menu (Delete, Refresh, Back)
        Emu.key(-7);
        Emu.key(-2);
        Emu.key(-5);                     // Refresh
        assertTrue(Emu.waitFor(20000, () -> first() != null && status.equals(first().getStatus())));

        Emu.key(-7);
        Emu.key(-5);                     // Delete
        assertTrue(Emu.waitFor(5000, () -> FlightStatusScreen.getFlights(FlightStatusScreen.getInstance()).size() == 0));
        assertEquals(0, FlightInfo.loadAll().size());
    }
}
