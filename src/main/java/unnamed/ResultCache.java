package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the stop, airport and airline filter groups from one trip result.
 */
public final class ResultCache {

    private Hashtable data;
    Hashtable airlineFilters;
    Hashtable airportFilters;
    Hashtable stopFilters;

    public static Vector groups;

    public ResultCache(Hashtable tripResult) {
        data = tripResult;
        // groups is static, so every new instance replaces the shared groups.
        groups = new Vector();
    }

    /**
     * After populating, only non-stop is checked. This relies on Stops being the first group
     * added.
     */
    public final void initStopFilters(boolean deferFilterCreation) {
        if (deferFilterCreation) {
            populateFilters();
            ResultFilter stopSet = (ResultFilter) groups.elementAt(0);
            if (stopSet != null && stopSet.getName().equals("Stops")) {
                Hashtable nextFilterInit = stopSet.getFilters();
                StopWordFilter deferred = (StopWordFilter) nextFilterInit.get("stops0");
                deferred.setChecked(true);
                deferred = (StopWordFilter) nextFilterInit.get("stops1");
                deferred.setChecked(false);
                deferred = (StopWordFilter) nextFilterInit.get("stops2");
                deferred.setChecked(false);
            }
        }
    }

    public final void populateFilters() {
        // Groups are built once. Later calls only add keys not seen before, so existing filters
        // keep their state.
        if (groups.size() == 0) {
            airlineFilters = new Hashtable();
            airportFilters = new Hashtable();
            stopFilters = new Hashtable();
            stopFilters.put("stops2", new StopWordFilter("stop2", "2+ stop", true, false));
            stopFilters.put("stops1", new StopWordFilter("stop1", "1 stop", true, false));
            stopFilters.put("stops0", new StopWordFilter("stop0", "Non stop", true, false));

            groups.addElement(new ResultFilter("Stops", stopFilters));
            groups.addElement(new ResultFilter("Airport Options", airportFilters));
            groups.addElement(new ResultFilter("Airlines", airlineFilters));
        }

        // data must hold both the airlines table and the table under key 44.
        Hashtable airlines = (Hashtable) data.get(AppConfig.airlinesTag);
        Enumeration filterItrator = airlines.keys();

        while (filterItrator.hasMoreElements()) {
            String fkey = (String) filterItrator.nextElement();
            if (!airlineFilters.containsKey(fkey)) {
                String fvalue = (String) airlines.get(fkey);
                UniqueResultFilter nxtFilter = new UniqueResultFilter(fkey, fvalue, true, true);
                // Airline filters start enabled; airport filters start disabled.
                nxtFilter.setEnabled(true);
                airlineFilters.put(fkey, nxtFilter);
            }
        }

        Hashtable airports = (Hashtable) data.get(new Integer(44));
        filterItrator = airports.keys();
        while (filterItrator.hasMoreElements()) {
            String fkey = (String) filterItrator.nextElement();
            if (!airportFilters.containsKey(fkey)) {
                String fvalue = (String) airports.get(fkey);
                ExcludeNameFilter nxtFilter = new ExcludeNameFilter(fkey, fvalue, true, true);
                nxtFilter.setEnabled(false);
                airportFilters.put(fkey, nxtFilter);
            }
        }
    }
}
