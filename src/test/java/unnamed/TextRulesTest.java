/*
 * Pins down the app's text helpers by feeding them fixed inputs and comparing exact outputs: date
 * formatting and parsing with the twelve-hour clock, the local time read from server timestamps,
 * SHA-256, form-style URL encoding and line splitting. Each test builds its input in place; only
 * the helpers below share state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.util.Calendar;

import org.junit.Test;

/** Date formatting and parsing, SHA-256, URL encoding and line reading. */
public class TextRulesTest {

    /**
     * Builds a local-time instant with a 1-based month, since Calendar counts months from 0;
     * clear() zeroes seconds and milliseconds, so the result is an exact minute that the
     * formatters and parsers can be compared against.
     */
    private static long local(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, min);
        return c.getTime().getTime();
    }

    @Test
    public void datesFormatPerSitePatternAndTwelveHourClock() {
        // 15:07 gives the afternoon hour 03 with a trailing "p" on the twelve-hour clock.
        long t = local(2024, 3, 5, 15, 7);
        assertEquals("03/05/2024", AppUtils.formatWithPattern(t, "mm/dd/yyyy", "/"));
        assertEquals("05.03.2024", AppUtils.formatWithPattern(t, "dd.mm.yyyy", "."));
        assertEquals("03:07p (Tue, Mar 05)", AppUtils.formatDateTime(t));
        assertEquals("Tue, Mar 05, 2024", AppUtils.formatDate(t, DateFormatter.dayDatePattern));
        // Midnight reads as 12a and half past noon as 12:30p, so hour 0 maps to 12 rather than 00.
        assertEquals("12:00a", AppUtils.formatTimeOfDay(local(2024, 3, 5, 0, 0)));
        assertEquals("12:30p", AppUtils.formatTimeOfDay(local(2024, 3, 5, 12, 30)));
    }

    @Test
    public void datesParseFromServerText() {
        // The formatted value is thrown away; the call only leaves a time with 37 seconds in the
        // shared formatter, so the parses below show that no stale seconds leak into their
        // results.
        AppUtils.formatTimeOfDay(local(2023, 1, 1, 1, 1) + 37123); // leaves seconds in the shared formatter
        assertEquals(local(2024, 3, 5, 14, 30), AppUtils.parseDate("2024/03/05 14:30").getTime());
        assertEquals(local(2024, 12, 31, 12, 5), AppUtils.parseDate("2024/12/31 12:05").getTime()); // noon stays pm
        assertNull(AppUtils.parseDate(" "));
        // The -05:00 offset does not shift the result: the wall time 06:45 is read as local time.
        assertEquals(local(2024, 3, 5, 6, 45), new TimestampValue("2024-03-05T06:45-05:00").getTimeMillis());
        assertEquals(0, new TimestampValue("n/a").getTimeMillis());
    }

    /**
     * Returns the 32-byte digest as lowercase hex; b & 0xff makes each byte unsigned so negative
     * bytes still print as two digits.
     */
    private static String sha256(String s) {
        byte[] in = s.getBytes();
        Sha256Digest d = new Sha256Digest();
        d.update(in, 0, in.length);
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    @Test
    public void sha256MatchesKnownVectors() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", sha256("abc"));
        assertEquals("248d6a61d20638b8e5c026930c3e6039a33ce45964ff2167f6ecedd419db06c1",
                sha256("abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq"));
    }

    @Test
    public void urlEncodingIsFormEncodingOfUtf8() {
        // Spaces become "+", and the comma and parentheses are percent-escaped.
        assertEquals("San+Francisco%2C+CA+%28SFO%29", UrlEncoder.encode("San Francisco, CA (SFO)"));
        // "-", "_", "." and "*" pass through unchanged, while "/", "&" and "=" are escaped.
        assertEquals("a-b_c.d*e%2F%26%3D", UrlEncoder.encode("a-b_c.d*e/&="));
        // A non-ASCII letter is encoded as its two UTF-8 bytes.
        assertEquals("M%C3%BCnchen", UrlEncoder.encode("M\u00fcnchen"));
    }

    @Test
    public void linesSplitOnLfOrCrLfAndKeepTheLastLine() {
        // The input mixes a CRLF end, an empty line, an LF end and a final line with no
        // terminator.
        LineReader r = new LineReader(new ByteArrayInputStream("one\r\n\ntwo\nlast".getBytes()));
        assertEquals("one", r.readLine());
        assertEquals("", r.readLine());
        assertEquals("two", r.readLine());
        assertEquals("last", r.readLine());
        // Only after the unterminated last line has been returned does the reader report the end
        // with null.
        assertNull(r.readLine());
    }
}
