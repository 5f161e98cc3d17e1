package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds three filter groups from the source records. Entries are keyed by each record's
 * getDepartureTime, getDepartureCode and getDestinationCode.
 */
public final class CarFilterModel {
    private Hashtable classRows;
    private Hashtable agencyRows;
    private Hashtable makeRows;
    private Hashtable sourceItems;
    /**
     * Static, so constructing any new model replaces the vector that getRows returns to every
     * caller.
     */
    private static Vector rows;

    CarFilterModel(Hashtable sourceItems) {
        this.sourceItems = sourceItems;

        rows = new Vector();
    }

    public static Vector getRows() {
        return rows;
    }

    /**
     * Emptying rows first makes rebuild create fresh tables, dropping every existing entry.
     */
    public final void reset() {
        rows.removeAllElements();
        rebuild();
    }

    public final void rebuild() {
        // New groups are made only when rows is empty. Otherwise new keys are added to the
        // existing tables, and entries already present are kept as they are.
        if(rows.size() == 0) {
            classRows = new Hashtable();
            agencyRows = new Hashtable();
            makeRows = new Hashtable();

            rows.addElement(new FilterGroup("Car Class", classRows));
            rows.addElement(new FilterGroup("Car Agency", agencyRows));
            rows.addElement(new FilterGroup("Car Make", makeRows));
        }

        Enumeration leafKeys = this.sourceItems.keys();

        while (leafKeys.hasMoreElements()) {
            String key = (String) leafKeys.nextElement();
            CarRecord data = (CarRecord) this.sourceItems.get(key);

            if(!classRows.containsKey(data.getDepartureTime())) {
                classRows.put(data.getDepartureTime(), new NameFilter(
                        data.getDepartureTime(), data.getDepartureTime(), true, false));
            }

            if(!agencyRows.containsKey(data.getDepartureCode())) {
                agencyRows.put(data.getDepartureCode(), new AgencyEntry(
                        data.getDepartureCode(), data.getDepartureCode(), true, false));
            }

            if(!makeRows.containsKey(data.getDestinationCode())) {
                makeRows.put(data.getDestinationCode(), new MakeEntry(
                        data.getDestinationCode(), data.getDestinationCode(), true, false));
            }
        }
    }
}
