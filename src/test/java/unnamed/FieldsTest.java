/*
 * Checks the search pages' form fields in the headless emulator against the stub. The first two
 * tests drive the running app by key presses from the menu: a place typed on the Hotel page is
 * filled from the stub's suggestions, and a date on the Flight page is picked in the calendar one
 * month ahead. The other two build a calendar picker and the suggestion list directly, with no
 * screen, and check the month grid's layout and how a suggestion line splits into name and code.
 * The private helpers open a page from the menu grid, type into the app's text form, and read grid
 * cells or a screen's status label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;


import org.junit.BeforeClass;
import org.junit.Test;

import com.pelratra.ui.KayakTravelApp;

/** The form fields of the search pages: a place picked from the stub's suggestions, a date from the calendar. */
public class FieldsTest {

    @BeforeClass
    public static void startApp() throws Exception {
        // The app is started once for the class, and each emulator test goes back to the menu
        // itself through open.
        Emu.open(null);
    }

    @Test
    public void typedPlaceGetsSuggestionsAndOkFillsTheField() throws Exception {
        open(1); // Hotel
        // Kept so the last check can prove focus came back to this same field after the pick.
        LocationField field = (LocationField) Emu.screen().getFocused();
        Emu.key(50); // any key opens the suggestion screen
        assertTrue(Emu.waitFor(5000, () -> Emu.screen().getFocused() instanceof TextInputField));
        // Key code 50 is the MIDP number key 2; a second press on the suggestion screen's text
        // line opens the text form that type waits for.
        Emu.key(50); // and its text line the phone's editor
        type("bos");
        assertTrue(Emu.waitFor(10000, () -> status().equals("1 results shown")));
        // Edit reopens the text form holding the last query, so the search is refined from "bos",
        // not started over.
        Emu.key(-6); // Edit
        assertEquals("bos", ((TextField) ((Form) Emu.current()).get(0)).getString());
        type("new");
        assertTrue(Emu.waitFor(10000, () -> status().equals("3 results shown")));
        // One row down from the first of the three suggestions, then Ok from the soft-key menu;
        // the stub's list puts LaGuardia there, as the asserts below expect.
        Emu.key(-2);
        Emu.key(-7); // the menu: Ok first
        Emu.key(-5);
        assertTrue(Emu.waitFor(5000, () -> Emu.screen().getFocused() == field));
        assertEquals("New York, NY - LaGuardia", field.getText().trim());
        assertEquals("LGA/15830", field.getLocation().getCode());
    }

    @Test
    public void dayPickedAfterMonthChangesIsWrittenToTheField() throws Exception {
        open(0); // Flight
        // The date button is a child of the DateField, so stepping down until the focused
        // component's parent is one finds it, giving up after eight presses.
        for (int i = 0; i < 8 && !(Emu.screen().getFocused().getParent() instanceof DateField); i++) {
            Emu.key(-2);
        }
        Component button = Emu.screen().getFocused();
        DateField field = (DateField) button.getParent();
        Emu.key(-5);
        assertTrue(Emu.waitFor(5000, () -> "<<".equals(((Label) Emu.screen().getFocused()).getText())));
        Calendar now = Calendar.getInstance();
        // The net effect is one month forward: fire on << goes back a month, focus moves across to
        // >>, and two fires there go forward two.
        Emu.key(-5); // << once, then >> twice
        Emu.key(-4);
        Emu.key(-5);
        Emu.key(-5);
        // Two rows below the navigation row is the second week, which lies wholly in the shown
        // month, so the day fired there belongs to it and not to a neighbouring month.
        Emu.key(-2); // the second week is always in the month
        Emu.key(-2);
        Emu.key(-5);
        Emu.key(-6); // Ok
        assertTrue(Emu.waitFor(5000, () -> Emu.screen().getFocused() == button));
        Calendar got = Calendar.getInstance();
        got.setTime(field.getDate());
        int month = now.get(Calendar.MONTH);
        // The month wraps: if today is in December (11), the field must hold January (0) and a
        // year one higher.
        assertEquals((month + 1) % 12, got.get(Calendar.MONTH));
        assertEquals(now.get(Calendar.YEAR) + (month == 11 ? 1 : 0), got.get(Calendar.YEAR));
        // The button shows day-Mon-year; the month name is cut from the twelve three-letter names,
        // e.g. month index 2 takes characters 6 to 9, "Mar".
        assertEquals(got.get(Calendar.DAY_OF_MONTH) + "-" + "JanFebMarAprMayJunJulAugSepOctNovDec".substring(3 * got.get(Calendar.MONTH), 3 * got.get(Calendar.MONTH) + 3)
                + "-" + got.get(Calendar.YEAR), ((Label) button).getText());
    }

