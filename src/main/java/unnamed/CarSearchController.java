/*
 * Runs the car search as a series of HTTP requests and turns the line-based replies into CarRecord
 * objects. The first request, made while no search id is known, only yields a search id. Each
 * later request pages through results by that id, and onResponse calls fetch again after each
 * reply that did not fail. Parsed records are stored in a table keyed by their position within a
 * reply. notifyResults filters them through CarFilterModel's groups, sorts them with
 * ResultComparator and hands them to the listener. resetState must run before a new search, since
 * it clears the id, the page size, the stored results and the filters.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Controller for the search logic.
 * <p/>
 * <p>Using {@link HttpRequestTask}s  request sent to the server.
 * Using {@link LineReader} server response is read.
 * At last it's decorated and saved {@link CarRecord} to list.
 * </p>
 */

public final class CarSearchController extends BaseController implements RequestSource {
    /**
     * Created on first getInstance and then shared by all callers.
     */
    private static CarSearchController instance = null;

    /**
     * Checked before each line is read; once true, the read loop stops.
     */
    private boolean aborted = false;
    /**
     * Created by resetState and afterwards only cleared, never replaced, so a CarFilterModel built
     * around it keeps seeing current results.
     */
    private Hashtable results;
    private SortedList resultList = null;
    /**
     * Read only when notifyResults builds its comparator, so setSortMode alone does not reorder a
     * list already shown.
     */
    private int sortMode = 1;

    /**
     * Once true, onResponse makes no further fetch.
     */
    private boolean failed = false;

    /**
     * Null means the next request is the initial search; once a reply yields an id, requests page
     * through that search.
     */
    private String searchId = null;
    private boolean moreAvailable;
    /**
     * From key state 3; caps the page size in buildUrl and in the 413 shrink.
     */
    private int totalCount;
    private int requestCount;
    private Hashtable providerMap;
    private boolean ready;

    private CarRecord selectedItem;


    /**
     * Set on an error reply or a null stream; the results screen adds its sort and filter commands
     * only after this becomes true.
     */
    private boolean finished = false;

    private CarSearchController() {
    }

    /**
     * results is created by resetState, so this needs resetState to have run at least once.
     */
    public final int getResultCount() {
        return results.size();
    }

    public final void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public static CarSearchController getInstance() {
        if (instance == null)
            instance = new CarSearchController();
        return instance;
    }


    public final boolean isFinished() {
        return finished;
    }

    /**
     * 0 until a search id is known.
     */
    public final int getMaxResults() {
        if (searchId == null) {
            return 0;
        } else {
            return AppConfig.maxResultCount;
        }
    }

    /**
     * resetState comes first because it clears searchId, so the fetch that follows sends the
     * initial search query rather than a page request.
     */
    public final void restart() {
        resetState();
        SessionManager.getInstance().getToken();
        Preferences.getInstance().sendSetMeta();
        fetch();
    }

    public final void resetState() {
        ConnectionManager.getInstance().shutdown();
        ready = false;
        failed = false;
        finished = false;
        aborted = false;
        searchId = null;
        providerMap = null;
        // Starting page size for later fetches; onResponse shrinks it on a 413 reply.
        requestCount = AppConfig.resultsPerPage;
        moreAvailable = true;
        // Both collections are reused when present, so references held elsewhere see them emptied.
        if (results == null) {
            results = new Hashtable();
        } else {
            results.clear();
        }
        if (resultList != null) {
            resultList.removeAllElements();
        } else {
            resultList = new SortedList();
            resultList.setSorted(false);
        }

        if (filterModel != null) {
            filterModel.reset();
        }
    }

    /**
     * Built lazily by notifyResults around the results table and reset, not dropped, by
     * resetState.
     */
    private CarFilterModel filterModel = null;

