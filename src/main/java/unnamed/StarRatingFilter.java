/*
 * Hotel filter that rejects a hotel whose rating string equals the value its name selects: star0
 * through star5 reject "0.0" through "5.0". Any other name, a null hotel, null details or null
 * rating, or a rating written another way such as "3" or "3.5", lets the hotel pass.
 */
package unnamed;

public final class StarRatingFilter extends Filter {

    public StarRatingFilter(String name, String label, boolean enabled, boolean unused) {
        // Always passes true for both flags, ignoring the enabled and unused arguments.
        super(name, label, true, true);
    }

    /**
     * Both name and rating are compared as exact strings, not numbers, so a name such as "Star3"
     * matches no test and every hotel passes.
     */
    public final boolean matches(Hotel hotel) {
        if (name.equals("star1") && (hotel != null) && (hotel.getDetails() != null)
                && (hotel.getDetails().getRating() != null) && hotel.getDetails().getRating().equals("1.0")) {
            return false;
        }
        if (name.equals("star2") && (hotel != null) && (hotel.getDetails() != null)
                && (hotel.getDetails().getRating() != null) && hotel.getDetails().getRating().equals("2.0")) {
            return false;
        }
        if (name.equals("star3") && (hotel != null) && (hotel.getDetails() != null)
                && (hotel.getDetails().getRating() != null) && hotel.getDetails().getRating().equals("3.0")) {
            return false;
        }
        if (name.equals("star4") && (hotel != null) && (hotel.getDetails() != null)
                && (hotel.getDetails().getRating() != null) && hotel.getDetails().getRating().equals("4.0")) {
            return false;
        }
        if (name.equals("star5") && (hotel != null) && (hotel.getDetails() != null)
                && (hotel.getDetails().getRating() != null) && hotel.getDetails().getRating().equals("5.0")) {
            return false;
        }
        if (name.equals("star0") && (hotel != null) && (hotel.getDetails() != null)
                && (hotel.getDetails().getRating() != null) && hotel.getDetails().getRating().equals("0.0")) {
            return false;
        }
        return true;
    }
}
