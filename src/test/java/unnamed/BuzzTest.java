/*
 * Tests the Buzz fare-trend screens against the stub server started by the BeforeClass open. The
 * first test searches from the menu and flattens the visible labels of the result into a list of
 * texts. It compares them with the stub's pipe-separated body, fetched again from the same URL. It
 * then searches with the origin equal to the destination, and with each place missing in turn. The
 * second test feeds a hand-built body straight to FareResults.onResponse, then checks the parsed
 * record and the twelve month starts and labels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Buzz: the fare trends of a route from the menu against the stub, a missing place reported; the fare-line fields and the month choices. */
public class BuzzTest {

    @BeforeClass
    public static void app() throws Exception {
        Emu.open(null);
    }

    /** Texts of the labels under p, in order; icons counted as "<icon>". */
    private static void texts(Panel p, Vector out) {
        for (int i = 0; i < p.getComponentCount(); i++) {
            Component b = p.getComponentAt(i);
            // A hidden component is skipped with everything under it, so only what the user can
            // see is compared.
            if (!b.visible) {
                continue;
            }
            if (b instanceof Label) {
                // A label with an icon is recorded as "<icon>" even when it also has text.
                out.addElement(((Label) b).getIcon() != null ? "<icon>" : ((Label) b).getText());
            } else if (b instanceof Panel) {
                texts((Panel) b, out);
            }
        }
    }

    @Test
    public void searchShowsHeaderChartAndFareBlocks() throws Exception {
        Emu.key(-2);
        Emu.key(-5);                      // Buzz, BOS to SFO, this month
        Emu.key(-6);                      // Search
        Vector t = new Vector();
        // t is cleared on each poll so it ends as one snapshot; the screen counts as ready once
        // the title is set and an icon, the chart, is present.
        assertTrue(Emu.waitFor(20000, () -> {
            t.removeAllElements();
            Container c = Emu.screen();
            texts(c.getContent(), t);
            return "Buzz Search Result".equals(c.getTitleArea().getText()) && t.contains("<icon>");
        }));
        // Fetching buildUrl again gives the body the screen parsed; each line is one fare record
        // with fields split on "|".
        String body = new String(new java.net.URL(FareResults.getInstance().buildUrl()).openStream().readAllBytes());
        String[] rows = body.split("\n");
        String[] f = rows[0].split("\\|");
        assertTrue(t.toString(), t.contains("Best Fares - BOS to SFO - " + AppUtils.formatDate(
                FareResults.getInstance().monthStarts[0], "MMM-yyyy")));
        // Fields used: 4 code, 2 amount, 7 and 10 depart and return, 13 found age. They must show
        // as four consecutive labels, such as "AA", "$199", "Mar 05-Mar 12", "Found 2 hours ago".
        int at = t.indexOf(f[4]);        // code, amount, range, found age of the cheapest line
        assertEquals("$" + f[2], t.elementAt(at + 1));
        assertEquals(f[7] + "-" + f[10], t.elementAt(at + 2));
        assertEquals("Found " + f[13] + " ago", t.elementAt(at + 3));
        // Each block has exactly one "Found " label, so counting them counts the blocks, which
        // must equal the body's lines.
        int blocks = 0;
        for (int i = 0; i < t.size(); i++) {
            blocks += ((String) t.elementAt(i)).startsWith("Found ") ? 1 : 0;
        }
        assertEquals(rows.length, blocks);
        assertTrue(t.toString(), t.contains(rows[rows.length - 1].split("\\|")[4]));
        Panel content = Emu.screen().getContent();
        // The list panel is at index 0 or 1, depending on whether another panel comes first.
        Panel list = (Panel) (content.getComponentAt(0) instanceof Panel ? content.getComponentAt(0) : content.getComponentAt(1));
        Emu.key(-2);
        assertTrue("the blocks below the chart scroll into view", list.getOffsetY() > 0);

        Emu.key(-6);                      // Back; then the same place twice: no fares
        Emu.shown("Buzz");
        // Both code and name are copied, and loadFromParams pushes them into the screen before
        // Search is pressed.
        BuzzSearchParams.getInstance().setDestination(BuzzSearchParams.getInstance().getOrigin());
        BuzzSearchParams.getInstance().setDestinationName(BuzzSearchParams.getInstance().getOriginName());
        BuzzSearchScreen.getInstance().loadFromParams();
        Emu.key(-6);
        assertTrue(Emu.waitFor(20000, () -> {
            t.removeAllElements();
            texts(Emu.screen().getContent(), t);
            return t.contains("No result found.");
        }));
        Component none = Emu.screen().getContent().getComponentAt(0);
        assertTrue("the message gets room", none.getWidth() > 0 && none.getHeight() > 0);

        Emu.key(-6);                      // Back; no origin picked, then no destination: Search names the missing one
        Emu.shown("Buzz");
        BuzzSearchParams p = BuzzSearchParams.getInstance();
        AirportCode to = p.getDestination();
        String toName = p.getDestinationName();
        // An empty AirportCode with an empty name is how a place is left unpicked; each missing
        // place gives its own ErrorMessages text as an alert.
        p.setOrigin(new AirportCode());
        p.setOriginName("");
        BuzzSearchScreen.getInstance().loadFromParams();
        Emu.key(-6);
        assertEquals(ErrorMessages.getMessage(1008), Emu.alert());
        Emu.key(-6);                      // Ok
        Emu.shown("Buzz");
        // The earlier destination becomes the origin, so only the destination is missing this
        // time.
        p.setOrigin(to);
        p.setOriginName(toName);
        p.setDestination(new AirportCode());
        p.setDestinationName("");
        BuzzSearchScreen.getInstance().loadFromParams();
        Emu.key(-6);
        assertEquals(ErrorMessages.getMessage(1009), Emu.alert());
        Emu.key(-6);
    }

