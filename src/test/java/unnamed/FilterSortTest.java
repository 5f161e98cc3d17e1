/*
 * Unit checks with no emulator: a group of two stop-count filters is matched against hand-built
 * trips, and three hotels in a SortedList are re-sorted under three comparator modes, each order
 * read back through the hotels' ratings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

/** Filter groups (an unchecked box excludes what its filter rejects) and the result orderings. */
public class FilterSortTest {

    /**
     * Each hotel differs in rating, price and position, so the rating string identifies it in
     * order and every sort mode gives a different sequence.
     */
    private static Hotel hotel(String rating, float price, int count) {
        Hotel g = new Hotel();
        g.getDetails().setRating(rating);
        g.getDetails().setChainName("");
        g.getCheapestProvider().setPrice(price);
        g.setPosition(count);
        return g;
    }

    @Test
    public void flightStopGroupExcludesUncheckedStopCounts() {
        Hashtable stops = new Hashtable();
        StopWordFilter nonstop = new StopWordFilter("stop0", "Non stop", true, false);
        StopWordFilter twoPlus = new StopWordFilter("stop2", "2+ stop", true, false);
        stops.put("stops0", nonstop);
        stops.put("stops2", twoPlus);
        ResultFilter group = new ResultFilter("Stops", stops);
        TripInfo direct = new TripInfo();
        // Here the trip's airportCode is set to a stop count, which is what the stop filters match
        // against.
        direct.airportCode = "0";
        TripInfo three = new TripInfo();
        three.airportCode = "3";
        // With 2+ unchecked the direct trip still passes and the three-stop trip is excluded;
        // swapping the two boxes below swaps both results.
        twoPlus.setChecked(false);
        assertTrue(group.matches(direct));
        assertFalse(group.matches(three));
        nonstop.setChecked(false);
        twoPlus.setChecked(true);
        assertFalse(group.matches(direct));
        assertTrue(group.matches(three));
    }

    private static String order(SortedList list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            s.append(((Hotel) list.elementAt(i)).getDetails().getRating());
        }
        return s.toString();
    }

    @Test
    public void hotelSortModesOrderAsTheMenusName() {
        SortedList hotels = new SortedList();
        hotels.addElement(hotel("2.0", 100, 2));
        hotels.addElement(hotel("4.0", 200, 3));
        hotels.addElement(hotel("3.0", 300, 1));
        // Prices 100, 200, 300 give 2.0, 4.0, 3.0; Best sorts by rating descending; Popular by
        // position 1, 2, 3 gives 3.0, 2.0, 4.0.
        hotels.setComparator(new Sorter(1)); // Cheapest First
        hotels.sort();
        assertEquals("2.04.03.0", order(hotels));
        hotels.setComparator(new Sorter(3)); // Best First
        hotels.sort();
        assertEquals("4.03.02.0", order(hotels));
        hotels.setComparator(new Sorter(4)); // Popular First
        hotels.sort();
        assertEquals("3.02.04.0", order(hotels));
    }
}