    @Test
    public void monthStartingOnSaturdayOrMondayShowsTheDaysAroundItAndOnlyItsOwnArePicked() throws Exception {
        CalendarPicker picker = new CalendarPicker();
        new Container().add(picker);
        MonthView grid = null;
        for (int i = 0; i < picker.getComponentCount(); i++) {
            if (picker.getComponentAt(i) instanceof MonthView) {
                grid = (MonthView) picker.getComponentAt(i);
            }
        }
        // >> until the 1st falls on the first Saturday (cells follow the seven weekday labels)
        for (int i = 0; i < 24 && !cell(grid, 6).equals("1"); i++) {
            // The next button's action is handed straight to the grid; within 24 months some month
            // starts on a Saturday, which is cell 6 of the first week row.
            grid.actionPerformed(new ActionEvent(CalendarPicker.getNextButton(picker)));
        }
        assertEquals("1", cell(grid, 6));
        Calendar c = Calendar.getInstance();
        c.set(grid.getYear(), grid.getMonth(), 1, 12, 0, 0);
        int length = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day before the 1st is the previous month's last day, shown in cell 5; cell 0 is five
        // days earlier, e.g. 25 when the previous month has 30 days.
        c.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("" + c.get(Calendar.DAY_OF_MONTH), cell(grid, 5));
        assertEquals("" + (c.get(Calendar.DAY_OF_MONTH) - 5), cell(grid, 0));
        // Cell 5 + length holds this month's last day and the next cell the following month's 1st;
        // for a 31-day month cells 36 and 37 show 31 and 1.
        assertEquals("" + length, cell(grid, 5 + length));
        assertEquals("1", cell(grid, 6 + length));
        long before = MonthView.getSelectedTime(grid);
        // Component 7 is cell 0, a day of the previous month; firing it must leave the selection
        // unchanged.
        grid.actionPerformed(new ActionEvent(grid.getComponentAt(7))); // last month's day
        assertEquals(before, MonthView.getSelectedTime(grid));
        // Component 13 is cell 6, the 1st, so the picker's date becomes day 1 of the grid's month.
        grid.actionPerformed(new ActionEvent(grid.getComponentAt(7 + 6)));
        c.setTime(picker.getDate());
        assertEquals(1, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(grid.getMonth(), c.get(Calendar.MONTH));
        // a month whose 1st falls on a Monday leads with the one Sunday before it
        for (int i = 0; i < 24 && !cell(grid, 1).equals("1"); i++) {
            grid.actionPerformed(new ActionEvent(CalendarPicker.getNextButton(picker)));
        }
        // With the 1st in cell 1, only cell 0 comes before it, and it must hold the previous
        // month's last day.
        assertEquals("1", cell(grid, 1));
        c.set(grid.getYear(), grid.getMonth(), 1, 12, 0, 0);
        c.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("" + c.get(Calendar.DAY_OF_MONTH), cell(grid, 0));
    }

    @Test
    public void suggestionLineBecomesAPlace() {
        new LocationSuggestions();
        // Of these four lines only the two with text before a bracketed code become entries;
        // "[LHR]" and "No code" add nothing.
        LocationSuggestions.addEntry("Boston, MA - Logan International [BOS/25588]");
        LocationSuggestions.addEntry("Paris [CDG-7]");
        LocationSuggestions.addEntry("[LHR]");
        LocationSuggestions.addEntry("No code");
        Vector v = LocationSuggestions.getEntries();
        assertEquals(2, v.size());
        AirportCode a = (AirportCode) v.elementAt(0);
        // The name keeps the space before the bracket, while region and code take the bracket's
        // contents; for "CDG-7" the code stops at the dash.
        assertEquals("Boston, MA - Logan International ", a.getName());
        assertEquals("BOS/25588", a.getRegion());
        assertEquals("BOS/25588", a.getCode());
        assertEquals("Boston, MA - Logan International [BOS/25588]", a.getLabel());
        assertEquals("CDG", ((AirportCode) v.elementAt(1)).getCode());
    }

    private static String cell(MonthView grid, int i) {
        // The first seven grid children are the weekday labels, so day cell i is child 7 + i.
        return ((Label) grid.getComponentAt(7 + i)).getText();
    }

    /** From the menu, fire the grid button i and wait for the page. */
    private static void open(int i) throws Exception {
        Emu.menu();
        KayakTravelApp.getMainForm().getContent().getComponentAt(i).requestFocus();
        Emu.key(-5);
        // The page counts as open once the menu is no longer the screen and some component on the
        // new one has focus.
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() != KayakTravelApp.getMainForm() && Emu.screen().getFocused() != null));
    }

    /** Types into the app's own text form once it shows, and confirms it. */
    private static void type(String text) throws Exception {
        assertTrue(Emu.waitFor(5000, () -> Emu.current() instanceof TextInputForm));
        Emu.type(text);
    }

    /**
     * The first Label in the screen's content holds the suggestion count, e.g. "3 results shown";
     * an empty string when there is none.
     */
    private static String status() {
        Panel content = Emu.screen().getContent();
        for (int i = 0; i < content.getComponentCount(); i++) {
            if (content.getComponentAt(i) instanceof Label) {
                return ((Label) content.getComponentAt(i)).getText();
            }
        }
        return "";
    }
}
