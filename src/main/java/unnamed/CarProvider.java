package unnamed;

/**
 * One rental provider offering a car: its name, price and price text, phone and booking website.
 * Every field except price stays null until its setter is called.
 */
public final class CarProvider {
	/**
	 * No setter checks its argument; null is stored as given.
	 */
	private String name;
	private String phone;
	private String priceText;
	private String websiteUrl;
	/**
	 * Stays 5000000 until a price is set.
	 */
	float price = 5000000.f;

    public final String getPhone() {
        return phone;
    }

	public final void setPhone(String phone) {
        this.phone = phone;
    }

	public final String getPriceText() {
        return priceText;
    }

    public final void setPriceText(String priceText) {
        this.priceText = priceText;
    }

	public final float getPrice() {
        return price;
    }

    /**
     * CarSearchController keeps the lowest price as the best provider, so the unset 5000000 loses
     * to any lower set price.
     */
    public final void setPrice(float price) {
        this.price = price;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getWebsiteUrl() {
        return websiteUrl;
    }

    public final void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
