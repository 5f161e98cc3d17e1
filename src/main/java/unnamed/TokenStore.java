package unnamed;

import java.io.IOException;

/**
 * The config record: the registration token and which version-check server the app follows.
 * Fields are stored as token, type; reading and writing must keep this order.
 */
public final class TokenStore extends BinaryRecord {
    /** Live server. */
    public static final int TYPE_LIVE = 0;
    /** Beta server. */
    public static final int TYPE_BETA = 1;
    /** Stage server. */
    public static final int TYPE_STAGE = 2;

    private String token = "";
    private int type = TYPE_LIVE;

    public TokenStore() {
    }

    /**
     * Reads token, then type, matching writeFields. A failed read keeps the defaults for the
     * fields not yet read: the empty token and TYPE_LIVE.
     */
    public TokenStore(byte[] data) {
        super(data);
        try {
            this.token = this.dataIn.readUTF();
            this.type = this.dataIn.readInt();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public final String getTokenValue() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Sets the version-check server, one of the TYPE_ constants.
     */
    public final void setServer(int type) {
        this.type = type;
    }

    /**
     * token must be non-null here: writeUTF throws NullPointerException on null, which this catch
     * does not cover.
     */
    public final void writeFields() {
        try {
            this.out.writeUTF(this.token);
            this.out.writeInt(this.type);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
