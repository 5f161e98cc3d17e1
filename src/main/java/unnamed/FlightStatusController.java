/*
 * Fetches flight status text, parses it into FlightInfo records and keeps the tracked-flight list
 * in flights, written to the store by notifyFlights. onResponse reads "key: value" lines, maps
 * keys to numbers through AppConfig.flightStatusKeys and builds one record per start/end marker
 * pair, with departure and arrival blocks. Results then go to the callback or listener after a
 * refresh, or drive a chain in which each call fetches the next flight listed in trackedIds by
 * buildTrackedList, until the list is shown. Both refresh paths shut down the shared
 * ConnectionManager before starting, and the whole controller is one shared instance.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public final class FlightStatusController extends BaseController implements RequestSource {


    private boolean pending = false;
    private static FlightStatusController instance;
    private Vector flights = new Vector();
    /**
     * When true and a callback is set, onResponse passes results to the callback and skips merging
     * them into the stored list.
     */
    private boolean needsRefresh = true;
    /**
     * Position in trackedIds of the next tracked flight to fetch.
     */
    private int trackIndex = 0;
    /**
     * Indices into flights, kept as strings, of the flights to re-fetch; null means no tracking
     * chain is running.
     */
    private Vector trackedIds = null;
    /**
     * Seven date choices starting at yesterday, with labels and millisecond values in matching
     * slots.
     */
    public String[] dateLabels = new String[7];
    public long[] dateMillis = new long[dateLabels.length];

    private FlightStatusController() {
    }

    public static FlightStatusController getInstance() {
        if (instance == null) {
            instance = new FlightStatusController();

            // Slot 0 is the start of yesterday, slot 1 the start of today, and slot s from 2 on is
            // today plus s - 1 days, so slot 6 is five days ahead.
            Date date = Calendar.getInstance().getTime();
            long days = AppUtils.startOfDay(date.getTime());
            instance.dateMillis[0] = days - (86400 * 1000);
            instance.dateMillis[1] = days;
            for (int s = 2; s < instance.dateMillis.length; s++) {
                instance.dateMillis[s] = days + (86400 * (s - 1) * 1000);
            }
            for (int s = 0; s < instance.dateMillis.length; s++) {
                instance.dateLabels[s] = AppUtils.formatDate(instance.dateMillis[s], "MMM dd, yyyy");
            }

        }
        return instance;
    }

    /**
     * Replaces the contents of the existing list rather than the list object, so other holders of
     * flights see the change.
     */
    public final void setFlights(Vector result) {
        int count;
        flights.removeAllElements();
        count = result.size();
        for (int i = 0; i < count; i++) {
            FlightInfo currentFlight = (FlightInfo) result.elementAt(i);
            flights.addElement(currentFlight);
        }
    }

    /**
     * Clears the whole FlightInfo store and writes every non-null flight back, so the store
     * mirrors the list in order.
     */
    public final void notifyFlights() {
        FlightInfo.deleteAll();
        int count = flights.size();
        FlightInfo res;
        for (int i = 0; i < count; i++) {
            res = (FlightInfo) flights.elementAt(i);
            if (res != null)
                FlightInfo.addRecord(res);
        }
    }

    /**
     * Returns a new date-ordered SortedList; a null source gives an empty one.
     */
    private static Vector sortedCopy(Vector source) {
        SortedList sorted = new SortedList();
        sorted.setComparator(new TripDateComparator(TripDateComparator.SORT_BY_DATE));
        sorted.setSorted(true);
        if (source != null) {
            int count = source.size();
            for (int i = 0; i < count; i++) {
                sorted.addElement(source.elementAt(i));
            }
        }
        return sorted;
    }

    int indexOfFlight(FlightInfo target) {
        return indexOfFlightId(target.getSummary());
    }

    /**
     * Flights match by summary string; the first match wins and -1 means none.
     */
    private int indexOfFlightId(String id) {
        FlightInfo current;
        int count = flights.size();
        for (int i = 0; i < count; i++) {
            current = (FlightInfo) flights.elementAt(i);
            if (current.getSummary().equals(id))
                return i;
        }
        return -1;
    }

    /**
     * An index out of range is caught and reported as false; the store is rewritten only when
     * flush is true and the removal worked.
     */
    public final boolean removeFlight(int index, boolean flush) {
        boolean done = false;
        try {
            flights.removeElementAt(index);
            if (flush) {
                notifyFlights();
            }
            done = true;
        }
        catch (Throwable e) {
            return done;
        }
        return done;
    }

    public final void refresh() {
        requestRefresh(false);
    }

    /**
     * Clears any tracking chain and sets needsRefresh, so the reply to this request (code 100001)
     * reaches the callback if one is set.
     */
    public final void requestRefresh(boolean startWorker) {
        ConnectionManager.getInstance().shutdown();
        trackedIds = null;
        trackIndex = 0;

        needsRefresh = true;
        HttpRequestTask worker = new HttpRequestTask(this, "GET", 100001, FlightQuery.getInstance().buildUrl());

        ConnectionManager.getInstance().executeNow(worker);
    }

    /**
     * Builds the list of flights to re-fetch, with needsRefresh cleared so results merge into the
     * stored list rather than go to a callback.
     */
    public final void buildTrackedList(boolean sync) {
        trackedIds = null;
        trackIndex = 0;
        trackedIds = new Vector();
        trackIndex = 0;
        ConnectionManager.getInstance().shutdown();
        needsRefresh = false;
        if (flights == null) return;

        Hashtable uniqueSet = new Hashtable();
        int count = flights.size();
        for (int i = 0; i < count; i++) {
            FlightInfo flight = (FlightInfo) flights.elementAt(i);
            // Flights with equal buildSummary(true) are counted once; only the first of them is
            // checked for needsSync.
            if (!uniqueSet.containsKey(flight.buildSummary(true))) {
                uniqueSet.put(flight.buildSummary(true), "1");
                if (flight.needsSync()) {
                    trackedIds.addElement(i + "");
                }
            }
        }
        uniqueSet.clear();
        // Code 1 skips the shutdown early return in onResponse, which with a non-empty list then
        // starts fetching the first tracked flight.
        onResponse(null, 1);
    }

    public final void onFixedUrlResponse(InputStream source, int reqCode) {
        if (source == null)
            return;
        onResponse(source, reqCode);
    }

    public final void onResponse(InputStream stream, int reqCode) {
        // A null stream with code 0 only stops queued work and delivers nothing.
        if (stream == null && reqCode == 0) {
            ConnectionManager.getInstance().shutdown();
            return;
        }

        Vector flightsToPayload = new Vector();
        FlightInfo current = null;
        FlightEndpoint endpoint = null;
        // Query date and extra parameters are read once; the extra parameters hold the summary of
        // the flight being re-fetched, or are empty for a plain search.
        long queryTime = FlightQuery.getInstance().getDate();
        String queryId = FlightQuery.getInstance().getExtraParams();


        try {
            LineReader reader = new LineReader(stream);

            int index = 0;

            // Summaries already added in this response, so a repeated record is kept once.
            Hashtable seen = new Hashtable();
            String line = null;
            while (true) {
                line = reader.readLine();
                AppUtils.logDebug(line);
                if (line == null) break;
                String key = null;
                String value = null;

                int length = line == null ? 0 : line.length();


                if (length > 0) {
                    // A line that is itself a known key is a marker with an empty value.
                    if (AppConfig.flightStatusKeys.containsKey(line)) {
                        key = line;
                        value = "";
                    } else {
                        index = line.indexOf(':');
                        if (index >= 0) {
                            key = line.substring(0, index);
                            // The value is the text after the first colon. If it holds another
                            // colon, everything up to and including that one is dropped too: "x:
                            // a: b" gives key "x" and value "b".
                            value = line.substring(key.length() + 1, length).trim();
                            int vindex = value.indexOf(':');
                            if (vindex >= 0)
                                value = value.substring(value.substring(0, vindex).length() + 1, value.length()).trim();
                        }
                    }
                }

                if (key != null && value != null) {
                    Integer keyIndex = (Integer) AppConfig.flightStatusKeys.get(key);
                    // Unknown keys get -1, which matches no case and leaves the line ignored.
                    if (keyIndex != null)
                        index = keyIndex.intValue();
                    else
                        index = -1;

                    switch (index) {
                        case 0: {
                            int flightIndex;
                            // A "false" before any record has started means the queried flight had
                            // no result; its stored entry is marked dirty and stamped with the
                            // sync time.
                            if (value.equals("false") && current == null) {
                                flightIndex = indexOfFlightId(queryId);
                                if (flightIndex >= 0) {
                                    FlightInfo cachedInfo = (FlightInfo) flights.elementAt(flightIndex);
                                    cachedInfo.setDirty(true);
                                    cachedInfo.setLastSync(System.currentTimeMillis());
                                }

                            }
                            break;
                        }
                        case 1: {
                            // Starts a new record stamped with the sync time and the query date;
                            // fields before the first start marker are dropped.
                            current = new FlightInfo();
                            current.setLastSync(System.currentTimeMillis());
                            current.setTimestamp(queryTime);
                            break;
                        }
                        case 9: {
                            if (current != null) {
                                current.setAirlineCode(value.toUpperCase());
                                Airline airline = AirlineDirectory.getLoadedInstance().getAirline(current.getAirlineCode());
                                // The airline name is "" when the airline is unknown.
                                current.setAirlineName("");
                                if (airline != null) {
                                    current.setAirlineName(airline.getName());
                                }
                            }
                            break;
                        }
                        case 10: {
                            if (current != null)
                                current.setNumber(AppUtils.parseIntOrDefault(value, 0));
                            break;
                        }
                        case 11: {
                            if (current != null)
                                current.setStatus(value);
                            break;
                        }
                        case 12: {
                            if (current != null)
                                current.setRecordId(AppUtils.parseIntOrDefault(value, 0));
                            break;
                        }
                        case 8: {
                            if (current != null) {
                                // The end marker keeps a record that is already listed, or that
                                // matches the query, or any record when there is no query.
                                if ((indexOfFlightId(current.getSummary()) >= 0) ||
                                        (queryId.equals("") || queryId.equals(current.getSummary()))) {
                                    current.setLocked(false);
                                    current.setSelected(false);
                                    if (!seen.containsKey(current.getSummary())) {
                                        seen.put(current.getSummary(), "1");

                                        flightsToPayload.addElement(current);
                                    }
                                } else {
                                    // skipped flights keep the current record open
                                    break;
                                }
                            }
                            // Reached for kept records and when no record is open; either way the
                            // next fields need a new start marker.
                            current = null;
                            break;
                        }
                        case 13: {
                            // Trip fields go to the latest trip block and are ignored before any
                            // block exists. Case 1 does not reset endpoint, so a new record keeps
                            // writing into the old block until case 15 arrives.
                            if (endpoint != null)
                                endpoint.setStartDate(new TimestampValue(value));
                            break;
                        }
                        case 14: {
                            if (endpoint != null) {
                                endpoint.setEndDate(new TimestampValue(value));
                                // A block with no usable start time takes the end time as its
                                // start.
                                if (endpoint.getStartDate().getTimeMillis() == 0) {
                                    endpoint.setStartDate(endpoint.getEndDate());
                                }
                            }
                            break;
                        }
                        case 15: {
                            if (current != null) {
                                // The first block of a record becomes its departure; every later
                                // block replaces the arrival.
                                endpoint = new FlightEndpoint();
                                if (current.getDeparture() == null)
                                    current.setDeparture(endpoint);
                                else
                                    current.setArrival(endpoint);
                            }
                            break;
                        }

                        case 3: {
                            // The value's bytes in the platform default encoding are decoded again
                            // as UTF-8.
                            String airport = new String(value.getBytes(), "UTF-8");
                            if (endpoint != null)
                                endpoint.setAirport(airport);
                            break;
                        }

                        case 4: {
                            if (endpoint != null)
                                endpoint.setTerminal(new String(value.getBytes(), "UTF-8"));
                            break;
                        }
                        case 5: {
                            if (endpoint != null)
                                endpoint.setGate(new String(value.getBytes(), "UTF-8"));
                            break;
                        }
                        case 6: {
                            if (endpoint != null)
                                endpoint.setDelay(AppUtils.parseIntOrDefault(value, 0));
                            break;
                        }
                    }
                }
            }
        }
        catch (IOException ex) {
        }
        catch (Exception other) {
        }

        // A parse failure above ends reading early, but the records collected before it are still
        // used here.
        Vector sorted = sortedCopy(flightsToPayload);

        // No tracking chain is running, or there are no stored flights: this is a plain search or
        // refresh.
        if (trackedIds == null || (flights == null || flights.size() <= 0)) {

            FlightInfo trackedFlight = null;
            int flightIndex;

            Vector payload = sorted;
            int resultCount = sorted.size();
            if (queryId != "") {
                flightIndex = indexOfFlightId(queryId);
                if (flightIndex >= 0)
                    trackedFlight = (FlightInfo) flights.elementAt(flightIndex);
            }

            // With a single result, or a queried flight already listed, the results replace their
            // matches in place. The payload then holds the queried flight's entry as merged.
            if ((resultCount == 1) || (trackedFlight != null)) {
                // Results replace their stored matches in place, keeping each stored selection
                // flag.
                mergeFlights(sorted, true);
                if (trackedFlight != null) {
                    payload = new Vector();
                    payload.addElement(flights.elementAt(indexOfFlight(trackedFlight)));
                }
            }

            if (payload.size() == 0) {

                FlightStatusScreen.getInstance().showError("Unable to retrieve the status of flight " + FlightQuery.getInstance().getCarrier() + FlightQuery.getInstance().getFlightNumber());
            }

            // After requestRefresh the results go to the callback and are not stored.
            if (needsRefresh) {
                if (super.callback != null) {
                    super.callback.updateResults(payload);
                    return;
                }
            }

            // Otherwise each result replaces its stored match, moved to the end, or is appended as
            // new.
            mergeFlights(sorted, false);
            // Newly tracked flights are written to the store with the rest of the list.
            notifyFlights();


            AppUtils.logDebug("Result count ------------ " + flights.size());
            // The listener gets a date-sorted copy, not the stored list itself.
            getListener().updateResults(sortedCopy(flights));
            return;
        }

        // Inside a tracking chain each response updates its stored flights in place.
        mergeFlights(sorted, true);

        int quota = trackedIds.size();
        // Each call fetches at most one tracked flight; the chain moves on by one each time
        // onResponse runs again.
        if (trackIndex < quota) {
            int id = AppUtils.parseIntOrDefault((String) trackedIds.elementAt(trackIndex), -1);
            // An index that does not parse, or points past the list, ends the whole chain.
            if (id >= 0) {
                FlightInfo nextFlight = null;
                try {
                    nextFlight = (FlightInfo) flights.elementAt(id);
                }
                catch (Throwable e) {
                }
                if (nextFlight != null) {
                    FlightStatusScreen.getInstance().setStatusText("Loading flights being tracked please wait...");
                    // The flight's summary is passed as extra parameters, so the next response can
                    // match the queried flight.
                    FlightQuery.beginSearchWithExtra(nextFlight.getAirlineCode(), nextFlight.getNumber() + "", nextFlight.getTimestamp(), nextFlight.getSummary());
                    fetch();
                    trackIndex++;
                    return;
                }
            }
        }

        // Chain finished: tracking state is cleared and the screen gets the sorted list.
        trackedIds = null;
        trackIndex = 0;

        FlightStatusScreen.getInstance().updateResults(sortedCopy(flights));

    }

    /**
     * With syncCache true a matching stored flight is replaced in place and keeps its selection
     * flag; with false it is removed and a copy appended at the end. Flights without a match are
     * always appended, and only copies are stored.
     */
    private void mergeFlights(Vector incoming, boolean syncCache) {
        if (flights == null)
            flights = new Vector();
        int fcount = incoming.size();
        for (int i = 0; i < fcount; i++) {
            FlightInfo fl = (FlightInfo) incoming.elementAt(i);
            int index = indexOfFlight(fl);
            if (index >= 0) {
                if (syncCache) {
                    fl.setSelected(((FlightInfo) flights.elementAt(index)).isSelected());
                    flights.setElementAt(fl.copy(), index);
                    continue;
                } else
                    removeFlight(index, false);
            }
            flights.addElement(fl.copy());
        }
    }

    public final int getDelay() {
        return 0;
    }

    /**
     * Drops the callback, so the next result goes to the listener again.
     */
    public final void releaseMemory() {
        super.callback = null;
    }

    public final String buildUrl() {
        return FlightQuery.getInstance().buildUrl();
    }


}
