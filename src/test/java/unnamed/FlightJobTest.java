package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import com.pelratra.ui.KayakTravelApp;

/** The flight job: the search page against the stub, its results sorted, filtered, opened and booked; the R5 rules. */
public class FlightJobTest {

    @BeforeClass
    public static void startApp() throws Exception {
        Emu.startStub("1.0.0");
        Emu.start("com.pelratra.ui.KayakTravelApp");
        assertTrue(Emu.waitFor(20000, () -> screen() != null && screen() == KayakTravelApp.getMainForm()));
    }

    @Test
    public void oneWaySearchIsSortedFilteredOpenedAndBooked() throws Exception {
        KayakTravelApp.getMainForm().getContent().getComponentAt(0).requestFocus();
        Emu.key(-5); // Flight
        assertTrue(Emu.waitFor(5000, () -> screen() == FlightSearchPage.getInstance().getDialog()));
        Emu.key(50); // From: the suggestions, then the phone's editor
        assertTrue(Emu.waitFor(5000, () -> screen().getFocused() instanceof NavigationForm));
        Emu.key(50);
        type("ord");
        Thread.sleep(3000);
        Emu.key(-2);
        Emu.key(-7); // Ok
        Emu.key(-5);
        assertTrue(Emu.waitFor(5000, () -> screen() == FlightSearchPage.getInstance().getDialog()));
        for (int i = 0; i < 4; i++) {
            Emu.key(-2);
        }
        Emu.key(-5); // One way
        Emu.key(-6); // Search
        FlightSearchController c = FlightSearchController.getInstance();
        assertTrue(Emu.waitFor(20000, () -> c.isSearchDone() && shown().size() > 0));
        Settings s = Settings.getInstance();
        assertTrue(s.isOneWay());
        assertEquals("ORD/11026", s.getOriginAirport().getCode());
        Container results = FlightResultScreen.getInstance().getDialog();
        assertEquals("Flight Search Result", results.getTitleArea().getText());
        int all = shown().size();
        assertEquals(all + " results", ((Label) results.getContent().getComponentAt(1)).getText());
        for (int i = 0; i < all; i++) {
            TripInfo t = (TripInfo) shown().getItem(i);
            assertEquals("ORD", t.getArrival().getOrigin());
            assertEquals(null, t.getDeparture());
        }

        run(results, "Shortest first");
        assertTrue(ordered(false));
        run(results, "Cheapest first");
        assertTrue(ordered(true));

        run(results, "Filter Stops");
        Container filter = screen();
        ((CheckBox) find(filter, "Non stop")).setChecked(false);
        run(filter, "Apply Filter");
        assertTrue(Emu.waitFor(5000, () -> screen() == results));
        assertTrue(shown().size() > 0 && shown().size() < all);
        for (int i = 0; i < shown().size(); i++) {
            assertTrue(((TripInfo) shown().getItem(i)).getAirportCode().indexOf('0') < 0);
        }
        assertTrue(ordered(true));

        TripInfo first = (TripInfo) shown().getItem(0);
        run(results, "View details");
        assertTrue(Emu.waitFor(10000, () -> find(screen(), "Flight ") != null));
        assertTrue(find(screen(), "Depart - ") != null);
        RecordData offer = (RecordData) first.getItems().elementAt(0);
        run(screen(), first.getItems().size() == 1 ? "Book Now" : offer.getName());
        assertTrue(Emu.waitFor(5000, () -> find(screen(), "View Online") != null));
        Emu.key(-5); // the phone button
        Emu.key(-2);
        Emu.key(-5); // View Online
        assertTrue(Emu.waitFor(5000, () -> Emu.platformRequests.size() == 2));
        assertEquals("tel:" + offer.getDescription(), Emu.platformRequests.elementAt(0));
        assertEquals(AppConfig.baseUrl + "/book/" + first.getRegion() + "/", ((String) Emu.platformRequests.elementAt(1)).substring(0,
                (AppConfig.baseUrl + "/book/" + first.getRegion() + "/").length()));
    }

    private static ResultListModel shown() {
        return FlightResultScreen.getResults(FlightResultScreen.getInstance()).getModel();
    }

    /** Whether the shown trips are in price (else duration) order, and not all equal. */
    private static boolean ordered(boolean byPrice) {
        ResultListModel m = shown();
        boolean rises = false;
        for (int i = 1; i < m.size(); i++) {
            TripInfo a = (TripInfo) m.getItem(i - 1);
            TripInfo b = (TripInfo) m.getItem(i);
            float x = byPrice ? a.getCategory().getThreshold() : a.rank;
            float y = byPrice ? b.getCategory().getThreshold() : b.rank;
            if (x > y) {
                return false;
            }
            rises |= x < y;
        }
        return rises;
    }

    private static Container screen() {
        return EventDispatcher.getInstance().getUnderlyingScreen();
    }

    /** Runs the screen's command of that label as its menu would. */
    private static void run(Container screen, String label) throws Exception {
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
    private static Label find(Panel2 p, String text) {
        for (int i = 0; i < p.getComponentCount(); i++) {
            Bounds b = p.getComponentAt(i);
            if (b instanceof Label && ((Label) b).getText() != null && ((Label) b).getText().startsWith(text)) {
                return (Label) b;
            }
            if (b instanceof Panel2 && find((Panel2) b, text) != null) {
                return find((Panel2) b, text);
            }
        }
        return null;
    }

    private static Label find(Container c, String text) {
        return find(c.getContent(), text);
    }

    /** Types into the app's own text form (a Form, not a TextBox) and confirms it. */
    private static void type(String text) throws Exception {
        assertTrue(Emu.waitFor(5000, () -> Emu.current() instanceof TextInputForm));
        Form form = (Form) Emu.current();
        ((TextField) form.get(0)).setString(text);
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Command ok = (Command) ((Vector) commands.invoke(form)).elementAt(0);
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(ok, form);
        Thread.sleep(200);
    }
}
