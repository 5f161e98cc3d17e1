/*
 * Maps numeric error codes to user-facing message text, held in one static Hashtable that is
 * filled once when the class loads. getMessage looks a code up by boxing it to an Integer, which
 * matches stored keys by value. Codes 1000 to 1020 and 1026 to 1028 are written as literals. The
 * rest come from the static int fields.
 */
package unnamed;

import java.util.Hashtable;

public final class ErrorMessages {

    /**
     * Filled only by the static initializer; nothing shown adds to or removes from it afterwards.
     */
    private static Hashtable messages;

    public static int NO_CONNECTION_ERROR = 10;

    public static int UPDATE_AVAILABLE = 1021;

    private static int EMAIL_REQUIRED = 1022;

    private static int PASSWORD_REQUIRED = 1023;

    /**
     * Flight status searches by route, departure or arrival that lack an airport.
     */
    public static int NO_DEPARTURE_AIRPORT = 1024;

    public static int NO_ARRIVAL_AIRPORT = 1025;

    static {
        // Keys are the values the fields hold when this block runs. The fields are not final, so
        // assigning one later does not re-key its message.
        messages = new Hashtable();
        messages.put(new Integer(1000), "Origin can not be the same as destination.");
        messages.put(new Integer(1001), "Return date can not precede departure date.");
        messages.put(new Integer(1002), "Departure date has already passed.");
        messages.put(new Integer(1003), "Your Search Qouta has exceeded, please try again later.");
        messages.put(new Integer(1004), "Search failed.");
        messages.put(new Integer(1005), "Check In date should precede Check out date.");
        messages.put(new Integer(1006), "Check in date has already passed.");
        messages.put(new Integer(1007), "Number of guest should atleast be equal to the number of rooms.");
        messages.put(new Integer(1008), "From field is mendatory.");
        messages.put(new Integer(1009), "To field is mendatory.");
        messages.put(new Integer(1010), "City field is mendatory.");
        messages.put(new Integer(1011), "Drop Off date should precede Pick Up date.");
        messages.put(new Integer(1012), "Pick up date has already passed.");
        messages.put(new Integer(1013), "Drop Off time should precede Pick Up time.");
        messages.put(new Integer(1014), "Pick Up field is mendatory.");
        messages.put(new Integer(1015), "Drop Off field is mendatory.");
        messages.put(new Integer(1016), "Number of guests should be greater than 0.");
        messages.put(new Integer(1017), "Number of rooms should be greater than 0.");
        messages.put(new Integer(1018), "Search Failed, Try Again Later.");
        messages.put(new Integer(1019), "Please select an airline.");
        messages.put(new Integer(1020), "Please enter a valid flight number.");
        messages.put(new Integer(NO_CONNECTION_ERROR), "Unable to find internet connection.  Please enable GPRS/EDGE or WiFi.");
        messages.put(new Integer(UPDATE_AVAILABLE), "A new version for the Tripway J2ME Application is available.  Would you like to download it now?");
        messages.put(new Integer(EMAIL_REQUIRED), "Email is a required field.");
        messages.put(new Integer(PASSWORD_REQUIRED), "Password is a required field.");
        messages.put(new Integer(NO_DEPARTURE_AIRPORT), "Please enter a departure airport.");
        messages.put(new Integer(NO_ARRIVAL_AIRPORT), "Please enter an arrival airport.");
        messages.put(new Integer(1026), "Sorry, your trip must start and finish within 1 year of today.");
        messages.put(new Integer(1028), "Sorry, you may only search for car availability for rentals starting within 1 year of today.");
        // Insertion order has no effect on Hashtable lookup, so 1028 being added before 1027
        // changes nothing.
        messages.put(new Integer(1027), "Sorry, you may only search for hotel availability for stays commencing within 1 year of today.");
    }

    /**
     * Returns null for a code with no entry, such as 999. getMessage(NO_ARRIVAL_AIRPORT) boxes
     * 1025 and returns the arrival-airport prompt.
     */
    public static String getMessage(int code) {
        return (String)messages.get(new Integer(code));
    }

}