    public final void onFixedUrlResponse(InputStream in, int responseCode) {

        // A response code of 0 is treated the same as the no-connection error.
        if (responseCode == ErrorMessages.NO_CONNECTION_ERROR || responseCode == 0) {
            if (getListener() != null) {
                getListener().showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));
            }
            return;
        }

        // The raw stream is passed on in a one-element Vector that is emptied after updateResults
        // returns, so a listener that keeps the vector later finds it empty.
        Vector data = new Vector();
        data.addElement(in);
        getListener().updateResults(data);
        data.removeAllElements();
    }


    public final void onResponse(InputStream in, int responseCode) {
        // The settings are reloaded and an error shown, but nothing is fetched and finished stays
        // as it was.
        if (responseCode == ErrorMessages.NO_CONNECTION_ERROR) {
            if (getListener() != null) {
                AppUtils.reloadSettings();
                getListener().showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));
            }
            return;
        } else if (responseCode == 413) {
            // request too large: shrink the page size and ask again
            if (requestCount > totalCount)
                requestCount = (int) (0.9 * totalCount);
            else
                requestCount = (int) (0.9 * requestCount);
            fetch();
            return;
        }

        // A missing stream ends the search at once, without notifying the listener and without
        // another fetch.
        if (in == null) {
            aborted = true;
            failed = true;
            finished = true;
            return;
        }
        LineReader reader = new LineReader(in);
        CarRecord currentResult = null;
        CarProvider provider = null;
        Vector providers = new Vector();
        // 99999.0 stays in place when a coordinate is absent or cannot be parsed.
        double cityLongitude = 99999.0;
        double cityLatitude = 99999.0;

        if (providerMap == null) {
            providerMap = new Hashtable();
            providerMap.put(AppConfig.airlinesTag, new Hashtable());
            providerMap.put(new Integer(43), new Hashtable());
            providerMap.put(new Integer(44), new Hashtable());
        }
        try {
            String line;
            int offset = 0;
            // Set as soon as any known key appears; after that, lines containing "error" are read
            // as data, not as a server error.
            boolean mainTag = false;

            while (!aborted && (line = reader.readLine()) != null) {
                AppUtils.logDebug(line);

                String key = null;
                String value = null;

                // The check is case-insensitive and the next line is the description; "quota" wins
                // over "anonymous access" when both appear, and any other text maps to message
                // 1018.
                if (mainTag == false && line.toLowerCase().indexOf("error") >= 0) {
                    String descr = reader.readLine();

                    SessionManager.getInstance();
                    SessionManager.setToken(null);
                    if (descr.indexOf("anonymous access") >= 0 || descr.indexOf("quota") >= 0) {
                        if (descr.indexOf("quota") >= 0) {
                            getListener().showError(ErrorMessages.getMessage(1003));
                        } else if (descr.indexOf("anonymous access") >= 0) {
                            getListener().showError(ErrorMessages.getMessage(1004));
                        }
                    } else {
                        getListener().showError(ErrorMessages.getMessage(1018));
                    }
                    // Breaking here leaves finished to be set after the loop; the listener is
                    // still notified, and no fetch follows.
                    failed = true;
                    moreAvailable = false;
                    break;
                }

                // Until a search id arrives, lines are only scanned for it; the tag may start at
                // column 0.
                if (searchId == null) {
                    int index1 = 0, index2 = 0;
                    // For "<searchid>ab12</searchid>", index1 is 0 and the 10-character opening
                    // tag is skipped, giving "ab12"; the rest of the reply is dropped and the
                    // fetch after the loop pages by this id.
                    if ((index1 = line.indexOf("<searchid>")) >= 0) {
                        if ((index2 = line.indexOf("</searchid>")) > 0) {
                            searchId = line.substring(index1 + 10, index2).trim();
                            break; //no more results, just search ID
                        }
                    }

                } else {
                    if (line != null && line.length() > 0) {
                        // Splits at the first space: "name Foo Bar" gives key "name" and value
                        // "Foo Bar"; a line with no space gives a null value, and a case that
                        // parses it throws into the outer catch, ending this reply.
                        int index = line.indexOf(' ');
                        if (index < 0) {
                            key = line.substring(0, line.length());
                        } else {
                            key = line.substring(0, index);
                            value = line.substring(key.length() + 1, line.length()).trim();
                        }
                    }

                    if (key != null) {
                        int state = -1;
                        Integer idx = null;

                        // Keys missing from carResponseKeys keep state -1 and fall through the
                        // switch untouched.
                        if ((idx = (Integer) AppConfig.carResponseKeys.get(key)) != null) {
                            mainTag = true;
                            state = idx.intValue();
                        }
                        // Record fields need a start line (38) before them, and provider fields
                        // need 45 or a prior provider price; otherwise a NullPointerException
                        // reaches the outer catch and ends parsing of this reply.
                        switch (state) {
                            case 3: // total count
                                totalCount = Integer.parseInt(value);
                                break;
                            case 6: // more available
                                moreAvailable = value.equals("true");
                                break;
                            case 36:
                                try {
                                    cityLongitude = Double.parseDouble(value);
                                } catch (Exception e) {
                                }
                                break;
                            case 37:
                                try {
                                    cityLatitude = Double.parseDouble(value);
                                } catch (Exception e) {
                                }
                                break;
                            // Distance is computed here, so the agency latitude (49) must arrive
                            // before this line to count; the city coordinates are whatever the
                            // reply last gave.
                            case 48: // agency longitude, closes the result
                                currentResult.setFromLongitude(cityLongitude);
                                currentResult.setFromLatitude(cityLatitude);
                                double agencyLongitude = 99999.0;
                                try {
                                    agencyLongitude = Double.parseDouble(value);
                                } catch (Exception e) {
                                }
                                currentResult.setToLongitude(agencyLongitude);
                                currentResult.computeDistance();
                                break;
                            case 49: // agency latitude
                                double agencyLatitude = 99999.0;
                                try {
                                    agencyLatitude = Double.parseDouble(value);
                                } catch (Exception e) {
                                }
                                currentResult.setToLatitude(agencyLatitude);
                                break;
                            case 38: // result start
                                // Each record gets its own providers vector, so providers never
                                // carry over from the previous result.
                                currentResult = new CarRecord();
                                providers = new Vector();
                                provider = null;
                                break;

                            case 44:
                                currentResult.setAgencyCity(value);
                                break;
                            case 54:
                                currentResult.setThumbnailPath(value);
                                break;
                            case 42:
                                // The value is encoded with the platform default charset and
                                // decoded as UTF-8, which only changes the text when those two
                                // differ.
                                currentResult.setAgencyName(new String(value.getBytes(), "UTF-8"));
                                break;
                            case 43:
                                currentResult.setAgencyAddress(new String(value.getBytes(), "UTF-8"));
                                break;
                            case 55:
                                currentResult.setFeatures(new String(value.getBytes(), "UTF-8"));
                                break;
                            case 62:
                                currentResult.setAgencyIcon(value);
                                break;
                            case 60:
                                currentResult.setMake(new String(value.getBytes(), "UTF-8"));
                                break;
                            case 61:
                                currentResult.setCarClass(new String(value.getBytes(), "UTF-8"));
                                break;
                            case 56:
                                AppConfig.carResponseKeys.get(value);
                                break;
                            case 71: // mileage (mpg)
                                // Unparsable mileage falls back to 0.
                                currentResult.setMpg(AppUtils.parseFloatOr(value, 0));
                                break;

                            case 41: // price of the result
                                float currentPrice = AppUtils.parseFloatFromText(new String(value.getBytes(), "UTF-8"));
                                String str = null;
                                // Prices of 999999 or more show as "CALL"; others show the
                                // currency symbol and the truncated whole amount, so 45.99 becomes
                                // symbol plus "45".
                                if (currentPrice >= 999999.0f) {
                                    str = "CALL";
                                } else {
                                    str = AppConfig.currentSite.getCurrencySymbol() + (int) currentPrice;
                                }
                                currentResult.setPriceText(str);
                                currentResult.setPrice(currentPrice);
                                break;

                            case 45: // provider info start
                                provider = new CarProvider();
                                break;
                            case 46:
                                provider.setName(new String(value.getBytes(), "UTF-8"));
                                break;

                            case 8: // provider price, keeps the cheapest as best provider
                                currentPrice = AppUtils.parseFloatFromText(new String(value.getBytes(), "UTF-8"));
                                str = null;
                                if (currentPrice >= 999999.0f) {
                                    str = "CALL";
                                } else {
                                    str = AppConfig.currentSite.getCurrencySymbol() + (int) currentPrice;
                                }
                                provider.setPriceText(str);
                                // The provider price is kept and compared below, so the best
                                // provider is the cheapest one seen so far.
                                provider.setPrice(currentPrice);
                                // A strictly lower price replaces the best provider, so on a tie
                                // the earlier provider stays.
                                if (currentResult.getBestProvider() == null) {
                                    currentResult.setBestProvider(provider);
                                } else if (currentResult.getBestProvider().getPrice() > provider.getPrice()) {
                                    currentResult.setBestProvider(provider);
                                }
                                providers.addElement(provider);
                                // The same vector is set again after each provider, so the
                                // record's list grows as providers are read.
                                currentResult.setProviders(providers);
                                // Fields read after a provider price go to this fresh provider,
                                // which joins the list only when its own price line arrives.
                                provider = new CarProvider();
                                break;

                            case 52:
                                // The reply carries a path; baseUrl is prefixed to form the
                                // booking link.
                                provider.setWebsiteUrl(AppConfig.baseUrl + value);
                                break;
                            case 34:
                                provider.setPhone(AppUtils.identity(value));
                                break;
                            case 2001: // providers end
                                // The provider is dropped only when the line itself contains "end
                                // providers".
                                if (line.indexOf("end providers") >= 0) {
                                    provider = null;
                                }
                                break;
                            case 39: // result finish
                                // offset restarts at 0 for every reply, so records from a later
                                // page are stored under the same keys and replace the earlier
                                // ones.
                                String itemId = offset + "";
                                if (results.contains(itemId) == false) {
                                    currentResult.setPosition(offset);
                                    results.put(itemId, currentResult);
                                } else {
                                    currentResult.setPosition(offset);
                                    results.remove(itemId);
                                    results.put(itemId, currentResult);
                                }
                                offset++;
                                break;
                        }
                    }
                }
            }
        } catch (IOException exp) {
            AppUtils.logDebug("IO EXP " + exp.toString());
        } catch (Exception ex) {
            AppUtils.logDebug("EXP " + ex.toString());
        }


        // Only a failed reply marks the search finished; a normal page leaves it open for the next
        // fetch.
        if (failed == true) {
            finished = true;
        }
        // The listener gets the full filtered and sorted set after every reply, not just the new
        // page.
        notifyResults();
        // The last result keeps its provider list; only this reference to it is dropped.
        providers = null;
        // Each reply that did not fail triggers the next page request.
        if (failed == false)
            fetch();
        // Set after fetch, so a reply saying no more results still sends one more request.
        if (moreAvailable == false)
            failed = true;
    }

    public final void notifyResults() {
        int resultCount = 0;
        resultCount = results != null ? results.size() : 0;
        Vector data = new Vector();
        // With no stored results the listener gets an empty vector and no filter model is built; a
        // listener must already be set or this call fails.
        if (resultCount == 0) {
            getListener().updateResults(data);
            return;
        }
        if (filterModel == null) {
            filterModel = new CarFilterModel(results);
        }

        if (resultCount > 0) {
            CarSearchModel.getInstance();

            // Rebuilt before the groups are read, so they reflect the current results.
            filterModel.rebuild();

            Vector rows = CarFilterModel.getRows();

            // A new list on every call, so the vector handed to the listener last time is not
            // changed by this one.
            resultList = new SortedList();
            resultList.setSorted(false);
            for (Enumeration keys = results.keys(); keys.hasMoreElements();) {
                String id = (String) keys.nextElement();
                CarRecord carData = (CarRecord) results.get(id);
                // A car is kept only if every group matches it; the first group that fails drops
                // it, and with no groups every car is kept.
                boolean filterMatched = true;
                FilterGroup grp = null;
                for (int k = 0; k < rows.size(); k++) {
                    grp = (FilterGroup) rows.elementAt(k);
                    if (grp.matchesAny(carData)) {
                        filterMatched = true;
                    } else {
                        filterMatched = false;
                        break;
                    }
                }
                if (filterMatched)
                    resultList.addElement(carData);
            }

            if (resultList != null) {
                // The comparator is built fresh from sortMode on each call.
                resultList.setComparator(new ResultComparator(this.sortMode));
                resultList.sort();
            }

            getListener().updateResults(resultList);

        }
    }

    public final String buildUrl() {

        String query = null;
        String base = null;
        String sessionToken = null;
        int count = 0;
        if (searchId == null) {
            sessionToken = SessionManager.getInstance().getToken();
            CarSearchModel model = CarSearchModel.getInstance();
            base = model.buildQueryString();
            query = AppConfig.searchUrl + base;
        } else {
            // 30 a page while more results come, fewer once a 413 reply has shrunk requestCount.
            count = requestCount < 30 ? requestCount : 30;

            if (!moreAvailable) {
                count = requestCount < totalCount ? requestCount : totalCount;
            }
            base = AppConfig.carSearchUrl;
            query = base + "searchid=" + searchId;
            query = query + "&c=" + count;
            query = query + "&s=price&d=up";
            query = query + "&apimode=3";
            sessionToken = SessionManager.getInstance().getToken();
        }
        // Both branches append the current session token.
        query = query + "&_sid_=" + sessionToken;
        AppUtils.logDebug("------------>" + query + " <-------------");
        return query;
    }

    public final CarRecord selectItem(CarRecord item) {
        selectedItem = item;
        if (selectedItem != null) {
            if (selectedItem.getThumbnailPath() != null) {
                // A thumbnail request is queued under request id 100001 only when the record has a
                // thumbnail path; the item is returned either way, and null only for a null item.
                ConnectionManager.getInstance().enqueue(new HttpRequestTask(this, "GET", 100001, AppConfig.detailsUrl + selectedItem.getThumbnailPath()));
            }
            return selectedItem;
        }
        return null;
    }

}
