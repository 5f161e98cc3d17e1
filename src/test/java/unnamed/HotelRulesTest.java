/*
 * Checks the hotel search rules without the UI. SearchParams.validate is fed one faulty field at a
 * time, HotelSearch's reply parser is reached by reflection, and the filter groups from
 * HotelFilterSet are run against hand-built Hotel objects. Every test goes through shared
 * singletons, so tests that use HotelSearch reset it first, and tests that install a listener set
 * it back to null afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the hotel job rests on: SearchParams validation, the R8 parser, the star, chain and price filters. */
public class HotelRulesTest {

    /**
     * One day in milliseconds; the day offsets below are multiplied by it, e.g. 3 * DAY =
     * 259200000.
     */
    static final long DAY = 86400000L;

    @BeforeClass
    public static void blank() throws Exception {
        // Runs once for the class, before any test touches the singletons.
        Emu.start("unnamed.Emu$Blank");
    }

    /**
     * Sets every field of the shared SearchParams on each call, so one case's values never carry
     * into the next, then returns validate's code. Example: inDays 1 and outDays 3 give check-in
     * tomorrow and check-out two days later.
     */
    static int check(String city, long inDays, long outDays, int guests, int rooms) {
        SearchParams p = SearchParams.getInstance();
        // Dates are anchored to the start of today in UTC, so the offsets are whole days and an
        // offset of 0 is today itself.
        long today = AppUtils.startOfDayUtc(System.currentTimeMillis());
        p.setCity(city);
        p.setCheckIn(new Date(today + inDays * DAY));
        p.setCheckOut(new Date(today + outDays * DAY));
        p.setGuests(guests);
        p.setRooms(rooms);
        return p.validate();
    }

    @Test
    public void validationCodes() {
        // This first row (two guests, two rooms) returns 5000; each later row changes one thing
        // from a valid setup and expects its own code.
        assertEquals(5000, check("Boston", 1, 3, 2, 2));
        assertEquals(1010, check("", 1, 3, 1, 1));
        // Check-in equal to check-out (both day 3) gives 1005, which is kept apart from a check-in
        // in the past (day -1), which gives 1006.
        assertEquals(1005, check("Boston", 3, 3, 1, 1));
        assertEquals(1006, check("Boston", -1, 3, 1, 1));
        assertEquals(1016, check("Boston", 1, 3, 0, 1));
        assertEquals(1017, check("Boston", 1, 3, 1, 0));
        // One guest with two rooms gives 1007, while two guests in two rooms passed above, so more
        // rooms than guests is refused.
        assertEquals(1007, check("Boston", 1, 3, 1, 2));
        // Day 340 still passes and day 366 does not, so the far-date limit lies between these two
        // cases.
        assertEquals(5000, check("Boston", 340, 342, 1, 1)); // within a year
        assertEquals(1027, check("Boston", 366, 368, 1, 1));
    }

    /**
     * Reflection lets the parser run on an in-memory UTF-8 reply with no network. setAccessible
     * lets the call through even if the method is not public, and anything it throws arrives
     * wrapped in InvocationTargetException.
     */
    static void parse(HotelSearch search, String reply) throws Exception {
        Method m = HotelSearch.class.getDeclaredMethod("parseResults", InputStream.class);
        m.setAccessible(true);
        m.invoke(search, new ByteArrayInputStream(reply.getBytes("UTF-8")));
    }

