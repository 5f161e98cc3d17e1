package unnamed;

import java.util.Calendar;

/**
 * A date and time of a tracked flight, in milliseconds.
 */
public final class TimestampValue {
    private final long millis;

    public TimestampValue(long millis) {
        this.millis = millis;
    }

    /**
     * Reads the server's time text, "yyyy-mm-ddThh:mm" or "yyyy/mm/dd hh:mm", ignoring any offset
     * or zone after it: the airport's wall time is kept, so it shows as the server sent it. Empty or
     * unreadable text gives 0.
     */
    public TimestampValue(String text) {
        this.millis = parse(text);
    }

    public final long getTimeMillis() {
        return millis;
    }

    private static long parse(String text) {
        if (text == null) {
            return 0;
        }
        // year, month, day, hour, minute: the first five runs of digits
        int[] fields = new int[5];
        int count = 0;
        int value = -1;
        // The loop runs one step past the end with a space, so a digit run ending the text is
        // still stored. It stops after five runs, so later digits such as seconds are ignored.
        for (int i = 0; i <= text.length() && count < 5; i++) {
            char c = i < text.length() ? text.charAt(i) : ' ';
            if (c >= '0' && c <= '9') {
                value = (value < 0 ? 0 : value * 10) + (c - '0');
            } else if (value >= 0) {
                fields[count++] = value;
                value = -1;
            }
        }
        // With three or four runs, the missing hour or minute stays 0, so "2010/03/05" gives
        // midnight.
        if (count < 3) {
            return 0;
        }
        // This uses the default time zone, so the same text gives different millis on devices set
        // to different zones.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, fields[0]);
        // Text months run 1 to 12 and Calendar months from JANUARY, so "03" becomes MARCH.
        cal.set(Calendar.MONTH, Calendar.JANUARY + fields[1] - 1);
        cal.set(Calendar.DAY_OF_MONTH, fields[2]);
        cal.set(Calendar.HOUR_OF_DAY, fields[3]);
        cal.set(Calendar.MINUTE, fields[4]);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime().getTime();
    }
}
