/*
 * Downloads the airline list from the configured URL and parses it into Airline objects. These are
 * stored in the shared AirlineDirectory map, keyed by code. The map is then topped up with a fixed
 * set of extra airlines, and every stored airline is handed to the listener. buildUrl supplies the
 * address and onResponse does the parsing. onResponse calls addDefaultAirlines before
 * notifyResults, so the fixed entries are included in what the listener receives.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public final class AirlineDataLoader extends BaseController implements RequestSource {

    /**
     * Default constructor.
     */
    public AirlineDataLoader() {
    }

    public final String buildUrl() {
        return AppConfig.airlinesUrl;
    }

    /**
     * Reads the whole stream one byte at a time and turns each byte value straight into a char,
     * with no charset decoding. If a read fails, parsing goes on with whatever was read so far.
     */
    public final void onResponse(InputStream stream, int contentId) {
        int value;
        StringBuffer buffer = new StringBuffer();

        try {
            while ((value = stream.read()) != -1) {
                buffer.append((char) value);
            }
        } catch (IOException e) {
        }
        
        String data = buffer.toString();
        String line;
        int startIndex = 0;
        int endIndex = 0;
        // Only text ended by '\n' forms a record, so a last line with no trailing newline is never
        // parsed.
        while ((endIndex = data.indexOf('\n', startIndex)) != -1) {
            line = data.substring(startIndex, endIndex);
            startIndex = endIndex + 1;

            Airline airline = new Airline();
            int fieldStart = 0;
            // Takes the first five '|'-terminated fields, so each field must be followed by '|'. A
            // missing separator makes indexOf return -1 and substring throw. For
            // "AB|Name|site|phone|1|" the fields become code AB, name Name, website site, phone
            // phone and passengers 1.
            for (int i = 0; i < 5; i++) {
                int fieldEnd = line.indexOf('|', fieldStart);
                String attribute = line.substring(fieldStart, fieldEnd);
                fieldStart = fieldEnd + 1;

                switch (i) {
                    case 0:
                        airline.setCode(attribute);
                        break;
                    case 1:
                        airline.setName(attribute);
                        break;
                    case 2:
                        airline.setWebsite(attribute);
                        break;
                    case 3:
                        airline.setPhone(attribute);
                        break;
                    case 4:
                        airline.setPassengers(attribute);
                        break;
                }
            }

            // A later record with the same code replaces the earlier one in the map.
            AirlineDirectory.getInstance().airlines.put(airline.getCode(), airline);
        }
        addDefaultAirlines();
        notifyResults();
    }

    /**
     * Each entry is added only if its code is not already in the directory, so downloaded records
     * take precedence over these.
     */
    public static void addDefaultAirlines() {
        addAirline("MQ", "American Eagle", "", "", "1");
        addAirline("FR", "Ryanair", "http://www.ryanair.com/en", "", "1");
        addAirline("TCX", "Thomas Cook Airlines UK", "http://www.thomascookairlines.co.uk", "", "1");
        addAirline("ZW", "Air Wisconsin Airlines", "http://www.airwis.com", "", "1");
        addAirline("XE", "Expressjet", "http://xjet.com", "+1 832 353 1000", "1");
        addAirline("9L", "Colgan Air", "http://www.colganair.com", "", "1");
        addAirline("OH", "Comair", "http://www.comair.com", "", "1");
        addAirline("QK", "Air Canada Jazz", "", "", "1");
        addAirline("CP", "Compass Airlines", "http://www.compassairline.com", "", "1");
        addAirline("1L", "Dragonair Cargo", "http://www.dragonaircargo.com", "", "1");
        addAirline("RW", "Republic Airline", "http://www.rjet.com", "", "1");
        addAirline("S5", "Shuttle America", "", "", "1");
        addAirline("XJ", "Mesaba Aviation", "http://www.mesaba.com", "", "1");
        addAirline("PK", "Pakistan International Airlines", "www.piac.com.pk", "+92214572225", "1");
        addAirline("MULT", "Multiple Airlines", "", "", "0");
    }
    
    private static void addAirline(String code, String name, String url, String phone, String active) {
        if(!AirlineDirectory.getInstance().airlines.containsKey(code)) {
            Airline airline = new Airline();
            airline.setCode(code);
            airline.setName(name);
            airline.setWebsite(url);
            airline.setPhone(phone);
            airline.setPassengers(active);
            AirlineDirectory.getInstance().airlines.put(airline.getCode(), airline);
        }
    }

    /**
     * Passes the loaded airlines on to the listener.
     */
    private void notifyResults() {
        AppUtils.logDebug("Current Count  ----------- >>>  " + AirlineDirectory.getInstance().airlines.size());
        // Nothing is sent when the directory is empty. Otherwise the Vector follows Hashtable key
        // enumeration order, not the order of the file.
        if (AirlineDirectory.getInstance().airlines.size() > 0) {
            Vector airlines = new Vector();
            Enumeration keys = AirlineDirectory.getInstance().airlines.keys();
            while (keys.hasMoreElements()) {
                airlines.addElement(AirlineDirectory.getInstance().airlines.get(keys.nextElement()));                
            }
            getListener().updateResults(airlines);
        }
    }
}
