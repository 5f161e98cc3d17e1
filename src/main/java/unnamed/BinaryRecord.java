/*
 * Base for records kept as byte arrays. A subclass reads its fields from dataIn after the
 * byte-array constructor or load. toBytes gives the subclass a fresh out stream, calls writeFields
 * and returns what was written. After the no-argument constructor, dataIn stays null until load is
 * called.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public abstract class BinaryRecord {
    protected DataInputStream dataIn;
    protected DataOutputStream out;
    private ByteArrayInputStream inBuffer;
    private ByteArrayOutputStream buffer;

    public BinaryRecord() {
    }

    public BinaryRecord(byte[] data) {
        this.inBuffer = new ByteArrayInputStream(data);
        this.dataIn = new DataInputStream(this.inBuffer);
    }

    public final void load(byte[] data) {
        this.inBuffer = new ByteArrayInputStream(data);
        this.dataIn = new DataInputStream(this.inBuffer);
    }

    public abstract void writeFields();

    /**
     * Each call makes a new buffer and stream, so repeated calls never pile up bytes. out is null
     * until the first call, so writeFields must only run from here.
     */
    public final byte[] toBytes() {
        this.buffer = new ByteArrayOutputStream();
        this.out = new DataOutputStream(this.buffer);
        this.writeFields();
        return this.buffer.toByteArray();
    }
}
