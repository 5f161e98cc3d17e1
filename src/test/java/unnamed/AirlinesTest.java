package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** Airlines (menu row 2, right): the two lists from the built-in directory, the detail, its Call and View Online. */
public class AirlinesTest {

    /**
     * Strips thousands separators, so "1,234" parses to 1234; the item is taken as Object because
     * list models return untyped items.
     */
    static long passengers(Object airline) {
        return Long.parseLong(((Airline) airline).getPassengers().replace(",", ""));
    }

    @Test
    public void airlineListsOpenTheDetailThatCallsAndBrowses() throws Exception {
        final Container list = Emu.open("Airlines", -2, -4, -4, -5);
        ListModel most = AirlinesScreen.getMostSearchedList(AirlinesScreen.getInstance()).getModel();
        ListModel all = AirlinesScreen.getAllList(AirlinesScreen.getInstance()).getModel();
        assertEquals(15, most.size());
        assertEquals(AirlineDirectory.getLoadedInstance().airlines.size(), all.size());
        // One loop checks both lists: all must be sorted by name ascending, and most, for indices
        // inside its size, by passengers descending.
        for (int i = 1; i < all.size(); i++) {
            assertTrue(((Airline) all.getItem(i - 1)).getName().compareTo(((Airline) all.getItem(i)).getName()) <= 0);
            assertTrue(i >= most.size() || passengers(most.getItem(i - 1)) >= passengers(most.getItem(i)));
        }
        for (int i = 0; i < most.size() + 1; i++) {
            Emu.key(-2); // past the most searched into the second of all airlines
        }
        Emu.key(-5);
        Airline chosen = (Airline) all.getItem(1);
        Emu.shown(chosen.getName());
        Emu.key(-5);
        Emu.key(-2);
        Emu.key(-5);
        String host = chosen.getWebsite().indexOf('/') > 0 ? chosen.getWebsite().substring(0, chosen.getWebsite().indexOf('/')) : chosen.getWebsite();
        Vector expected = new Vector();
        expected.addElement("tel:" + chosen.getPhone());
        expected.addElement("http://" + host);
        // The result of waitFor is ignored here; the vector comparison on the next line reports
        // any missing request.
        Emu.waitFor(5000, () -> Emu.platformRequests.size() >= 2);
        assertEquals(expected, Emu.platformRequests);
        Emu.key(-6);
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == list));

        int mult = 0;
        while (!"MULT".equals(((Airline) all.getItem(mult)).getCode())) {
            mult++;
        }
        // The entry above the target is selected so that the following key press lands on the
        // target itself.
        AirlinesScreen.getAllList(AirlinesScreen.getInstance()).setSelectedIndex(mult - 1);
        Emu.keys(-2, -5);
        Container multiple = Emu.shown("Multiple Airlines"); // no phone: no Call; View Online
        assertEquals("View Online", ((Label) multiple.getContent().getComponentAt(1)).getText());
        Emu.key(-6);
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == list));

        int site = 0;
        while (!"ZW".equals(((Airline) all.getItem(site)).getCode())) {
            site++;
        }
        AirlinesScreen.getAllList(AirlinesScreen.getInstance()).setSelectedIndex(site - 1);
        Emu.keys(-2, -5);
        Emu.shown("Air Wisconsin Airlines"); // its site is given with the scheme, and no phone
        Emu.key(-5);                         // View Online
        // The first detail already made two requests, so a third one is this screen's View Online.
        assertTrue(Emu.waitFor(5000, () -> Emu.platformRequests.size() == 3));
        assertEquals("http://www.airwis.com", Emu.platformRequests.lastElement());
    }
}
