package unnamed;

/**
 * Holds a label, code and value under a type.
 */
public final class Provider {

    private String type;
    private String label;
    private String code;
    private String value;
    float maxPrice = 999999;

    /**
     * The type is "CALL" until set. maxPrice starts at 999999.
     */
    public Provider() {
        type = "CALL";
    }

    public final void setValue(String value1) {
        value = value1;
    }

    public final void setCode(String code1) {
        code = code1;
    }

    public final void setLabel(String label1) {
        label = label1;
    }

    public final String getValue() {
        return value;
    }

    public final String getCode() {
        return code;
    }

    public final String getLabel() {
        return label;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type1) {
        type = type1;
    }

    public final float getMaxPrice() {
        return maxPrice;
    }

    public final void setMaxPrice(float price) {
        maxPrice = price;
    }
}
