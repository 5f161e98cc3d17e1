package unnamed;

public final class AmountFilter extends Filter {

  public AmountFilter(String name, String label, boolean enabled, boolean unused) {
    // The unused argument is not passed on; the superclass always gets false.
    super(name, label, enabled, false);
  }

  /**
   * The no-price filter matches only prices strictly between 0 and 999999. For the low and high
   * bounds a price outside that range always matches, so unknown prices are not filtered out.
   */
  public final boolean matches(Hotel hotel) {


    if (this.name.equals(HotelFilterSet.priceNoPriceKey))  {
      Provider cheapest = hotel.getCheapestProvider();
      if (cheapest.getPrice() > 0 && cheapest.getPrice() < 999999.0F) {
        return true;
      }
      else return false;

    } else {
      Provider cheapest = hotel.getCheapestProvider();
      if (cheapest.getPrice() > 0 && cheapest.getPrice() < 999999.0F) {
        // Price is truncated, so 149.9 compares as 149 against a limit of 150.
        int price = (int) hotel.getCheapestProvider().getPrice();

        // The label must parse as an integer or parseInt throws.
        int limit = Integer.parseInt(this.label);

        if (this.name.equals(HotelFilterSet.priceLowKey) && price >= limit) {
          return true;
        }

        if (this.name.equals(HotelFilterSet.priceHighKey) && price <= limit) {
          return true;
        }

        return false;
      } else return true;

    }

  }

}
