package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the server's text lines one byte per char; callers decode UTF-8 themselves.
 */
public final class LineReader {
    private final InputStream in;

    public LineReader(InputStream in) {
        this.in = in;
    }

    /**
     * The next line without its '\n' or "\r\n" ending: "" for a blank line, null at the end of the
     * stream or on a read error. A last line with no ending is still returned.
     */
    public String readLine() {
        if (in == null) {
            return null;
        }
        StringBuffer line = new StringBuffer();
        int c;
        try {
            while ((c = in.read()) != -1) {
                if (c == '\n') {
                    return stripCr(line);
                }
                // Each byte becomes one char, so a multi-byte UTF-8 sequence stays as several
                // chars.
                line.append((char) c);
            }
        } catch (IOException e) {
            // A partly read line is dropped.
            return null;
        }
        // An empty buffer at end of stream means no more lines.
        return line.length() > 0 ? stripCr(line) : null;
    }

    private static String stripCr(StringBuffer line) {
        int len = line.length();
        // Only one trailing '\r' is removed; a '\r' elsewhere stays.
        if (len > 0 && line.charAt(len - 1) == '\r') {
            line.setLength(len - 1);
        }
        return line.toString();
    }
}
