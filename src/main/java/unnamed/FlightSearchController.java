/*
 * Drives a paged flight search: the first response only yields a search id, and each later
 * response is parsed line by line into TripInfo objects kept by id, with their providers and legs,
 * plus code-to-name tables in groupedResults. After each page every stored trip is run through the
 * cached result filters and the nonstop preference, sorted by sortMode and pushed to the listener.
 * The next page is then requested unless the search has failed. onSettingsChanged runs resetSearch
 * before fetching, so no state from an earlier search carries over. loadResultDetails queues a
 * request for one trip's detail lines, and onFixedUrlResponse fills that trip's segments using the
 * same name tables.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Singleton controller that pages flight search results, parses the line-based response into trips
 * keyed by id, and pushes filtered, sorted results to the listener.
 */
public final class FlightSearchController extends BaseController implements RequestSource {
    /**
     * Trips that passed applyFilters, rebuilt on each pass; resetSearch only empties it, so after
     * a reset with no trips the emptied list is what gets pushed.
     */
    private SortedList filteredResults;
    /**
     * Trip chosen in loadResultDetails; onFixedUrlResponse adds segments to its legs, so it must
     * be set before a detail response is handled.
     */
    private TripInfo currentResult;
    /**
     * Every trip seen in this search, keyed by its id string and kept across pages; created by the
     * first resetSearch call and emptied, not replaced, by later ones.
     */
    private Hashtable trips;
    /**
     * Null until the first response returns one; buildUrl sends the full query while it is null
     * and a page request for this id afterwards.
     */
    private String searchId = null;
    /**
     * Result total reported by the server; it bounds the count sent by buildUrl and the shrunken
     * offset on a 413 retry.
     */
    private int totalResults;
    /**
     * Count sent as c= while the search is incomplete; it starts at AppConfig.resultsPerPage after
     * a reset and drops to 90% on each 413 response.
     */
    private int currentOffset;
    /**
     * Passed to EntryComparator on each applyFilters, so a new value only shows on the next
     * refresh.
     */
    private int sortMode = 4;
    /**
     * Set from the server's true/false flag and started as true by resetSearch; once false,
     * buildUrl adds a count and onResponse marks the search failed after requesting the next page.
     */
    private boolean complete;
    private ResultCache resultCache;
    /**
     * searchAborted stops the read loop before the next line; searchFailed keeps onResponse from
     * fetching again and makes it set searchDone; searchDone makes the cache build its filters.
     */
    private boolean searchAborted = false;
    private boolean searchFailed = false;
    private boolean searchDone = false;
    /**
     * Code-to-name tables keyed by AppConfig.airlinesTag, 43 and 44; built on the first response
     * of a search and dropped by resetSearch.
     */
    private Hashtable groupedResults;
    /**
     * Created on the first getInstance call.
     */
    private static FlightSearchController currentInstance = null;

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public int getTripCount() {
        return this.trips != null ? this.trips.size() : 0;
    }

    public boolean isSearchDone() {
        return this.searchDone;
    }

    public void attachListener(ResultListener listener) {
        setListener(listener);
    }

    /**
     * Any settings change discards the current search and restarts from the query step, because
     * resetSearch clears the search id that buildUrl checks.
     */
    public void onSettingsChanged(FlightSearchModel settings) {
        resetSearch();
        String currentToken = SessionManager.getInstance().getToken();
        Preferences.getInstance().sendSetMeta();
        fetch();
    }

    /**
     * Keys are those used in groupedResults, such as AppConfig.airlinesTag, and the result is the
     * code-to-name table stored under that key.
     */
    public Hashtable getGroup(Integer groupId) {
        return (Hashtable) this.groupedResults.get(groupId);
    }

