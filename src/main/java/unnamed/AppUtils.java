package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import com.pelratra.ui.KayakTravelApp;

/**
 * Static helpers of the application: debug logging, string and number parsing, date formatting
 * through one shared DateFormatter, the config and user records kept in RMS, and the id hash.
 */
public final class AppUtils {

    /**
     * The one formatter instance; it keeps state between calls, so every use is synchronized on it.
     */
    private static final DateFormatter formatter = new DateFormatter();

    /**
     * 24 * 60 * 60 * 1000. A daylight-saving day differs from this by an hour.
     */
    private static final long DAY_MILLIS = 86400000L;

    private AppUtils() {
    }

    /**
     * Prints the message only in debug mode.
     */
    public static void logDebug(String message) {
        if (AppConfig.debugMode) {
            System.out.println(message);
        }
    }

    /**
     * Called after a screen releases its memory and before a new form or an error dialog is built.
     */
    public static void reloadSettings() {
        System.gc();
    }

    // ---------------------------------------------------------------- strings

    /**
     * Splits s on every occurrence of delim. The result always has at least two slots; a slot with
     * no text behind it is null, e.g. "abc" gives {"abc", null} and "a b" gives {"a", "b"}.
     */
    public static String[] splitByDelimiter(String s, String delim) {
        Vector parts = new Vector();
        // An empty delimiter would match at every index without moving start. It is treated as no
        // delimiter, so s becomes the only part.
        if (delim == null || delim.length() == 0) {
            parts.addElement(s);
        } else {
            int start = 0;
            int index;
            // A trailing delimiter leaves an empty last part, e.g. "a,b," on "," gives {"a", "b",
            // ""}.
            while ((index = s.indexOf(delim, start)) >= 0) {
                parts.addElement(s.substring(start, index));
                start = index + delim.length();
            }
            parts.addElement(s.substring(start));
        }
        // There are two slots at least, so callers may read result[1] without a length check.
        String[] result = new String[parts.size() < 2 ? 2 : parts.size()];
        for (int i = 0; i < parts.size(); i++) {
            result[i] = (String) parts.elementAt(i);
        }
        return result;
    }

    /**
     * Replaces every occurrence of find in s with repl.
     */
    public static String replaceAll(String s, String find, String repl) {
        // An empty find would loop forever, because indexOf would keep matching at start.
        if (s == null || find == null || find.length() == 0) {
            return s;
        }
        StringBuffer buf = new StringBuffer();
        int start = 0;
        int index;
        while ((index = s.indexOf(find, start)) >= 0) {
            buf.append(s.substring(start, index)).append(repl);
            start = index + find.length();
        }
        buf.append(s.substring(start));
        return buf.toString();
    }

    /**
     * Returns the text between the first open tag and the close tag after it, or "" when either is
     * missing.
     */
    public static String extractBetween(String s, String open, String close) {
        // s must not be null. The close tag is searched only after the open tag, so both may be
        // equal, e.g. "|x|" with "|" and "|" gives "x".
        int start = s.indexOf(open);
        if (start < 0) {
            return "";
        }
        start += open.length();
        int end = s.indexOf(close, start);
        if (end < 0) {
            return "";
        }
        return s.substring(start, end);
    }

    public static boolean isEmpty(String s) {
        // Text of only whitespace counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * Returns the value unchanged.
     */
    public static String identity(String s) {
        return s;
    }

    /**
     * One '*' per whole star of the rating text, e.g. "3.5" gives "***".
     */
    public static String buildStars(String rating) {
        // A null or non-numeric rating parses to 0 and a negative one never enters the loop, so
        // both give "".
        int stars = (int) parseFloatOr(rating, 0);
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < stars; i++) {
            buf.append('*');
        }
        return buf.toString();
    }

    /**
     * Splits a Set-Cookie header value on ';' and ',' into trimmed, non-empty tokens such as
     * "name=value".
     */
    public static Vector parseTokens(String header) {
        Vector tokens = new Vector();
        int start = 0;
        // The loop runs up to i == length so the text after the last separator is flushed, e.g.
        // "a=1; path=/" gives {"a=1", "path=/"}.
        for (int i = 0; i <= header.length(); i++) {
            if (i == header.length() || header.charAt(i) == ';' || header.charAt(i) == ',') {
                String token = header.substring(start, i).trim();
                if (token.length() > 0) {
                    tokens.addElement(token);
                }
                start = i + 1;
            }
        }
        return tokens;
    }

