package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Hotel (menu row 1, middle): a city by smarty, search, cheapest sort, star filter, detail with photo, booking, back to a sort. */
public class HotelTest {

    static ListModel shown() {
        return SearchResultsScreen.getInstance().resultList.getModel();
    }

    static float price(int i) {
        return ((Hotel) shown().getItem(i)).getCheapestProvider().getPrice();
    }

    @Test
    public void searchSortFilterOpenAndBook() throws Exception {
        Emu.open(null);
        Emu.keys(-4, -5);
        final HotelSearchPage page = HotelSearchPage.getInstance();
        assertTrue(Emu.waitFor(5000, () -> Emu.on(page)));
        // check-out follows check-in by two days
        Panel fields = page.getDialog().getContent();
        ((DateField) fields.getComponentAt(2)).setDate(new java.util.Date(SearchParams.getInstance().getCheckIn().getTime() + 86400000L));
        // Check-in is moved by a day before check-out is read, so check-out is shown to follow the
        // new date, two days on.
        assertEquals(((DateField) fields.getComponentAt(2)).getDate().getTime() + 2 * 86400000L,
                ((DateField) fields.getComponentAt(3)).getDate().getTime());

        Emu.keys(-5, 50); // the city opens smarty, a key its editor
        assertTrue(Emu.waitFor(5000, () -> Emu.current() instanceof TextInputForm));
        Emu.type("Boston");
        assertTrue(Emu.waitFor(10000, () -> LocationSuggestions.getEntries() != null && LocationSuggestions.getEntries().size() > 0));
        // The short pause lets the suggestion list draw before the keys move into it.
        Thread.sleep(300);
        Emu.keys(-2, -5); // pick the suggestion
        assertTrue(Emu.waitFor(5000, () -> Emu.on(page)));
        Emu.keys(-6); // Search
        final HotelSearch search = HotelSearch.getInstance();
        // The wait ends only when the search is complete and every hotel found is in the list, so
        // the sorts below see the whole set.
        assertTrue(Emu.waitFor(20000, () -> search.isComplete() && SearchResultsScreen.getInstance() != null
                && shown().size() == search.getHotelCount() && search.getHotelCount() > 0));
        Thread.sleep(500); // the last reply's rendering adds the sort, filter and detail commands
        assertTrue(SearchParams.getInstance().getCityLocation().getCode().indexOf("25588") >= 0);
        int all = search.getHotelCount();
        // The label shows whole units only, so a price of 99.5 reads "$99".
        assertEquals("$" + (int) price(0), ((Hotel) shown().getItem(0)).getCheapestProvider().getLabel());

        // These key runs count places in the menu: six steps down is Cheapest First, two is Filter
        // Rating, none is Filter Price, and four is Closest First. A change in the menu order
        // breaks them.
        Emu.keys(-7, -2, -2, -2, -2, -2, -2, -5); // Cheapest First
        for (int i = 1; i < all; i++) {
            assertTrue(price(i - 1) <= price(i));
        }
        Emu.keys(-7, -2, -2, -5); // Filter Rating
        assertTrue(Emu.waitFor(5000, () -> !Emu.on(SearchResultsScreen.getInstance())));
        Emu.keys(-5, -6); // uncheck the first box, Apply Filter
        assertTrue(Emu.waitFor(5000, () -> Emu.on(SearchResultsScreen.getInstance()) && shown().size() < all));
        for (int i = 1; i < shown().size(); i++) {
            assertTrue(price(i - 1) <= price(i));
        }
        // The second row's price becomes the lowest bound, so the cheapest row is expected to drop
        // out.
        final int starred = shown().size(), min = (int) price(1);
        Emu.keys(-7, -5, 50); // Filter Price; a key on the lowest price opens its editor
        Emu.type(String.valueOf(min));
        Emu.keys(-6); // Apply filter
        assertTrue(Emu.waitFor(5000, () -> Emu.on(SearchResultsScreen.getInstance()) && shown().size() < starred));
        assertTrue(price(0) >= min);

        final Hotel hotel = (Hotel) shown().getItem(0);
        Emu.keys(-6); // View details
        assertTrue(Emu.waitFor(5000, () -> Emu.on(HotelDetailScreen.getInstance())));
        // R9 fills the details, R10 adds the photo under the title
        assertTrue(Emu.waitFor(10000, () -> hotel.getDetails().getWebsite() != null
                && HotelDetailScreen.getInstance().getDialog().getContent().getComponentCount() > 0
                && ((Panel) HotelDetailScreen.getInstance().getDialog().getContent().getComponentAt(1))
                        .getComponentAt(0) instanceof Label
                && ((Label) ((Panel) HotelDetailScreen.getInstance().getDialog().getContent().getComponentAt(1))
                        .getComponentAt(0)).getIcon() != null));
        // The last provider is the one the booking keys pick, and its phone and URL must be the
        // two platform requests, in that order.
        Provider offer = (Provider) hotel.getProviders().lastElement();
        Emu.keys(-6, -5, -2, -5); // book with the last provider: Call, View Online
        assertEquals("tel:" + offer.getPhone(), Emu.platformRequests.elementAt(0));
        assertTrue(((String) Emu.platformRequests.elementAt(1)).startsWith(offer.getUrl()));

        Emu.keys(-6, -11); // Back to the detail, Back to the results: a sort there still reaches them
        assertTrue(Emu.waitFor(5000, () -> Emu.on(SearchResultsScreen.getInstance())));
        final ListModel before = shown();
        Emu.keys(-7, -2, -2, -2, -2, -5); // Closest First
        // A sort replaces the model, so the wait is for a new model object, not for new contents.
        assertTrue(Emu.waitFor(5000, () -> shown() != before));
        for (int i = 1; i < shown().size(); i++) {
            assertTrue(((Hotel) shown().getItem(i - 1)).getDistance() <= ((Hotel) shown().getItem(i)).getDistance());
        }
    }
}