    @Test
    public void fareLineFieldsAndMonthChoices() throws Exception {
        Vector got = new Vector();
        final int[] records = {0};
        FareResults fr = FareResults.getInstance();
        // Element 1 of each result vector is kept and size minus one is taken as the record count,
        // so element 0 is not a fare record.
        fr.setListener(new ResultListener() {
            public void showError(String message) {}
            public void updateResults(Vector results) { got.addElement(results.elementAt(1)); records[0] = results.size() - 1; }
        });
        fr.clearResults();                // a blank and a short line are no fare records
        // A leading blank line, one full record and a two-field line: only the full line may
        // become a record, giving records[0] == 1.
        fr.onResponse(new ByteArrayInputStream("\nBOS|SFO|199|x|AA|x|x|Mar 05|x|x|Mar 12|x|x|2 hours|\nBOS|SFO|\n".getBytes()), 200);
        assertTrue(Emu.waitFor(10000, () -> got.size() == 1)); // after the chart (R16) came back
        assertEquals(1, records[0]);
        ResultRecord r = (ResultRecord) got.elementAt(0);
        // Traced from the line: field 4 "AA", field 2 "199" shown as "$199", fields 7 and 10 the
        // dates, field 13 "2 hours".
        assertEquals("AA $199 Mar 05-Mar 12 2 hours",
                r.getCode() + " " + r.getAmount() + " " + r.getDepartDate() + "-" + r.getReturnDate() + " " + r.getFoundAge());

        Calendar c = Calendar.getInstance();
        // Midnight on the first of this month is the expected monthStarts[0].
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 12; i++) {   // twelve months from this one, the year turning after December
            assertEquals(c.getTimeInMillis(), fr.monthStarts[i]);
            // Labels use the full month name and the year in US English, from the pattern "MMMM
            // yyyy".
            assertEquals(new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.US).format(c.getTime()), fr.monthLabels[i]);
            c.add(Calendar.MONTH, 1);
        }
    }
}
