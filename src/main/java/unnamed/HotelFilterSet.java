/*
 * Builds the hotel filter groups in static state shared by all instances: a star rating group, a
 * price group and a chain group, appended to groups in that order. Each constructor call replaces
 * groups with a new empty vector, and one must run before build, reset or clear touch it. build
 * reads the HotelSearch singleton's hotels at call time, and the price labels take lowestPrice and
 * highestPrice as they stand then. setPriceLimits can relabel the low and high filters afterwards.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class HotelFilterSet {

    public static int lowestPrice = 999999;
    public static int highestPrice = -1;
    public static String PRICES_PREFIX = "Prices";
    /**
     * Keys of the three price filters, "Priceslow", "Priceshigh" and "Pricesnoprice";
     * setPriceLimits finds the amount filters by the first two.
     */
    public static String priceLowKey = PRICES_PREFIX + "low";
    public static String priceHighKey = PRICES_PREFIX + "high";
    public static String priceNoPriceKey = PRICES_PREFIX + "noprice";
    private static Hashtable starFilters;
    private static Hashtable chainFilters;
    private static Hashtable priceFilters;
    private static Vector groups;

    public static Vector getGroups() {
        return groups;
    }

    public void build() {

        // Emptied first so a repeated build does not append a second set of groups.
        groups.removeAllElements();

        starFilters = null;
        chainFilters = null;
        if (groups.size() == 0) {
            starFilters = new Hashtable();
            chainFilters = new Hashtable();

            StarRatingFilter star3 = new StarRatingFilter("star3", "* * *", true, true);
            StarRatingFilter star4 = new StarRatingFilter("star4", "* * * *", true, true);
            StarRatingFilter star5 = new StarRatingFilter("star5", "* * * * *", true, true);
            StarRatingFilter star0 = new StarRatingFilter("star0", "Unrated", true, true);
            StarRatingFilter star1 = new StarRatingFilter("star1", "*", true, true);
            StarRatingFilter star2 = new StarRatingFilter("star2", "* *", true, true);

            starFilters.put("stars0", star0);
            starFilters.put("stars1", star1);
            starFilters.put("stars2", star2);
            starFilters.put("stars3", star3);
            starFilters.put("stars4", star4);
            starFilters.put("stars5", star5);

            groups.addElement(new HotelFilter("Filter by Star Rating",
                    starFilters));

            priceFilters = new Hashtable();
            // The group is added before its table is filled; it keeps the same Hashtable, so the
            // three puts below still show in it.
            groups.addElement(new HotelFilter(PRICES_PREFIX, priceFilters));
            // Right after resetPriceLimits these labels read "-1" and "999999".
            priceFilters.put(priceHighKey, new AmountFilter(priceHighKey,
                    Integer.toString(highestPrice), false, false));
            priceFilters.put(priceLowKey, new AmountFilter(priceLowKey,
                    Integer.toString(lowestPrice), false, false));
            priceFilters.put(priceNoPriceKey, new AmountFilter(priceNoPriceKey,
                    priceNoPriceKey, true, false));


        }
        addChainFilters();
    }

    public static void resetPriceLimits() {
        lowestPrice = 999999;
        highestPrice = -1;
    }

    public static void setPriceLimits(int low, int high) {
        // Before the first build there are no price filters to relabel.
        if (priceFilters != null) {
            ((Filter) priceFilters.get(priceHighKey)).setLabel(Integer.toString(high));
            ((Filter) priceFilters.get(priceLowKey)).setLabel(Integer.toString(low));
        }
    }

    private static void addChainFilters() {
        String key;
        Hotel hotel;
        // The empty key holds the no-chain filter; hotels whose chain name is empty or null are
        // skipped below, so no chain overwrites it.
        HotelChainFilter filter = new HotelChainFilter("", "Include Results With no chain", true, false);
        chainFilters.put("", filter);
        Enumeration hotels = HotelSearch.getInstance().getHotels().keys();
        while (hotels.hasMoreElements()) {
            key = (String) hotels.nextElement();
            if (HotelSearch.getInstance().getHotels().containsKey(key)) {
                hotel = (Hotel) HotelSearch.getInstance().getHotels().get(key);
                if (hotel.getDetails().getChainName() != null
                        && !hotel.getDetails().getChainName().equals("")) {
                    filter = new HotelChainFilter(hotel.getDetails().getChainName(),
                            hotel.getDetails().getChainName(), true, false);
                    filter.validateChain();
                    // Several hotels of one chain yield one filter: the first one put is kept.
                    if (!chainFilters.containsKey(hotel.getDetails().getChainName())) {
                        chainFilters.put(hotel.getDetails().getChainName(), filter);
                    }
                }
            }
        }
        groups.addElement(new HotelFilter("Filter by Hotel Chain",
                chainFilters));
    }

    HotelFilterSet() {

        // Writes the static field, so a new instance drops the groups vector that earlier callers
        // of getGroups may still hold.
        this.groups = new Vector();
    }

    /**
     * Empties the shared groups; the next clear builds them again.
     */
    public void reset() {
        groups.removeAllElements();
    }

    public void clear() {
        // Tables are emptied before they are dropped, so HotelFilter groups still holding them see
        // no filters.
        if (this.starFilters != null) {
            this.starFilters.clear();
            this.starFilters = null;
        }

        if (this.chainFilters != null) {
            this.chainFilters.clear();
            this.chainFilters = null;
        }

        if (this.priceFilters != null) {
            this.priceFilters.clear();
            this.priceFilters = null;
        }

        this.groups.removeAllElements();
        // build then makes new tables and groups from the current hotels and price limits.
        build();
    }
}