    /** R8: the cheapest offer labels the hotel in the site's currency, Destiny offers are skipped, the distance to the centre. */
    @Test
    public void parserKeepsCheapestOfferAndDistance() throws Exception {
        HotelSearch search = HotelSearch.getInstance();
        search.reset();
        parse(search, "searchid=H1\n");
        // Hotel h1 has three offers: one whose provider name starts with Destiny, which the parser
        // drops, and two priced at 129.9 and 99.5. Hotel h2 has a single offer priced 999999.
        parse(search, "search\ncount 2\nmorepending false\ncitylat 37.0\ncitylon -122.0\n"
                + "hotel\nid h1\nname Inn\nstars 3.0\nbrand Hilton\nlat 38.0\nlon -122.0\nproviders\n"
                + "provider Destiny Travel\nprice 10\nprovider P1\nprice 129.9\nphone 800-555-0101\nurl /book/1\n"
                + "provider P2\nprice 99.5\nend providers\n"
                + "hotel\nid h2\nname Lodge\nproviders\nprovider P3\nprice 999999\nend providers\n");
        Hotel h1 = (Hotel) search.getHotels().get("h1");
        // Only P1 and P2 remain. P2 at 99.5 is the cheapest, and its label is the site's currency
        // symbol followed by the price cut to 99.
        assertEquals(2, h1.getProviders().size());
        assertEquals("P2", h1.getCheapestProvider().getName());
        assertEquals(AppConfig.currentSite.getCurrencySymbol() + "99", h1.getCheapestProvider().getLabel());
        assertEquals("800-555-0101", ((Provider) h1.getProviders().elementAt(0)).getPhone());
        assertEquals(AppConfig.baseUrl + "/book/1", ((Provider) h1.getProviders().elementAt(0)).getUrl());
        assertEquals("Hilton", h1.getDetails().getChainName());
        // The hotel is one degree of latitude north of the city centre (38.0 against 37.0) at the
        // same longitude, and that gap must come out as 69.0 within 0.01.
        assertEquals(69.0, h1.getDistance(), 0.01);
        Hotel h2 = (Hotel) search.getHotels().get("h2");
        // A 999999 price is labelled CALL instead of an amount, while getPrice still returns
        // 999999.
        assertEquals("CALL", ((Provider) h2.getProviders().elementAt(0)).getLabel());
        assertEquals(999999f, h2.getCheapestProvider().getPrice(), 0f);
    }

    /**
     * A null rating is allowed here; the sort test uses it for an unrated hotel.
     */
    static Hotel hotel(String stars, String chain, float price) {
        Hotel h = new Hotel();
        h.getDetails().setRating(stars);
        h.getDetails().setChainName(chain);
        h.getCheapestProvider().setPrice(price);
        return h;
    }

    /**
     * Judging by the tests below, group 0 holds the star boxes, group 1 the price range and group
     * 2 the chain boxes.
     */
    static Filter filter(int group, String key) {
        return (Filter) ((HotelFilter) HotelFilterSet.getGroups().elementAt(group)).getFilterMap().get(key);
    }

    /**
     * The groups are ANDed: the loop returns false at the first group that rejects the hotel.
     */
    static boolean passes(Hotel h) {
        for (int i = 0; i < HotelFilterSet.getGroups().size(); i++) {
            if (!((HotelFilter) HotelFilterSet.getGroups().elementAt(i)).matches(h)) {
                return false;
            }
        }
        return true;
    }