    // ---------------------------------------------------------------- numbers

    /**
     * Returns def when s is not an integer.
     */
    public static int parseIntOrDefault(String s, int def) {
        // Any Exception is caught, so a null s (NullPointerException on trim) also yields def.
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Returns def when s is not a number.
     */
    public static float parseFloatOr(String s, int def) {
        // A null s also yields def here. The int default is widened to float.
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Reads a price from text such as "$1,234" or "EUR 99.50": currency symbols and thousands
     * separators are dropped. Text with no number gives 999999f, which callers show as "CALL".
     */
    public static float parseFloatFromText(String s) {
        if (s == null) {
            return 999999f;
        }
        // Every digit and dot is kept. Text such as "1.2.3", or text with no digit, fails to parse
        // and gives 999999f.
        StringBuffer digits = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= '0' && c <= '9') || c == '.') {
                digits.append(c);
            }
        }
        try {
            return Float.parseFloat(digits.toString());
        } catch (Exception e) {
            return 999999f;
        }
    }

    /**
     * Rounds to the given number of decimals, half away from zero.
     */
    public static double round(double value, int decimals) {
        double factor = 1;
        for (int i = 0; i < decimals; i++) {
            factor *= 10;
        }
        // e.g. 1.25 with 1 decimal: floor(12.5 + 0.5) = 13, giving 1.3.
        return Math.floor(value * factor + 0.5) / factor;
    }

    // ---------------------------------------------------------------- dates

    /**
     * Formats with one of DateFormatter's named patterns.
     */
    public static String formatDate(long millis, String pattern) {
        synchronized (formatter) {
            return formatter.format(millis, pattern);
        }
    }

    /**
     * Formats with a numeric pattern and its separator, e.g. ("mm/dd/yyyy", "/").
     */
    public static String formatWithPattern(long millis, String pattern, String separator) {
        synchronized (formatter) {
            return formatter.format(millis, pattern, separator);
        }
    }

    /**
     * Time of day with day and month, e.g. "03:15p (Tue, Mar 05)".
     */
    public static String formatDateTime(long millis) {
        return formatDate(millis, DateFormatter.timeWithDayMonthParen);
    }

    /**
     * Formats with a time pattern whose parts are separated by ':'.
     */
    public static String formatDateTime(long millis, String pattern) {
        return formatWithPattern(millis, pattern, DateFormatter.colon);
    }

    /**
     * Time of day, e.g. "03:15p".
     */
    public static String formatTimeOfDay(long millis) {
        return formatWithPattern(millis, DateFormatter.ampmTimePattern, DateFormatter.colon);
    }

    /**
     * Parses "yyyy/mm/dd hh:mm"; null for null or empty text.
     */
    public static Date parseDate(String s) {
        // Text of only whitespace also gives null.
        if (isEmpty(s)) {
            return null;
        }
        synchronized (formatter) {
            return new Date(formatter.parse(s.trim(), DateFormatter.dateTimePatternSlash, DateFormatter.slash));
        }
    }

    /**
     * Local midnight of the day that holds millis.
     */
    public static long startOfDay(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(millis));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime().getTime();
    }

    /**
     * UTC midnight of the day that holds millis.
     */
    public static long startOfDayUtc(long millis) {
        // Plain arithmetic on epoch millis, so no time zone takes part.
        return millis - millis % DAY_MILLIS;
    }

    /**
     * Whole days from one time to another, counted between their local midnights.
     */
    public static int daysBetween(long from, long to) {
        long start = startOfDay(from);
        long end = startOfDay(to);
        // e.g. local midnights 23 hours apart: (23h + 12h) / 24h = 1 day.
        long diff = end - start;
        // Midnights across a daylight-saving change are an hour off a whole day; rounding absorbs it.
        return (int) ((diff + (diff >= 0 ? DAY_MILLIS / 2 : -DAY_MILLIS / 2)) / DAY_MILLIS);
    }

    /**
     * 00:00 local time on the first of the month; month0 is 0-based as Calendar.MONTH.
     */
    public static long monthStartMillis(int year, int month0) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime().getTime();
    }

    // ---------------------------------------------------------------- records

    /**
     * Record 1 of the store, or null when the store has no record or cannot be read.
     */
    static byte[] loadRecord(String storeName) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, true);
            // openRecordStore with true creates a missing store, so a first run reaches here and
            // gets null.
            if (store.getNumRecords() == 0) {
                return null;
            }
            return store.getRecord(1);
        } catch (Exception e) {
            logDebug("load " + storeName + ": " + e);
            return null;
        } finally {
            // The finally closes the store on every path, including the early null return.
            closeStore(store);
        }
    }

    /**
     * Writes the data as record 1 of the store, adding it when the store is empty.
     */
    static void saveRecord(String storeName, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, true);
            if (store.getNumRecords() == 0) {
                // Record ids in a new store start at 1, so this add creates the record 1 that
                // loadRecord reads.
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
            // Failures are only logged, and only in debug mode. The caller cannot tell a save
            // failed.
            logDebug("save " + storeName + ": " + e);
        } finally {
            closeStore(store);
        }
    }

    private static void closeStore(RecordStore store) {
        if (store != null) {
            try {
                // Close errors are dropped so they cannot replace the result or exception of the
                // caller's try.
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The stored token and server type, or null on a first run.
     */
    public static TokenStore loadConfigRecord() {
        byte[] data = loadRecord(AppConfig.applicationStoreName);
        return data == null ? null : new TokenStore(data);
    }

    public static void saveConfigRecord(TokenStore record) {
        saveRecord(AppConfig.applicationStoreName, record.toBytes());
    }

    /**
     * The stored site and results settings, or null when none were saved.
     */
    public static UserRecord loadUserRecord() {
        byte[] data = loadRecord(AppConfig.settingsStoreName);
        return data == null ? null : new UserRecord(data);
    }

    public static void saveUserRecord(UserRecord record) {
        saveRecord(AppConfig.settingsStoreName, record.toBytes());
    }

    /**
     * The saved results-per-page index, 1 when nothing is saved.
     */
    public static int loadSettingValue() {
        UserRecord record = loadUserRecord();
        return record == null ? 1 : record.getResultsPerPageIndex();
    }

    /**
     * Saves the results-per-page index in the user record.
     */
    public static void saveSetting(int index) {
        UserRecord record = loadUserRecord();
        if (record == null) {
            record = new UserRecord();
            // A first save creates the record and names it with the current site's currency code.
            record.setName(AppConfig.currentSite.getCurrencyCode());
        }
        record.setResultsPerPageIndex(index);
        saveUserRecord(record);
    }

    // ---------------------------------------------------------------- misc

    /**
     * Sets AppConfig.deviceIdHash to the hex SHA-256 of the device id in AppConfig.deviceId,
     * taking the id first when none is set.
     */
    public static void updateHash() {
        if (AppConfig.deviceId == null) {
            // The id is fetched once and kept in AppConfig, so later calls hash the same value.
            AppConfig.deviceId = KayakTravelApp.getUniqueID();
        }
        byte[] in = AppConfig.deviceId.getBytes();
        Sha256Digest digest = new Sha256Digest();
        digest.update(in, 0, in.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < out.length; i++) {
            int b = out[i] & 0xff;
            // Single hex digits are padded, so each byte gives two characters and the result is 64
            // long, e.g. 0x0a gives "0a".
            if (b < 16) {
                hex.append('0');
            }
            hex.append(Integer.toHexString(b));
        }
        AppConfig.deviceIdHash = hex.toString();
    }

    /**
     * Appends the session id to a web link opened outside the application.
     */
    public static String buildUrl(String url) {
        // Uses '&' when the link already has a query, e.g. "page?a=1" gives "page?a=1&_sid_="
        // followed by the id.
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "_sid_=" + SessionManager.sessionId;
    }

    /**
     * Device and application details put before the user's comments in a feedback post.
     */
    public static String buildDebugInfo() {
        Runtime rt = Runtime.getRuntime();
        // Version is "" when no midlet is set. The trailing blank line separates these details
        // from the user's comments.
        return "Platform: " + KayakTravelApp.getPlatform()
                + "\nVersion: " + (KayakTravelApp.midlet != null
                        ? KayakTravelApp.midlet.getAppProperty("MIDlet-Version") : "")
                + "\nMemory: " + rt.freeMemory() + "/" + rt.totalMemory()
                + "\n\n";
    }

    /**
     * The status line of a results screen, e.g. "Searching... 20 of 75" while a search runs and
     * "75 results" when it is done.
     */
    public static String buildResultsText(int shown, boolean done, int total) {
        // When done, total is not used and the text reports shown.
        if (done) {
            return shown + " results";
        }
        return AppConfig.searchingMessage + " " + shown + " of " + total;
    }
}
