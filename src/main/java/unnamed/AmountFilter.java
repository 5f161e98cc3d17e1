package unnamed;

public final class AmountFilter extends Filter {

  public AmountFilter(String name, String label, boolean ignore, boolean isFlight) {
    // The isFlight argument is not passed on; the superclass always gets false.
    super(name, label, ignore, false);
  }

  /**
   * RANGE matches only prices strictly between 0 and 999999. For AT_LEAST and AT_MOST a price
   * outside that range always matches, so unknown prices are not filtered out.
   */
  public final boolean matches(GeoPoint obj) {


    if (this.name.equals(ResultFilter2.priceNoPriceKey))  {
      Provider marketCost = obj.getLocation();
      if (marketCost.getMaxPrice() > 0 && marketCost.getMaxPrice() < 999999.0F) {
        return true;
      }
      else return false;

    } else {
      Provider marketCost = obj.getLocation();
      if (marketCost.getMaxPrice() > 0 && marketCost.getMaxPrice() < 999999.0F) {
        // Price is truncated, so 149.9 compares as 149 against a limit of 150.
        int cost = (int) obj.getLocation().getMaxPrice();

        // The label must parse as an integer or parseInt throws.
        int atLeast = Integer.parseInt(this.label);

        if (this.name.equals(ResultFilter2.priceLowKey) && cost >= atLeast) {
          return true;
        }

        if (this.name.equals(ResultFilter2.priceHighKey) && cost <= atLeast) {
          return true;
        }

        return false;
      } else return true;

    }

  }

}
