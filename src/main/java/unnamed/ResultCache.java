/*
 * Builds the filter groups for search results from lookup tables passed in by the caller. groups
 * is static and reset by each constructor, and populateFilters creates the Stops, Airport Options
 * and Airlines groups only while it is empty, in that order, because initStopFilters reads the
 * Stops group at index 0. Each populateFilters call then adds a filter for every airline and
 * airport code not yet present, keeping existing filters and their state.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class ResultCache {

    private Hashtable dictionaries;
    Hashtable airlineFilters;
    Hashtable airportFilters;
    Hashtable stopFilters;

    /**
     * Shared by every instance; a new instance empties it, so the groups are rebuilt on the next
     * populateFilters.
     */
    public static Vector groups;

    public ResultCache(Hashtable dictionaries) {
        this.dictionaries = dictionaries;
        groups = new Vector();
    }

    public final void initStopFilters(boolean preferNonstop) {
        // With preferNonstop, only the non-stop filter is checked and the one-stop and two-plus
        // filters are cleared.
        if (preferNonstop) {
            populateFilters();
            ResultFilter stopGroup = (ResultFilter) groups.elementAt(0);
            if (stopGroup != null && stopGroup.getName().equals("Stops")) {
                Hashtable stops = stopGroup.getFilters();
                StopWordFilter stopFilter = (StopWordFilter) stops.get("stops0");
                stopFilter.setChecked(true);
                stopFilter = (StopWordFilter) stops.get("stops1");
                stopFilter.setChecked(false);
                stopFilter = (StopWordFilter) stops.get("stops2");
                stopFilter.setChecked(false);
            }
        }
    }

    public final void populateFilters() {
        if (groups.size() == 0) {
            airlineFilters = new Hashtable();
            airportFilters = new Hashtable();
            stopFilters = new Hashtable();
            // Map keys are "stopsN" while the filter ids are "stopN"; lookups must use the map
            // keys.
            stopFilters.put("stops2", new StopWordFilter("stop2", "2+ stop", true, false));
            stopFilters.put("stops1", new StopWordFilter("stop1", "1 stop", true, false));
            stopFilters.put("stops0", new StopWordFilter("stop0", "Non stop", true, false));

            groups.addElement(new ResultFilter("Stops", stopFilters));
            groups.addElement(new ResultFilter("Airport Options", airportFilters));
            groups.addElement(new ResultFilter("Airlines", airlineFilters));
        }

        // The dictionaries must hold both the airlines table and the table under key 44.
        Hashtable airlines = (Hashtable) dictionaries.get(AppConfig.airlinesTag);
        Enumeration keys = airlines.keys();

        while (keys.hasMoreElements()) {
            String code = (String) keys.nextElement();
            if (!airlineFilters.containsKey(code)) {
                String name = (String) airlines.get(code);
                UniqueResultFilter filter = new UniqueResultFilter(code, name, true, true);
                // Airline filters start enabled, while the airport filters below start disabled.
                filter.setEnabled(true);
                airlineFilters.put(code, filter);
            }
        }

        Hashtable airports = (Hashtable) dictionaries.get(new Integer(44));
        keys = airports.keys();
        while (keys.hasMoreElements()) {
            String code = (String) keys.nextElement();
            // A code already present keeps its filter, so repeated calls only add codes first seen
            // in the tables.
            if (!airportFilters.containsKey(code)) {
                String name = (String) airports.get(code);
                ExcludeNameFilter filter = new ExcludeNameFilter(code, name, true, true);
                filter.setEnabled(false);
                airportFilters.put(code, filter);
            }
        }
    }
}
