/*
 * Reads the three fields in its byte-array constructor and writes them back in writeFields, which
 * BinaryRecord.toBytes drives. The no-argument constructor starts a new record with the same
 * defaults.
 */
package unnamed;

import java.io.IOException;

/**
 * The user record: the selected site's currency code as name, the results-per-page option index and
 * the site index. Fields are stored in this order; reading and writing must keep it.
 */
public final class UserRecord extends BinaryRecord {
    private String name;
    private int resultsPerPageIndex;
    private int siteIndex;

    public UserRecord(byte[] data) {
        super(data);
        // Defaults are set before reading, so a short or unreadable array leaves the fields not
        // yet read at these values. For example, a record holding only the name keeps 250 and 0.
        this.name = null;
        this.resultsPerPageIndex = 250;
        this.siteIndex = 0;
        try {
            this.name = this.dataIn.readUTF();
            this.resultsPerPageIndex = this.dataIn.readInt();
            this.siteIndex = this.dataIn.readInt();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public UserRecord() {
        this.name = null;
        this.resultsPerPageIndex = 250;
        this.siteIndex = 0;
    }

    public final int getResultsPerPageIndex() {
        return this.resultsPerPageIndex;
    }

    public final void setResultsPerPageIndex(int resultsPerPageIndex) {
        this.resultsPerPageIndex = resultsPerPageIndex;
    }

    public final int getSiteIndex() {
        return this.siteIndex;
    }

    public final void setSiteIndex(int siteIndex) {
        this.siteIndex = siteIndex;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * name must be non-null here, since DataOutputStream.writeUTF cannot encode null and fails
     * with an exception that this catch does not handle.
     */
    public final void writeFields() {
        try {
            this.out.writeUTF(this.name);
            this.out.writeInt(this.resultsPerPageIndex);
            this.out.writeInt(this.siteIndex);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
