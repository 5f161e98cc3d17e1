package unnamed;

import java.io.IOException;

/**
 * Fields are stored as name, limit, flags; reading and writing must keep this order.
 */
public final class NamedRecord extends BinaryRecord {
    private String name;
    private int limit;
    private int flags;

    public NamedRecord(byte[] data) {
        super(data);
        this.name = null;
        this.limit = 250;
        this.flags = 0;
        // If reading fails partway, the fields not yet read keep their defaults: null, 250 and 0.
        try {
            this.name = this.dataIn.readUTF();
            this.limit = this.dataIn.readInt();
            this.flags = this.dataIn.readInt();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public NamedRecord() {
        this.name = null;
        this.limit = 250;
        this.flags = 0;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * name must be non-null here: writeUTF throws NullPointerException on null, which this catch
     * does not cover.
     */
    public final void writeFields() {
        try {
            this.out.writeUTF(this.name);
            this.out.writeInt(this.limit);
            this.out.writeInt(this.flags);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
