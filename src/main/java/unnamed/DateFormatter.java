/*
 * Converts between epoch milliseconds and text using one shared Calendar and a set of instance
 * fields. format loads year, month, day, the 12-hour hour, minute, amPm and weekday from the
 * calendar, then chooses an output. With an empty separator the pattern must equal one of the
 * fixed pattern constants; with a separator, a pattern holding an hour and minute pair gives a
 * clock time, and any other pattern goes to formatNumeric. parse splits value and pattern on the
 * separator, sets the same fields, writes them back into the calendar and returns its time. Every
 * call overwrites these fields, so one instance serves one call at a time.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateFormatter {
    // Date format patterns
    public static String timePattern = "hh:mm";
    /**
     * Here mm is the month: parse and formatNumeric read an mm part as a month number, while
     * format's clock branch reads the mm after hh as minutes.
     */
    private static String datePatternSlash = "yyyy/mm/dd";
    public static String slash = "/";
    /**
     * parse splits a value in this layout at the space into a date half and an hh:mm time half.
     */
    public static String dateTimePatternSlash = datePatternSlash + " " + timePattern;
    private static String isoDashDatePattern = "yyyy-mm-dd";
    private static String dash = "-";
    /**
     * parse splits a value in this layout at the letter T, then handles the two halves as for the
     * slash form.
     */
    private static String isoDateTimePattern = isoDashDatePattern + "T" + timePattern;
    public static String ampmTimePattern = "hh:mma";
    public static String colon = ":";
    /**
     * These composite patterns are matched in format by exact string equality; their letters are
     * not interpreted one by one.
     */
    public static String timeWithDayMonthParen = ampmTimePattern + " (EEE, MMM d)";
    public static String timeDayMonthPattern = ampmTimePattern + "EEE, MMM d";
    private static String timeWithDayShort = ampmTimePattern + " (E, M d)";
    public static String dayDatePattern = "EEE MMM d y";
    public static String shortDayDatePattern = "E M d y";
    private static String monthYearLong = "MMMM yyyy";
    private static String yearMonthCompact = "yyyyMM";
    private static String isoDatePattern = "yyyy-MM-dd";
    private static String compactDatePattern = "yyyymmdd";
    private static String monthDayYearPattern = "MMM dd, yyyy";
    private static String monthYearDashPattern = "MMM-yyyy";

    // Month and day name lookup (index 0 unused, 1-based)
    private String[] monthNames = {"", "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    /**
     * weekday comes from Calendar.DAY_OF_WEEK, where Sunday is 1, so it indexes this array
     * directly; month is shifted to 1..12 before it indexes monthNames.
     */
    private String[] dayNames = {"", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
            "Friday", "Saturday"};

    // Input fields
    private String fallbackValue = "";
    /**
     * parse records its arguments in these fields; of them only fallbackValue is read again, by
     * format.
     */
    private String inputPattern = "";
    private String separator = "";

    // Output
    private String result = "";

    // Parsed date/time state
    private long timeMillis = 0;
    private Date date = new Date();
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private int weekday = 0;
    private int hour = 0;
    private int minute = 0;
    private int amPm = 0;
    /**
     * Created with the default time zone and locale, so every field read or written is local time.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Turns 24-hour input into 12-hour fields; 15 becomes hour 3 with amPm PM, and 12 stays 12 with
     * amPm AM.
     */
    private void applyTime(String hourStr, String minStr) {
        hour = parseIntOrZero(hourStr);
        amPm = Calendar.AM;
        if (hour > 12) {
            hour -= 12;
            amPm = Calendar.PM;
        }
        minute = parseIntOrZero(minStr);
    }

    /**
     * Any text Integer.parseInt rejects, including null, becomes 0, so a malformed part yields 0
     * instead of an exception.
     */
    private static int parseIntOrZero(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Uses an empty separator, so only the fixed pattern constants produce output; any other
     * pattern returns fallbackValue.
     */
    public final String format(long timeMillis, String pattern) {
        return format(timeMillis, pattern, "");
    }

    /**
     * The empty-separator test comes first, so a clock pattern passed without a separator is
     * matched only by equality and otherwise falls back to fallbackValue.
     */
    public final String format(long timeMillis, String pattern, String separator) {
        date = new Date(timeMillis);
        this.timeMillis = timeMillis;
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0; adding 1 makes January 1, so the value indexes monthNames
        // and prints as a month number.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR is the 12-hour field, 0 to 11, so both midnight and noon read as 0 here.
        hour = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
        amPm = calendar.get(Calendar.AM_PM);
        weekday = calendar.get(Calendar.DAY_OF_WEEK);
        result = "";

        if (separator.equals("")) {
            if (pattern.equals(dayDatePattern)) {
                // Names are cut to three letters and day and year are padded: weekday 3, month 3,
                // day 5 give "Tue, Mar 05, " followed by the year.
                result = (weekday > 0 && dayNames[weekday] != null ? dayNames[weekday].substring(0, 3) + ", " : "")
                        + (month > 0 && monthNames[month] != null ? monthNames[month].substring(0, 3) + " " : "")
                        + padTwoDigits(day) + ", " + padTwoDigits(year);
            } else if (pattern.equals(shortDayDatePattern)) {
                result = (weekday > 0 && dayNames[weekday] != null ? dayNames[weekday].substring(0, 3) + " " : "")
                        + (month > 0 && monthNames[month] != null ? monthNames[month].substring(0, 3) + " " : "")
                        + padTwoDigits(day) + " " + padTwoDigits(year);
            } else if (pattern.equals(timeWithDayMonthParen)) {
                // The nested call reloads every field from the same timeMillis and returns the
                // clock part, so 15:05 gives "03:05p"; the day and month read afterwards are
                // unchanged, giving "03:05p (Tue, Mar 05)".
                result = format(timeMillis, ampmTimePattern, ":")
                        + " (" + (weekday > 0 && dayNames[weekday] != null ? dayNames[weekday].substring(0, 3) + ", " : "")
                        + (month > 0 && monthNames[month] != null ? monthNames[month].substring(0, 3) + " " : "")
                        + padTwoDigits(day) + ")";
            } else if (pattern.equals(timeDayMonthPattern)) {
                // Same pieces as the parenthesised form above, but laid out as "03:05p Tue, Mar
                // 05".
                result = format(timeMillis, ampmTimePattern, ":")
                        + " " + (weekday > 0 && dayNames[weekday] != null ? dayNames[weekday].substring(0, 3) + ", " : "")
                        + (month > 0 && monthNames[month] != null ? monthNames[month].substring(0, 3) + " " : "")
                        + padTwoDigits(day) + "";
            } else if (pattern.equals(timeWithDayShort)) {
                result = format(timeMillis, ampmTimePattern, ":")
                        + " (" + (weekday > 0 && dayNames[weekday] != null ? dayNames[weekday].substring(0, 3) + ", " : "")
                        + (month > 0 && monthNames[month] != null ? monthNames[month].substring(0, 3) + " " : "")
                        + padTwoDigits(day) + ")";
            } else if (pattern.equals(monthYearLong)) {
                // Uses the full month name: month 3 gives "March " followed by the year.
                result = monthNames[month] + " " + year;
            } else if (pattern.equals(yearMonthCompact)) {
                // Year digits followed by a two-digit month, so month 3 appends "03".
                result = year + "" + zeroPad(month);
            } else if (pattern.equals(isoDatePattern)) {
                result = year + "-" + zeroPad(month) + "-" + zeroPadNumber(day);
            } else if (pattern.equals(monthDayYearPattern)) {
                // monthName returns the full name, so this prints "March 05, " and the year even
                // though the pattern has the three-letter MMM.
                result = monthName(month) + " " + zeroPadNumber(day) + ", " + year;
            } else if (pattern.equals(monthYearDashPattern)) {
                // Prints the full month name, a comma and the year.
                result = monthName(month) + ", " + year;
            } else if (pattern.equals(compactDatePattern)) {
                result = year + "" + zeroPad(month) + zeroPadNumber(day);
            }
        } else if (pattern.indexOf("hh" + separator + "mm") >= 0 || pattern.indexOf("h" + separator + "m") >= 0) {
            if (hour == 0) {
                hour = 12; // 12-hour clock shows 12 instead of 0
            }
            // A doubled hour letter before the separator pads to two digits, so hour 3 prints "03"
            // for hh and "3" for h; minutes follow the same rule with mm.
            String hourStr = pattern.indexOf("hh" + separator) >= 0 ? padTwoDigits(hour) : String.valueOf(hour);
            String timeStr = hourStr
                    + separator
                    + (pattern.indexOf(separator + "mm") >= 0 ? padTwoDigits(minute) : String.valueOf(minute));
            // Any letter a in the pattern appends a one-letter half-day marker, "a" or "p", with a
            // space before it only when the pattern contains " a".
            if (pattern.indexOf("a") >= 0) {
                timeStr += (pattern.indexOf(" a") >= 0 ? " " : "") + (amPm == Calendar.PM ? "p" : "a");
            }
            result = timeStr;
        } else {
            // Patterns with a separator but no clock pair are built part by part from month, day
            // and year.
            result = formatNumeric(pattern, separator);
        }

        // fallbackValue is the value string most recently given to parse, or empty if parse was
        // never called on this instance.
        if (result.equals("")) {
            return fallbackValue.toString();
        }
        return result;
    }

    /**
     * Values below 10 get a leading zero, so 3 gives "03" and 12 gives "12"; zeroPadNumber and
     * padTwoDigits apply the same rule.
     */
    private static String zeroPad(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return "" + value;
    }

    private static String zeroPadNumber(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return "" + value;
    }

    private static String padTwoDigits(int value) {
        return (value <= 9 ? "0" : "") + String.valueOf(value);
    }

    /**
     * Each pattern part decides which field the value part at the same index sets: pattern "m/d/y"
     * with value "3/5/7" and separator "/" sets month 3, day 5 and year 7, and the calendar takes
     * year 7 as is, with no century added.
     */
    public final long parse(String value, String pattern, String sep) {
        // Stored so that a later format call producing no output returns this input string.
        this.fallbackValue = value;
        this.inputPattern = pattern;
        this.separator = sep;

        String parseValue = fallbackValue;
        String parsePattern = inputPattern;
        String parseSeparator = separator;

        // Handle special compound patterns (datetime)
        if (inputPattern.equals(dateTimePatternSlash)) {
            String[] parts = AppUtils.splitByDelimiter(parseValue, " ");
            parseValue = parts[0];
            parsePattern = datePatternSlash;
            parseSeparator = slash;
            // Only a time half containing a colon updates hour, minute and amPm; otherwise, and
            // for every other pattern, the values left by the previous format or parse call are
            // written to the calendar.
            if (parts[1] != null && parts[1].indexOf(":") >= 0) {
                String[] timeParts = AppUtils.splitByDelimiter(parts[1], ":");
                applyTime(timeParts[0], timeParts[1]);
            }
        } else if (inputPattern.equals(isoDateTimePattern)) {
            String[] parts = AppUtils.splitByDelimiter(parseValue, "T");
            parseValue = parts[0];
            parsePattern = isoDashDatePattern;
            parseSeparator = dash;
            if (parts[1] != null && parts[1].indexOf(":") >= 0) {
                String[] timeParts = AppUtils.splitByDelimiter(parts[1], ":");
                applyTime(timeParts[0], timeParts[1]);
            }
        }

        String[] patternParts = AppUtils.splitByDelimiter(parsePattern, parseSeparator);
        String[] valueParts = AppUtils.splitByDelimiter(parseValue, parseSeparator);

        // Fields start at -1, so a field the pattern lacks reaches the calendar as -1.
        day = -1;
        month = -1;
        year = -1;

        for (int i = 0; i < patternParts.length; i++) {
            // In date patterns m and mm mean month; any part other than the six letter groups
            // tested here is skipped.
            if (patternParts[i].equals("m") || patternParts[i].equals("mm")) {
                month = parseIntOrZero(valueParts[i]);
            } else if (patternParts[i].equals("d") || patternParts[i].equals("dd")) {
                day = parseIntOrZero(valueParts[i]);
            } else if (patternParts[i].equals("y") || patternParts[i].equals("yyyy")) {
                year = parseIntOrZero(valueParts[i]);
            }
        }

        // Set calendar fields
        calendar.set(Calendar.YEAR, year);
        // Convert month number to Calendar month index (switch from Calendar.JANUARY etc.)
        int calMonth;
        // Maps 1..12 to the 0-based Calendar constants; any other number, such as -1 or 0, is
        // passed on unshifted.
        switch (month) {
            case 1:  calMonth = Calendar.JANUARY; break;
            case 2:  calMonth = Calendar.FEBRUARY; break;
            case 3:  calMonth = Calendar.MARCH; break;
            case 4:  calMonth = Calendar.APRIL; break;
            case 5:  calMonth = Calendar.MAY; break;
            case 6:  calMonth = Calendar.JUNE; break;
            case 7:  calMonth = Calendar.JULY; break;
            case 8:  calMonth = Calendar.AUGUST; break;
            case 9:  calMonth = Calendar.SEPTEMBER; break;
            case 10: calMonth = Calendar.OCTOBER; break;
            case 11: calMonth = Calendar.NOVEMBER; break;
            case 12: calMonth = Calendar.DECEMBER; break;
            default: calMonth = month; break;
        }
        calendar.set(Calendar.MONTH, calMonth);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // HOUR takes the 12-hour value, and AM_PM set after it gives the half of the day.
        calendar.set(Calendar.HOUR, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.AM_PM, amPm);
        // Zeroing these keeps the result on a whole minute; otherwise the calendar would keep the
        // seconds and milliseconds of the time it last held.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // The result is also kept in timeMillis as the instance's current time.
        timeMillis = calendar.getTime().getTime();
        return timeMillis;
    }

    /**
     * Valid indexes are 0 to 12; index 0 gives the empty string.
     */
    private String monthName(int index) {
        if (monthNames[index] != null) {
            return monthNames[index];
        }
        return "";
    }

    /**
     * Rebuilds the pattern with values: "mm/dd/yyyy" with "/" and month 3, day 5 gives "03/05/"
     * and the year. An unrecognised part adds nothing, not even its separator, so "x/dd" gives
     * "/05".
     */
    private String formatNumeric(String pattern, String sep) {
        String[] parts = AppUtils.splitByDelimiter(pattern, sep);
        String result = "";
        String prefix = "";
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("mm")) {
                result += prefix + padTwoDigits(month);
            } else if (parts[i].equals("m")) {
                result += prefix + String.valueOf(month);
            } else if (parts[i].equals("dd")) {
                result += prefix + padTwoDigits(day);
            } else if (parts[i].equals("d")) {
                result += prefix + String.valueOf(day);
            } else if (parts[i].equals("yyyy")) {
                result += prefix + String.valueOf(year);
            }
            prefix = sep;
        }
        return result;
    }
}
