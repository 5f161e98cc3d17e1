/*
 * Keeps three filter groups, one per car attribute, in a static list shared by all instances. Each
 * group is backed by a Hashtable from an attribute value to its filter. rebuild creates the groups
 * only while the list is empty, then walks the source records and adds a filter for each value not
 * yet present. reset empties the list first, so rebuild starts again from fresh tables.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the three car filter groups from the source records. Entries are keyed by each car's
 * class, agency and make.
 */
public final class CarFilterModel {
    private Hashtable classRows;
    private Hashtable agencyRows;
    private Hashtable makeRows;
    private Hashtable sourceItems;
    /**
     * Static, so each constructor call replaces the list seen by every caller of getRows.
     */
    private static Vector rows;

    CarFilterModel(Hashtable sourceItems) {
        this.sourceItems = sourceItems;

        rows = new Vector();
    }

    public static Vector getRows() {
        return rows;
    }

    public final void reset() {
        rows.removeAllElements();
        rebuild();
    }

    public final void rebuild() {
        if(rows.size() == 0) {
            classRows = new Hashtable();
            agencyRows = new Hashtable();
            makeRows = new Hashtable();

            rows.addElement(new FilterGroup("Car Class", classRows));
            rows.addElement(new FilterGroup("Car Agency", agencyRows));
            rows.addElement(new FilterGroup("Car Make", makeRows));
        }

        Enumeration keys = this.sourceItems.keys();

        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            CarRecord car = (CarRecord) this.sourceItems.get(key);

            // A repeated value, such as a second car of the same class, keeps its first filter, so
            // each distinct value gets one entry.
            if(!classRows.containsKey(car.getCarClass())) {
                classRows.put(car.getCarClass(), new CarClassFilter(
                        car.getCarClass(), car.getCarClass(), true, false));
            }

            if(!agencyRows.containsKey(car.getAgencyName())) {
                agencyRows.put(car.getAgencyName(), new CarAgencyFilter(
                        car.getAgencyName(), car.getAgencyName(), true, false));
            }

            if(!makeRows.containsKey(car.getMake())) {
                makeRows.put(car.getMake(), new CarMakeFilter(
                        car.getMake(), car.getMake(), true, false));
            }
        }
    }
}
