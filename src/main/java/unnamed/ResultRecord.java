package unnamed;

/**
 * Holds the string fields of a single record.
 */
public final class ResultRecord {
    private String note;
    private String label;
    private String unit;
    private String code;
    private String amount;

    public String getNote() {
        return amount;
    }

    public void setNote(String note) {
        this.amount = note;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return unit;
    }

    public void setCode(String code) {
        this.unit = code;
    }

    public String getAmount() {
        return note;
    }

    public void setAmount(String amount) {
        // Amount must not be null, since equals is called on it. An empty string is stored
        // unchanged.
        if(!amount.equals("")){
            try {
                double mnt = Double.parseDouble(amount);
                // The rounded value is cut at its first '.', so a result such as "13.0" is stored
                // as "13". Input that fails to parse is stored unchanged.
                amount = AppUtils.round(mnt,0) + "";
                amount = (amount.indexOf(".") >= 0) ? amount.substring(0, amount.indexOf(".")) : amount;
            } catch(NumberFormatException nfe) {
            }
        }
        this.note = amount;
    }

    public String getUnit() {
        return code;
    }

    public void setUnit(String unit) {
        this.code = unit;
    }
    
}