    /** An unchecked star or chain box drops its hotels; the price range keeps its bounds, and unpriced hotels only while asked. */
    @Test
    public void starChainAndPriceFilters() {
        HotelSearch search = HotelSearch.getInstance();
        search.reset();
        Hashtable hotels = search.getHotels();
        hotels.put("a", hotel("4.0", "Hilton", 100));
        hotels.put("b", hotel("3.0", "", 300));
        // The two hotels go into the search before clear, so the chain group has a box for each
        // chain name in them, which filter(2, ...) looks up below.
        new HotelFilterSet().clear();
        Hotel four = hotel("4.0", "Hilton", 100), three = hotel("3.0", "", 300);
        // The range is set through the field labels to 100..300. Both bounds count as inside, so
        // 100 and 300 pass while 99 and 301 fail.
        filter(1, HotelFilterSet.priceLowKey).setLabel("100");
        filter(1, HotelFilterSet.priceHighKey).setLabel("300");
        // 999999 passes as a hotel with no price, but only while the no-price option stays
        // enabled.
        assertTrue(passes(four) && passes(three) && passes(hotel("3.0", "", 999999)));
        assertFalse(passes(hotel("3.0", "", 99)) || passes(hotel("3.0", "", 301)));
        filter(1, HotelFilterSet.priceNoPriceKey).setEnabled(false);
        assertFalse(passes(hotel("3.0", "", 999999)));

        // Unchecking the 4-star box drops a 4.0 hotel but keeps the 3.0 and 4.5 ones.
        filter(0, "stars4").setEnabled(false);
        assertFalse(passes(four));
        assertTrue(passes(three) && passes(hotel("4.5", "Hilton", 100))); // a box drops only its own rating
        // The star box is re-enabled first, so the chain checks that follow test the chain group
        // alone.
        filter(0, "stars4").setEnabled(true);
        filter(2, "Hilton").setEnabled(false);
        assertFalse(passes(four));
        assertTrue(passes(three));
        // A hotel with no chain falls under the empty-name box, so unchecking that box drops it.
        filter(2, "").setEnabled(false);
        assertFalse(passes(three));
    }

    /** A quota error to a poll, or a 413 to the first request (reported with its stream, then without), ends the search with its message once. */
    @Test
    public void quotaAndTooLargeEndTheSearch() throws Exception {
        HotelSearch search = HotelSearch.getInstance();
        final Vector errors = new Vector();
        search.setListener(new ResultListener() {
            public void showError(String message) { errors.addElement(message); }
            public void updateResults(Vector results) {}
        });
        search.reset();
        parse(search, "searchid=H1\n");
        // The poll reply starts with an error line about a quota. Although the status is 200, the
        // search must end and report message 1003.
        search.onResponse(new ByteArrayInputStream("error\nquota exceeded for today\n".getBytes("UTF-8")), 200);
        assertTrue(search.isComplete());
        search.reset();
        // The 413 arrives twice, first with an empty stream and then with null. Only one message,
        // 1018, may come from the pair, making two errors in all.
        search.onResponse(new ByteArrayInputStream(new byte[0]), 413);
        search.onResponse(null, 413);
        assertTrue(search.isComplete());
        // The listener is cleared before the assertions, so it is removed even if one of them
        // fails and later tests' callbacks never reach it.
        search.setListener(null);
        assertEquals(ErrorMessages.getMessage(1003) + "|" + ErrorMessages.getMessage(1018),
                errors.elementAt(0) + "|" + errors.elementAt(errors.size() - 1));
        assertEquals(2, errors.size());
    }

    /** Best First (rating, highest first) with a hotel that has no rating: it sorts as unrated, last. */
    @Test
    public void bestFirstWithAnUnratedHotel() {
        HotelSearch search = HotelSearch.getInstance();
        // The one-slot array lets the anonymous listener store the results, because a captured
        // local must be effectively final.
        final Vector[] got = {null};
        search.setListener(new ResultListener() {
            public void showError(String message) {}
            public void updateResults(Vector results) { got[0] = results; }
        });
        search.reset();
        search.getHotels().put("a", hotel(null, "", 100));
        search.getHotels().put("b", hotel("4.0", "", 200));
        search.getHotels().put("c", hotel("2.5", "", 300));
        search.setSortMode(3);
        // The assertions read got right after refresh returns, so refresh must hand the sorted
        // list to updateResults before returning.
        search.refresh();
        search.setListener(null);
        assertEquals(3, got[0].size());
        assertEquals("4.0", ((Hotel) got[0].elementAt(0)).getDetails().getRating());
        assertEquals("2.5", ((Hotel) got[0].elementAt(1)).getDetails().getRating());
        // The null-rated hotel comes after 2.5, so a missing rating sorts below any number.
        assertEquals(null, ((Hotel) got[0].elementAt(2)).getDetails().getRating());
    }
}
