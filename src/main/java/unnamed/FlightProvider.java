/*
 * Plain holder for a provider's name, price text, link, phone number and a numeric price
 * threshold, each read and replaced through its own getter and setter.
 */
package unnamed;

public final class FlightProvider {

    private String name;
    private String priceText;
    private String url;
    private String phone;
    /**
     * Package-private, so classes in this package can read it directly as well as through
     * getThreshold.
     */
    float threshold;

    public FlightProvider() {
    	 // The default price is five million; setThreshold replaces it.
    	 threshold = 5000000F;
    }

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

    public final float getThreshold() {
        return threshold;
    }

    public final void setThreshold(float price) {
        // Any float replaces the default, with no bounds applied.
        threshold = price;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
