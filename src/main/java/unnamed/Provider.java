package unnamed;

/**
 * One booking provider of a hotel: its name, price text, phone, booking link and price.
 */
public final class Provider {

    private String url;
    private String label;
    private String name;
    private String phone;
    float price = 999999;

    /**
     * The url is "CALL" until set. The price starts at 999999.
     */
    public Provider() {
        url = "CALL";
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return label;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final float getPrice() {
        return price;
    }

    public final void setPrice(float price) {
        this.price = price;
    }
}