    /**
     * Handles both the first response, which stops at the search id, and each page of results; a
     * parsed page ends by refreshing the listener and, unless the search failed, requesting the
     * next page.
     */
    public void onResponse(InputStream resultStream, int errorCode) {
        // A lost connection reloads settings and shows an error but leaves all search state as it
        // was, and no further page is requested from here.
        if (errorCode == ErrorMessages.NO_CONNECTION_ERROR) {
            if (getListener() != null) {
                AppUtils.reloadSettings();
                getListener().showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));
            }
            return;
        } else if (errorCode == 413) {
            if (this.currentOffset > this.totalResults) {
                this.currentOffset = (int) (0.9 * this.totalResults);
            } else {
                this.currentOffset = (int) (0.9 * this.currentOffset);
            }
            fetch();
            return;
        } else if (resultStream == null && errorCode == 0) {
            this.searchAborted = true;
            this.searchFailed = true;
            this.searchDone = true;
            getListener().showError("Search aborted.");
            return;
        }
        
        // Per-response parsing state: trip, provider and leg are the objects the following tag
        // lines fill, and currentGroup picks the name table that attribute lines write to.
        LineReader reader = new LineReader(resultStream);
        TripInfo trip = null;
        FlightProvider provider = null;
        TripLeg leg = null;
        Integer currentGroup = null;
        String currentLine = null;
        
        // The three name tables are created once per search, so later pages add to the same
        // tables.
        if (this.groupedResults == null) {
            this.groupedResults = new Hashtable();
            this.groupedResults.put(AppConfig.airlinesTag, new Hashtable());
            this.groupedResults.put(new Integer(43), new Hashtable());
            this.groupedResults.put(new Integer(44), new Hashtable());
        }
        
        try {
            // Position of each stored trip within this page, counted from 0.
            int tripIndex = 0;
            // Becomes 1 at the first recognised tag; until then any line containing "error" in any
            // case ends the page.
            int hasData = 0;
            
            while (!this.searchAborted && (currentLine = reader.readLine()) != null) {
                int lineLength;
                String tagName;
                String tagValue = null;
                lineLength = 0;
                AppUtils.logDebug(currentLine);
                
                tagName = null;
                tagValue = null;
                
                // The line after the error line decides the outcome: quota and anonymous-access
                // texts show their own message and return without marking the search failed, while
                // any other text shows a generic message and marks it failed. The session token is
                // cleared in both cases, and the return still runs the finally block but skips the
                // next fetch.
                if (hasData == 0 && currentLine.toLowerCase().indexOf("error") >= 0) {
                    if (AppConfig.debugMode) {
                        AppUtils.logDebug(currentLine);
                    }
                    
                    String nextLine = reader.readLine();
                    if (AppConfig.debugMode) {
                        AppUtils.logDebug(nextLine);
                    }
                    
                    SessionManager.setToken(null);
                    
                    if (nextLine.indexOf("anonymous access") < 0 && nextLine.indexOf("quota") < 0) {
                        getListener().showError(ErrorMessages.getMessage(1018));
                        this.searchFailed = true;
                        this.complete = false;
                        break;
                    } else {
                        if (nextLine.indexOf("quota") >= 0) {
                            getListener().showError(ErrorMessages.getMessage(1003));
                        } else if (nextLine.indexOf("anonymous access") >= 0) {
                            getListener().showError(ErrorMessages.getMessage(1004));
                        }
                        return;
                    }
                }
                
                // While no search id is known, lines are scanned only for it, and the loop stops
                // at that line, so the rest of the first response is not read.
                if (searchId == null) {
                    int startIdx = 0;
                    if ((startIdx = currentLine.indexOf("<searchid>")) >= 0) {
                        int endIdx = 0;
                        if ((endIdx = currentLine.indexOf("</searchid>")) > 0) {
                            // The offset 10 is the length of "<searchid>"; the tag may start at
                            // column 0.
                            searchId = currentLine.substring(startIdx + 10, endIdx).trim();
                            AppUtils.logDebug("current search id  ---    " + searchId);
                            break;
                        }
                    }
                } else {
                    // A tag line splits at the first space into the tag name and the trimmed rest
                    // as its value, so "NAME some value" gives tag NAME and value "some value"; a
                    // line with no space gives a null value.
                    lineLength = currentLine != null ? currentLine.length() : 0;
                    if (lineLength > 0) {
                        int spaceIdx = currentLine.indexOf(' ');
                        if (spaceIdx < 0) {
                            tagName = currentLine.substring(0, lineLength);
                        } else {
                            tagName = currentLine.substring(0, spaceIdx);
                            tagValue = currentLine.substring(tagName.length() + 1, lineLength).trim();
                        }
                    }
                    
                    if (tagName != null) {
                        int tagKey = -1;
                        Integer keyValue = null;
                        
                        // Unknown tags leave tagKey at -1, which matches no case, so such lines
                        // are skipped.
                        if ((keyValue = (Integer) AppConfig.flightResponseKeys.get(tagName)) != null) {
                            hasData = 1;
                            tagKey = keyValue.intValue();
                        }
                        
                        switch (tagKey) {
                            case 2001:
                                // For this key the value "providers" drops the current provider,
                                // so later price lines leave providers untouched, and the value
                                // "trip" stores the trip built since the last new-trip tag.
                                if (tagValue.equals("providers")) {
                                    provider = null;
                                } else if (tagValue.equals("trip")) {
                                    // A trip is keyed by its id, so a repeat keeps the first
                                    // object and only updates its server index to the current
                                    // position in this page.
                                    if (!this.trips.containsKey(trip.getId())) {
                                        trip.setServerIndex(tripIndex);
                                        this.trips.put(trip.getId(), trip);
                                    } else {
                                        TripInfo existingTrip = (TripInfo) this.trips.get(trip.getId());
                                        existingTrip.setServerIndex(tripIndex);
                                    }
                                    tripIndex++;
                                }
                                break;
                            case 10:
                                // The first carrier line fills the trip's airline summary, and
                                // later lines for the same trip are stored as the carrier of the
                                // current leg.
                                if (trip.getDisplayName() == null) {
                                    int startIdx = 0;
                                    int endIdx = -1;
                                    String airlineCode = null;
                                    Hashtable airlinesHash = (Hashtable) this.groupedResults.get(AppConfig.airlinesTag);
                                    int valueLength;
                                    
                                    // Walks the comma separated airline codes
                                    do {
                                        valueLength = tagValue.length();
                                        // For "AA,UA" the first pass takes characters 0 to 2 and
                                        // the second 3 to 5; endIdx then equals the length and the
                                        // loop ends with display name MULT and both names joined
                                        // by "/".
                                        if (endIdx < valueLength) {
                                            startIdx = endIdx + 1;
                                            if ((endIdx = tagValue.indexOf(',', startIdx)) < 0) {
                                                endIdx = valueLength;
                                            }
                                        }
                                        
                                        airlineCode = tagValue.substring(startIdx, endIdx);
                                        airlineCode = airlineCode != null ? airlineCode.trim() : "";
                                        
                                        // A name from the airline directory wins over the
                                        // response's airline table, and a code found in neither
                                        // falls back to the code itself.
                                        String airlineName = (String) airlinesHash.get(airlineCode);
                                        Airline airline = AirlineDirectory.getLoadedInstance().getAirline(airlineCode);
                                        
                                        if (airline != null) {
                                            airline.setCode(airlineCode);
                                            airlineName = airline.getName();
                                        }
                                        if (airlineName == null) {
                                            airlineName = airlineCode;
                                        }
                                        
                                        // A MULT code ends the walk at once and replaces any names
                                        // collected so far.
                                        if (airlineCode.equals("MULT")) {
                                            trip.setDisplayName("MULT");
                                            trip.setAirlineNames(airlineName);
                                            break;
                                        } else {
                                            if (trip.getDisplayName() == null) {
                                                trip.setDisplayName(airlineCode);
                                                trip.setAirlineNames(airlineName);
                                            } else {
                                                trip.setDisplayName("MULT");
                                                // An empty code from a trailing comma, as in "AA,",
                                                // still switches the display to MULT but adds no
                                                // name.
                                                if (!airlineCode.equals("")) {
                                                    trip.setAirlineNames(trip.getAirlineNames() + "/" + airlineName);
                                                }
                                            }
                                        }
                                    } while (endIdx < valueLength);
                                } else {
                                    leg.setAirlineCode(tagValue);
                                    Hashtable airlinesHash2 = (Hashtable) this.groupedResults.get(AppConfig.airlinesTag);
                                    airlinesHash2.get(tagValue);
                                }
                                break;
                            case 8:
                                float priceValue = 0.0f;
                                String priceStr = tagValue;
                                // The value's bytes in the platform charset are decoded again as
                                // UTF-8 before the price is parsed.
                                priceStr = new String(priceStr.getBytes(), "UTF-8");
                                
                                // Prices of 999999 or more are shown as CALL; others as the site
                                // currency symbol and the integer part, so 245.80 shows as the
                                // symbol followed by 245. The float itself is kept as the
                                // provider's threshold for the cheapest-provider check.
                                if ((priceValue = AppUtils.parseFloatFromText(priceStr)) >= 999999.0f) {
                                    priceStr = "CALL";
                                }
                                
                                if (provider != null) {
                                    if (priceStr != "CALL") {
                                        priceStr = AppConfig.currentSite.getCurrencySymbol() + (int) priceValue;
                                    }
                                    provider.setPriceText(priceStr);
                                    
                                    provider.setThreshold(priceValue);
                                    // The trip keeps the cheapest provider, compared by
                                    // price.
                                    if (trip.getCategory() == null || trip.getCategory().getThreshold() > priceValue) {
                                        trip.setCategory(provider);
                                    }
                                }
                                break;
                            case 46:
                                // Each provider line starts a new provider appended to the trip's
                                // list, and the phone, link and price lines that follow fill it.
                                provider = new FlightProvider();
                                provider.setName(new String(tagValue.getBytes(), "UTF-8"));
                                if (trip.getProviders() == null) {
                                    trip.setProviders(new Vector());
                                }
                                trip.getProviders().addElement(provider);
                                break;
                            case 34:
                                provider.setPhone(AppUtils.identity(tagValue));
                                break;
                            case 52:
                                // The link is the value appended to AppConfig.baseUrl.
                                provider.setUrl(AppConfig.baseUrl + tagValue);
                                break;
                            case 9:
                                leg = new TripLeg();
                                leg.setSegments(new Vector());
                                // The first leg is the outbound one and any later leg the
                                // return one.
                                if (trip.getArrival() == null) {
                                    trip.setArrival(leg);
                                } else {
                                    trip.setDeparture(leg);
                                }
                                break;
                            case 12:
                                leg.setOrigin(tagValue);
                                break;
                            case 13:
                                leg.setDestination(tagValue);
                                break;
                            case 14:
                                leg.setCreatedTime(tagValue);
                                break;
                            case 15:
                                leg.setUpdatedTime(tagValue);
                                break;
                            case 16:
                                trip.setAirportCode(tagValue);
                                // Stop counts come from an "a,b" value and a part that fails to
                                // parse stays -1, so "0,1" gives [0, 1] while "2" gives [-1, 2],
                                // since with no comma only the second parse succeeds.
                                int[] stopCounts = new int[2];
                                stopCounts[0] = -1;
                                stopCounts[1] = -1;
                                
                                try {
                                    stopCounts[0] = Integer.parseInt(trip.getAirportCode().substring(0, trip.getAirportCode().indexOf(',')).trim());
                                } catch (Exception e) {
                                }
                                
                                try {
                                    stopCounts[1] = Integer.parseInt(trip.getAirportCode().substring(trip.getAirportCode().indexOf(',') + 1).trim());
                                } catch (Exception e2) {
                                }
                                
                                trip.setStopCounts(stopCounts);
                                break;
                            case 17:
                                trip.setRank(Integer.valueOf(tagValue).intValue());
                                break;
                            case 3:
                                // This total bounds the count in buildUrl and the 413 retry.
                                this.totalResults = Integer.parseInt(tagValue);
                                AppUtils.logDebug(currentLine);
                                break;
                            case 39:
                                trip.setId(tagValue);
                                break;
                            case 57:
                                trip.setLabel(tagValue);
                                break;
                            case 49:
                                // Parses k="..." v="..." into the current group
                                int keyStart;
                                int keyEnd = -1;
                                int valueStart = -1;
                                
                                if ((keyStart = tagValue.indexOf("k=\"")) >= 0) {
                                    keyEnd = tagValue.indexOf("\"", keyStart + 3);
                                }
                                
                                if (keyEnd >= 0) {
                                    valueStart = tagValue.indexOf("v=\"", keyEnd + 1);
                                }
                                
                                // For k="AB" v="Some name" the key is the text between the quotes
                                // after k= and the value the text between the quotes after v=,
                                // each found by skipping the three characters of its prefix.
                                if (valueStart >= 0) {
                                    int valueEnd = tagValue.indexOf("\"", valueStart + 3);
                                    Hashtable groupHash = (Hashtable) this.groupedResults.get(currentGroup);
                                    groupHash.put(tagValue.substring(keyStart + 3, keyEnd), tagValue.substring(valueStart + 3, valueEnd));
                                }
                                break;
                            case 6:
                                // Only the exact value true marks the search complete; any other
                                // value marks it incomplete.
                                this.complete = tagValue.equals("true");
                                break;
                            case 56:
                                // The group value is looked up in the same key table as tag names,
                                // so it selects a name table by the number that table is stored
                                // under.
                                currentGroup = (Integer) AppConfig.flightResponseKeys.get(tagValue);
                                break;
                            case 7:
                                // A new trip starts here, and every trip, provider and leg tag
                                // after it fills this trip until the next one starts.
                                trip = new TripInfo();
                                break;
                        }
                    }
                }
            }
        } catch (IOException e) {
            AppUtils.logDebug(e.toString());
        } catch (Exception e2) {
            AppUtils.logDebug(e2.toString());
        } finally {
            // The finally block runs on every way out of the loop, including the quota return and
            // caught exceptions, so the listener is refreshed after any parse; the cache is
            // created once per search from the name tables.
            if (this.resultCache == null) {
                this.resultCache = new ResultCache(this.groupedResults);
            }
            
            if (this.searchFailed) {
                this.searchDone = true;
            }
            
            // Filter setup from the cache runs only once searchDone is set, which in this method
            // follows a failed search.
            if (this.searchDone) {
                this.resultCache.initStopFilters(FlightSearchModel.getInstance().isPreferNonstop());
                this.resultCache.populateFilters();
            }
            
            logAndRefresh();
        }
        
        // The next page is requested before the complete flag is checked, so that request still
        // goes out and its own response then marks the search done and stops fetching.
        if (!this.searchFailed) {
            fetch();
        }
        
        if (!this.complete) {
            this.searchFailed = true;
        }
    }

    /**
     * Logs the trip count and re-runs filtering and sorting over every trip stored so far, not
     * only the new page.
     */
    private void logAndRefresh() {
        AppUtils.logDebug("Current Count  ----------- >>>  " + this.trips.size());
        applyFilters();
    }

    /**
     * Without a search id the URL carries the full query from FlightSearchModel; with one it asks
     * for the next page sorted by price ascending. Every URL ends with the session id.
     */
    public String buildUrl() {
        int limit;
        String queryParams;
        String searchUrl;
        
        AppUtils.logDebug("in geturl of flight controller");
        
        if (searchId == null) {
            SessionManager sessionMgr = SessionManager.getInstance();
            String token = sessionMgr.getToken();
            
            FlightSearchModel settings = FlightSearchModel.getInstance();
            searchUrl = new StringBuffer().append(AppConfig.searchUrl).append(settings.buildQueryString()).toString();
            // The query string also updated the hotel, car and buzz models.
            if (HotelSearchPage.isReady()) {
                HotelSearchPage.getInstance().refreshFromState();
            }
            if (CarSearchPage.isReady()) {
                CarSearchPage.getInstance().restoreSearch();
            }
            if (BuzzSearchScreen.isReady()) {
                BuzzSearchScreen.getInstance().loadFromParams();
            }
        } else {
            // A complete search sends no count; otherwise the count is the smaller of the offset
            // and the total, so offset 90 with total 200 sends c=90.
            limit = 50;
            
            if (!this.complete) {
                if (this.currentOffset < this.totalResults) {
                    limit = this.currentOffset;
                } else {
                    limit = this.totalResults;
                }
            }
            
            queryParams = new StringBuffer().append(AppConfig.flightSearchUrl).append("searchid=").append(searchId).toString();
            
            if (!this.complete) {
                queryParams = new StringBuffer().append(queryParams).append("&c=").append(limit).toString();
            }
            
            queryParams = new StringBuffer().append(queryParams).append("&s=price&d=up").toString();
            queryParams = new StringBuffer().append(queryParams).append("&apimode=3").toString();
            searchUrl = queryParams;
        }
        
        return new StringBuffer().append(searchUrl).append("&_sid_=").append(SessionManager.sessionId).toString();
    }

    /**
     * Cancels pending connections and returns every per-search field to its start value; the trips
     * table object is kept and emptied, with each trip's provider list cleared first.
     */
    public void resetSearch() {
        AppUtils.logDebug("flight controller reset ---------------");
        ConnectionManager.getInstance().shutdown();
        this.searchId = null;
        
        if (this.resultCache != null) {
            ResultCache cache = this.resultCache;
            if (cache.airlineFilters != null) {
                cache.airlineFilters.clear();
                cache.airlineFilters = null;
            }
            if (cache.airportFilters != null) {
                cache.airportFilters.clear();
                cache.airportFilters = null;
            }
            if (cache.stopFilters != null) {
                cache.stopFilters.clear();
                cache.stopFilters = null;
            }
            ResultCache.groups.removeAllElements();
            // The next search builds its filters from its own response tables.
            this.resultCache = null;
        }
        
        if (this.filteredResults != null) {
            this.filteredResults.removeAllElements();
        }
        
        this.groupedResults = null;
        // The first count after a reset is the configured page size.
        this.currentOffset = AppConfig.resultsPerPage;
        this.searchDone = false;
        this.searchFailed = false;
        // complete starts true so buildUrl sends no count until the server reports the search
        // incomplete.
        this.complete = true;
        
        if (this.trips == null) {
            this.trips = new Hashtable();
        } else {
            if (this.trips.size() > 0) {
                Enumeration keys = this.trips.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    TripInfo tripInfo = (TripInfo) this.trips.get(key);
                    if (tripInfo.getProviders() != null) {
                        tripInfo.getProviders().removeAllElements();
                    }
                }
            }
            this.trips.clear();
        }
    }

    /**
     * When the outbound leg already has segments the trip is pushed at once; otherwise a detail
     * request for this trip id and search id is queued with this controller as its source. The
     * trip must have an outbound leg, since its segment list is read first.
     */
    public void loadResultDetails(TripInfo trip) {
        this.currentResult = trip;
        
        if (trip.getArrival().getSegments().size() > 0) {
            Vector results = new Vector();
            results.addElement(trip);
            getListener().updateResults(results);
            return;
        }
        
        String params = new StringBuffer().append(AppConfig.flightDetailsUrl).append("searchid=").append(searchId).toString();
        params = new StringBuffer().append(params).append("&blackberry=1").toString();
        params = new StringBuffer().append(params).append("&resultid=").append(trip.getId()).toString();
        params = new StringBuffer().append(params).append("&localidx=3").toString();
        params = new StringBuffer().append(params).append("&sid").append(SessionManager.sessionId).toString();
        
        ConnectionManager.getInstance().enqueue(new HttpRequestTask(this, "GET", 100001, params));
    }

    public int getDelay() {
        return 0;
    }

    /**
     * Fills the segments of the selected trip, where "LEG 0" and "LEG 1" pick the outbound and
     * return legs.
     */
    public void onFixedUrlResponse(InputStream resultStream, int errorCode) {
        if (errorCode == ErrorMessages.NO_CONNECTION_ERROR) {
            if (getListener() != null) {
                getListener().showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));
            }
            return;
        }
        
        LineReader reader = new LineReader(resultStream);
        TripLeg leg = null;
        FlightSegment segment = null;
        
        String currentLine = null;
        
        while ((currentLine = reader.readLine()) != null) {
            System.out.println(currentLine);
            
            String tagName = null;
            String tagValue = null;
            int lineLength = 0;
            
            if (currentLine != null) {
                lineLength = currentLine.length();
            }
            
            if (lineLength > 0) {
                int spaceIdx = 0;
                if ((spaceIdx = currentLine.indexOf(' ')) < 0) {
                    tagName = currentLine.substring(0, lineLength);
                } else {
                    tagName = currentLine.substring(0, spaceIdx);
                    tagValue = currentLine.substring(tagName.length() + 1, currentLine.length()).trim();
                }
            }
            
            // Markers are matched anywhere in the line, so one line can set several fields; a leg
            // marker switches the leg that new segments join, and a segment marker creates the
            // segment the following field lines fill.
            if (currentLine.indexOf("LEG 0") >= 0) {
                leg = this.currentResult.getArrival();
            }
            if (currentLine.indexOf("LEG 1") >= 0) {
                leg = this.currentResult.getDeparture();
            }
            
            if (currentLine.indexOf("SEG") >= 0) {
                segment = new FlightSegment();
                leg.getSegments().addElement(segment);
            }
            
            if (currentLine.indexOf("AIRLINECODE") >= 0) {
                segment.setAirlineCode(tagValue);
            }
            if (currentLine.indexOf("FLIGHT") >= 0) {
                segment.setFlightNumber(tagValue);
            }
            if (currentLine.indexOf("DEPTIME") >= 0) {
                segment.setDepartDate(tagValue);
            }
            
            if (currentLine.indexOf("ORIGIN") >= 0) {
                String originName = null;
                
                // Place names are looked up first in table 43 and then in table 44; a code in
                // neither leaves the name unset.
                if ((originName = (String) ((Hashtable) this.groupedResults.get(new Integer(43))).get(tagValue)) != null) {
                    segment.setOriginName(originName);
                }
                
                if (originName == null && (originName = (String) ((Hashtable) this.groupedResults.get(new Integer(44))).get(tagValue)) != null) {
                    segment.setOriginName(originName);
                }
            }
            
            if (currentLine.indexOf("ARRTIME") >= 0) {
                segment.setArriveDate(tagValue);
            }
            if (currentLine.indexOf("DEST") >= 0) {
                String destinationName = null;
                
                if ((destinationName = (String) ((Hashtable) this.groupedResults.get(new Integer(43))).get(tagValue)) != null) {
                    segment.setDestinationName(destinationName);
                }
                
                if (destinationName == null && (destinationName = (String) ((Hashtable) this.groupedResults.get(new Integer(44))).get(tagValue)) != null) {
                    segment.setDestinationName(destinationName);
                }
            }
            if (currentLine.indexOf("CABIN") >= 0) {
                segment.setCabin(tagValue);
            }
            if (currentLine.indexOf("EQUIP") >= 0) {
                segment.setEquipment(tagValue);
            }
            if (currentLine.indexOf("DURATION") >= 0) {
                segment.setDuration(tagValue);
            }
            
            currentLine.indexOf("DISTANCE");
            
            if (currentLine.indexOf("FARECODE") >= 0) {
                segment.setFareCode(tagValue);
            }
            if (currentLine.indexOf("SEATSREMAIN") >= 0) {
                segment.setSeatsRemaining(tagValue);
            }
            if (currentLine.indexOf("ALERT") >= 0 && segment != null) {
                segment.setAlert(tagValue);
            }
            // The trailing space keeps a LAYOVERLOC line from also setting the layover time.
            if (currentLine.indexOf("LAYOVER ") >= 0) {
                segment.setLayoverTime(tagValue);
            }
            if (currentLine.indexOf("LAYOVERLOC") >= 0) {
                segment.setLayoverAirport(tagValue);
            }
        }
        
        // The whole response is read before the selected trip is pushed alone as a one-element
        // list.
        Vector results = new Vector();
        results.addElement(this.currentResult);
        getListener().updateResults(results);
    }

    /**
     * Each filter group from the cache must accept a trip, then the nonstop preference may drop
     * it, and the remaining trips are sorted by sortMode and pushed. With no trips, the previous
     * list, if any, is sorted and pushed again.
     */
    public void applyFilters() {
        Vector filters = null;
        int resultCount = 0;
        Enumeration keys = null;
        
        if (this.trips != null) {
            resultCount = this.trips.size();
        }
        
        if (resultCount > 0) {
            FlightSearchModel.getInstance();
            this.resultCache.populateFilters();
            filters = ResultCache.groups;
            this.filteredResults = null;
            this.filteredResults = new SortedList();
            this.filteredResults.setSorted(false);
            
            keys = this.trips.keys();
            while (keys.hasMoreElements()) {
                String key = null;
                key = (String) keys.nextElement();
                TripInfo trip = (TripInfo) this.trips.get(key);
                boolean included = true;
                ResultFilter filter = null;
                
                // The empty loop does its work in the condition: it stops at the first group that
                // rejects the trip, leaving included false, or runs past the last group with
                // included true.
                for (int i = 0; i < filters.size() && (included = (filter = (ResultFilter) filters.elementAt(i)).matches(trip)); i++) {
                }
                
                if (included) {
                    boolean shouldInclude = true;
                    boolean preferNonstop = FlightSearchModel.getInstance().isPreferNonstop();
                    
                    if (preferNonstop) {
                        FlightSearchModel settings = FlightSearchModel.getInstance();
                        String stops = trip.getAirportCode();
                        
                        // With the stop filter on, a trip is kept only when its stops are "0,0"
                        // without relaxed mode, or contains "0" with relaxed mode.
                        if (stops.equals("0,0") && !settings.isNonstop()) {
                            shouldInclude = true;
                        } else if (stops.indexOf("0") < 0 || !settings.isNonstop()) {
                            shouldInclude = false;
                        }
                    }
                    
                    included = shouldInclude;
                }
                
                if (included) {
                    this.filteredResults.addElement(trip);
                }
            }
        }
        
        if (this.filteredResults != null) {
            // The comparator is rebuilt each time, so the current sortMode always applies.
            this.filteredResults.setComparator(new EntryComparator(this.sortMode));
            this.filteredResults.sort();
            getListener().updateResults(this.filteredResults);
        }
    }

    /**
     * Creates the single controller on the first call; every caller shares its search state.
     */
    public static FlightSearchController getInstance() {
        if (currentInstance == null) {
            currentInstance = new FlightSearchController();
        }
        return currentInstance;
    }

    private FlightSearchController() {
        // Private constructor
    }

}
