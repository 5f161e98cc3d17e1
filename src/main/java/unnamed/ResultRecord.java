/*
 * Holds five text fields of one result; every setter stores its argument as given except
 * setAmount.
 */
package unnamed;

/**
 * Holds the string fields of a single record.
 */
public final class ResultRecord {
    private String amount;
    private String returnDate;
    private String code;
    private String departDate;
    private String foundAge;

    public String getFoundAge() {
        return foundAge;
    }

    public void setFoundAge(String foundAge) {
        this.foundAge = foundAge;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        // Empty text is stored unchanged, and text that does not parse as a number is kept as
        // passed. A number is rounded to zero decimals and cut at the first dot, so if the rounded
        // text reads 13.0 it is stored as 13.
        if(!amount.equals("")){
            try {
                double mnt = Double.parseDouble(amount);
                amount = AppUtils.round(mnt,0) + "";
                amount = (amount.indexOf(".") >= 0) ? amount.substring(0, amount.indexOf(".")) : amount;
            } catch(NumberFormatException nfe) {
            }
        }
        this.amount = amount;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }
    
}
