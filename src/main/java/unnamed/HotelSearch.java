/*
 * Runs a hotel search as a polling loop and keeps the parsed hotels in a table keyed by id.
 * startSearch resets state and calls fetch. buildUrl makes the first request from the search
 * parameters and later polls from the returned search id. onResponse parses each reply with
 * parseResults, renders the filtered and sorted list to the listener with renderResults, and calls
 * fetch again until the search is marked finished. A separate path, requestDetails and
 * onFixedUrlResponse, fills one hotel's details and hands it on through notifyResults. Price
 * bounds and the sort mode are static.
 */
package unnamed;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class HotelSearch extends BaseController implements RequestSource {
    /**
     * Set when a null stream arrives; parseResults checks it before each line and stops reading.
     */
    private boolean stopped = false;
    private static HotelSearch instance;
    /**
     * True while the server reports only part of the results; polls then ask for 30 results
     * instead of pageSize.
     */
    private boolean partial;
    private int totalCount;
    private int pageSize;
    private String searchId;
    /**
     * Once true, onResponse sends no further poll, and a later 413 shows no error.
     */
    private boolean finished;
    private Hotel currentHotel;
    private Hashtable hotels;
    /**
     * Shared sort mode for renderResults; reset puts it back to 4.
     */
    private static int sortMode = 4;
    /**
     * Set once finished is true and read by callers through isComplete.
     */
    private boolean complete;
    /**
     * Counts loop passes of the detail reader; only reset clears it.
     */
    private int detailLinesRead;
    private SearchParams searchParams;
    private HotelFilterSet resultFilter;
    
    /**
     * Starts finished, so nothing polls before startSearch; hotels stays null until reset creates
     * it.
     */
    private HotelSearch() {
        this.finished = true;
        this.complete = false;
        this.detailLinesRead = 0;
    }
    
    public final Hashtable getHotels() {
        return this.hotels;
    }
    
    /**
     * The order matters: the connection queue is cleared, then the params are stored and the state
     * is reset. This all happens before fetch, which reads searchParams and searchId through
     * getRequestUrl.
     */
    public final void startSearch(final SearchParams searchParams) {
        ConnectionManager.getInstance().shutdown();
        this.searchParams = searchParams;
        this.reset();
        SessionManager.getInstance().getToken();
        // The price bounds are static and only widened by parseResults, so each search must start
        // them over.
        HotelFilterSet.resetPriceLimits();
        Preferences.getInstance().sendSetMeta();
        this.fetch();
    }
    
    public final boolean isComplete() {
        return this.complete;
    }
    
    public final int getHotelCount() {
        return this.hotels.size();
    }
    
    /**
     * Builds the first request's parameters, each name and value URL-encoded and joined with "&".
     * The guest count is sent under four names. Any exception stops building, and the query made
     * so far is returned.
     */
    private String buildQueryString() {
        String query = "";
        try {
            query = query + UrlEncoder.encode("action") + "=" + UrlEncoder.encode("dohotels");
            query = query + "&" + UrlEncoder.encode("basicmode") + "=" + UrlEncoder.encode("true");
            query = query + "&" + UrlEncoder.encode("apimode") + "=" + UrlEncoder.encode("3");
            query = query + "&" + UrlEncoder.encode("version") + "=" + UrlEncoder.encode("1");
            query = query + "&" + UrlEncoder.encode("othercity") + "=" + UrlEncoder.encode(this.searchParams.getCity());
            query = query + "&" + UrlEncoder.encode("citycode") + "=" + UrlEncoder.encode(this.searchParams.getCityLocation().getCode());
            query = query + "&" + UrlEncoder.encode("checkin_date") + "=" + UrlEncoder.encode(this.searchParams.getCheckinDate());
            query = query + "&" + UrlEncoder.encode("checkout_date") + "=" + UrlEncoder.encode(this.searchParams.getCheckoutDate());
            query = query + "&" + UrlEncoder.encode("guests1") + "=" + UrlEncoder.encode(new StringBuffer().append(this.searchParams.getGuests()).append("").toString());
            query = query + "&" + UrlEncoder.encode("guests2") + "=" + UrlEncoder.encode(new StringBuffer().append(this.searchParams.getGuests()).append("").toString());
            query = query + "&" + UrlEncoder.encode("guests3") + "=" + UrlEncoder.encode(new StringBuffer().append(this.searchParams.getGuests()).append("").toString());
            query = query + "&" + UrlEncoder.encode("guests") + "=" + UrlEncoder.encode(new StringBuffer().append(this.searchParams.getGuests()).append("").toString());
            query = query + "&" + UrlEncoder.encode("rooms") + "=" + UrlEncoder.encode(new StringBuffer().append(this.searchParams.getRooms()).append("").toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return query;
    }
    
    /**
     * Prepares a fresh search: with searchId null the next buildUrl makes a new search request,
     * and partial true makes polls start at 30 results. The hotel table is cleared in place rather
     * than replaced, so a reference taken from getHotels sees it empty.
     */
    public final void reset() {
        this.detailLinesRead = 0;
        this.complete = false;
        this.finished = false;
        this.stopped = false;
        HotelSearch.sortMode = 4;
        this.searchId = null;
        this.partial = true;
        this.pageSize = AppConfig.resultsPerPage;
        if (this.hotels == null) {
            this.hotels = new Hashtable();
        }
        else {
            this.hotels.clear();
        }
        if (this.resultFilter != null) {
            this.resultFilter.reset();
        }
        this.resultFilter = null;
        this.resultFilter = new HotelFilterSet();
    }
    
    /**
     * Example: after the server reports partial false, pageSize 50 with totalCount 120 asks for 50
     * results, and with totalCount 40 asks for 40; while partial is true it always asks for 30.
     * Every URL ends with the session token.
     */
    public final String buildUrl() {
        String url = "";
        if (this.searchId == null) {
            SessionManager.getInstance().getToken();
            url = AppConfig.searchUrl;
            url = url + this.buildQueryString();
        }
        else {
            int count = 30;
            if (!this.partial) {
                if (this.pageSize < this.totalCount) {
                    count = this.pageSize;
                }
                else {
                    count = this.totalCount;
                }
            }
            url = AppConfig.hotelSearchUrl;
            url = url + "searchid=" + this.searchId;
            url = url + "&c=" + count;
            url = url + "&apimode=3";
        }
        return url + "&_sid_=" + SessionManager.getInstance().getToken();
    }
    
    public final int getDelay() {
        return 0;
    }
    
    public final void onResponse(final InputStream inputStream, final int code) {
        AppUtils.logDebug("response of hotels search ");
        // A connection failure changes no state, so the search neither completes nor polls again
        // from here.
        if (code == ErrorMessages.NO_CONNECTION_ERROR) {
            if (this.getListener() != null) {
                AppUtils.reloadSettings();
                this.getListener().showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));
            }
            return;
        }
        // Example: pageSize 50 with totalCount 40 becomes 36; pageSize 50 with totalCount 120
        // becomes 45. Only a poll for the full list asks for pageSize results: a 413 to any other
        // request, or to one that asks for none, ends the search as failed. The same reply is
        // reported twice (with its stream, then without), so the error is shown once.
        if (code == 413) {
            if (this.searchId == null || this.partial || this.pageSize == 0 || this.totalCount == 0) {
                if (!this.finished) {
                    this.getListener().showError(ErrorMessages.getMessage(1018));
                }
                this.finished = true;
                this.complete = true;
                return;
            }
            // request too large: shrink the page size and ask again
            if (this.pageSize > this.totalCount) {
                this.pageSize = (int)(0.9 * this.totalCount);
            }
            else {
                this.pageSize = (int)(0.9 * this.pageSize);
            }
            this.fetch();
            return;
        }
        // A null stream ends the search. stopped=true also stops any parse loop that is still
        // reading.
        if (inputStream == null) {
            this.stopped = true;
            this.finished = true;
            this.complete = true;
            return;
        }
        // The finally block runs even when parsing throws. Trace of a search: the first reply only
        // yields the search id, so finished stays false and fetch sends the first poll. Polls
        // repeat while partial is true. The reply that sets partial false triggers one more fetch,
        // and then finished becomes true, so the reply to that request completes the search and
        // fetches nothing.
        try {
            if (this.parseResults(inputStream)) {
                this.finished = true;
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        finally {
            if (this.finished) {
                this.complete = true;
            }
            // When no filter groups exist, the filter is reset before being cleared.
            if (this.resultFilter != null && HotelFilterSet.getGroups() != null && HotelFilterSet.getGroups().size() == 0) {
                this.resultFilter.reset();
                this.resultFilter.clear();
            }
            this.resultFilter.clear();
            this.renderResults();
            if (!this.finished) {
                this.fetch();
            }
            if (!this.partial) {
                this.finished = true;
            }
        }
    }
    
    /**
     * Returns true only for a quota or anonymous-access error. The caller then ends the search, so
     * it renders once more and sends no further poll.
     */
    private boolean parseResults(final InputStream inputStream) throws UnsupportedEncodingException {
        final LineReader lineReader = new LineReader(inputStream);
        Hotel hotel = null;
        Provider provider = null;
        int knownKeySeen = 0;
        int hotelIndex = 0;
        // 99999.0 stays as the city coordinate until a city latitude or longitude line parses, and
        // hotels read before then receive it.
        double cityLon = 99999.0;
        double cityLat = 99999.0;
        String line;
        while (!this.stopped && (line = lineReader.readLine()) != null) {
            AppUtils.logDebug(line);
            String key = null;
            String value = null;
            // An error is only detected while no known key has been seen (knownKeySeen==0). In that
            // case the next line is read to tell the error kinds apart.
            if (knownKeySeen == 0 && line.toLowerCase().indexOf("error") >= 0) {
                if ((key = lineReader.readLine()).indexOf("anonymous access") >= 0 || key.indexOf("quota") >= 0) {
                    if (key.indexOf("quota") >= 0) {
                        this.getListener().showError(ErrorMessages.getMessage(1003));
                    }
                    else if (key.indexOf("anonymous access") >= 0) {
                        this.getListener().showError(ErrorMessages.getMessage(1004));
                    }
                    return true;
                }
                this.getListener().showError(ErrorMessages.getMessage(1018));
                this.finished = true;
                this.partial = false;
                break;
            }
            else {
                if (this.searchId != null) {
                    // each line is "<key> <value>"
                    if (line != null && line.length() > 0) {
                        // 32 is the space character: "k v w" gives key "k" and value "v w", and a
                        // line without a space is all key with a null value.
                        final int index = line.indexOf(32);
                        if (index < 0) {
                            value = null;
                            key = line.substring(0, line.length());
                        }
                        else {
                            key = line.substring(0, index);
                            value = line.substring(key.length() + 1, line.length()).trim();
                        }
                    }
                    if (key != null) {
                        int keyCode = -1;
                        final Integer keyId;
                        // Keys not in searchResponseKeys keep code -1, which no case handles, so
                        // the line is ignored.
                        if ((keyId = (Integer)AppConfig.searchResponseKeys.get(key)) != null) {
                            knownKeySeen = 1;
                            keyCode = keyId;
                        }
                        switch (keyCode) {
                            // hotelIndex records the order hotels arrive in. A name already in the
                            // table keeps its first Hotel and only gets the new position.
                            case 39: {
                                ++hotelIndex;
                                hotel.setId(value);
                                final Hotel existing;
                                if ((existing = (Hotel)this.hotels.get(value)) == null) {
                                    hotel.setPosition(hotelIndex);
                                    this.hotels.put(value, hotel);
                                    break;
                                }
                                existing.setPosition(hotelIndex);
                                break;
                            }
                            case 46: {
                                provider = null;
                                // Providers whose value contains "Destiny" are not added, and
                                // provider stays null, so their url, phone and price lines are
                                // dropped.
                                if (value.indexOf("Destiny") < 0) {
                                    final String providerName = new String(value.getBytes());
                                    provider = new Provider();
                                    provider.setName(providerName);
                                    hotel.getProviders().addElement(provider);
                                    break;
                                }
                                break;
                            }
                            case 54: {
                                // An unparsable latitude leaves 99999.0 on the hotel.
                                double latitude = 99999.0;
                                try {
                                    latitude = Double.parseDouble(value);
                                }
                                catch (Exception ex) {}
                                hotel.setLatitude(latitude);
                                break;
                            }
                            case 55: {
                                // The city coordinates are copied from the latest city lines, so
                                // those lines must come before the hotel's longitude. The latitude
                                // line must also come first for computeDistance to use both
                                // values.
                                hotel.setCityLatitude(cityLat);
                                hotel.setCityLongitude(cityLon);
                                double longitude = 99999.0;
                                try {
                                    longitude = Double.parseDouble(value);
                                }
                                catch (Exception ex2) {}
                                hotel.setLongitude(longitude);
                                hotel.computeDistance();
                                break;
                            }
                            case 31: {
                                // Starts a new hotel. Every hotel field case assumes this line
                                // came first, otherwise hotel is null.
                                hotel = new Hotel();
                                break;
                            }
                            case 36: {
                                hotel.getDetails().setCity(value);
                                break;
                            }
                            case 52: {
                                if (provider != null) {
                                    // Provider urls are made absolute against baseUrl.
                                    provider.setUrl(AppConfig.baseUrl + value);
                                    break;
                                }
                                break;
                            }
                            case 51: {
                                new StringBuffer().append(AppConfig.baseUrl).append(value).toString();
                                break;
                            }
                            case 45: {
                                // Replaces the hotel's provider list, so providers added before
                                // this line are dropped.
                                hotel.setProviders(new Vector());
                                break;
                            }
                            case 32: {
                                hotel.getDetails().setRating(value);
                                break;
                            }
                            case 59: {
                                hotel.getDetails().setChainName(value);
                                break;
                            }
                            case 101: {
                                try {
                                    cityLat = Double.parseDouble(value);
                                }
                                catch (Exception ex3) {}
                                break;
                            }
                            case 102: {
                                try {
                                    cityLon = Double.parseDouble(value);
                                }
                                catch (Exception ex4) {}
                                break;
                            }
                            case 33: {
                                hotel.getDetails().setName(new String(value.getBytes()));
                                break;
                            }
                            case 35: {
                                hotel.getDetails().setAddress(new String(value.getBytes()));
                                break;
                            }
                            case 6: {
                                // Any value other than "true" marks the list as complete, which
                                // buildUrl and onResponse use to size and end polling.
                                this.partial = value.equals("true");
                                break;
                            }
                            case 2001: {
                                // Clears the current provider so later provider lines cannot
                                // change the last one.
                                if (line.indexOf("end providers") >= 0) {
                                    provider = null;
                                    break;
                                }
                                break;
                            }
                            case 34: {
                                if (provider != null) {
                                    provider.setPhone(value);
                                    break;
                                }
                                break;
                            }
                            case 1: {
                                // A new id from a poll replaces the one used by the next buildUrl.
                                this.searchId = value;
                                break;
                            }
                            case 3: {
                                // A non-numeric total throws NumberFormatException. onResponse
                                // catches it, and its finally block still renders and may poll.
                                this.totalCount = Integer.parseInt(value);
                                break;
                            }
                            case 8: {
                                String priceText = new String(value.getBytes(), "UTF-8");
                                final float price;
                                // Prices of 999999 or more are shown as "CALL". Other prices
                                // become the currency symbol followed by the whole-number price;
                                // for example, 129.9 becomes "$129".
                                if ((price = AppUtils.parseFloatFromText(priceText)) >= 999999.0f) {
                                    priceText = "CALL";
                                }
                                // A price line with no current provider is dropped.
                                if (provider != null) {
                                    if (!priceText.equalsIgnoreCase("CALL")) {
                                        priceText = AppConfig.currentSite.getCurrencySymbol() + (int)price;
                                    }
                                    provider.setLabel(priceText);
                                    provider.setPrice(price);
                                    // keep the cheapest provider and widen the price range
                                    if (hotel.getCheapestProvider().getPrice() > provider.getPrice()) {
                                        // Only real prices widen the shared min/max range, and
                                        // only the cheapest provider so far is kept on the
                                        // hotel.
                                        if (provider.getPrice() >= 0.0f && provider.getPrice() < 999999.0f) {
                                            final int wholePrice = (int)provider.getPrice();
                                            if (HotelFilterSet.lowestPrice > wholePrice) {
                                                HotelFilterSet.lowestPrice = wholePrice;
                                            }
                                            if (HotelFilterSet.highestPrice < wholePrice) {
                                                HotelFilterSet.highestPrice = wholePrice;
                                            }
                                            if (this.resultFilter != null) {
                                                HotelFilterSet.setPriceLimits(HotelFilterSet.lowestPrice, HotelFilterSet.highestPrice);
                                            }
                                        }
                                        hotel.setCheapestProvider(provider);
                                        break;
                                    }
                                    break;
                                }
                                else {
                                    break;
                                }
                            }
                        }
                    }
                }
                else {
                    // Before a search id is known, lines are skipped until one contains "searchid"
                    // followed by "=". The text after the first "=" becomes the id and reading
                    // stops; for example, "searchid = abc" gives "abc". The false return lets
                    // onResponse send the first poll.
                    int index;
                    if ((index = line.indexOf("searchid")) >= 0 && (index = line.indexOf("=")) > 0) {
                        this.searchId = line.substring(index + 1, line.length()).trim();
                        break;
                    }
                    continue;
                }
            }
        }
        // End of stream, a search id line, a generic error and a stop all return false.
        return false;
    }
    
    /**
     * Sends a two-element Vector, current hotel then the stream (which may be null), through the
     * same updateResults call that renderResults uses with a SortedList.
     */
    private void notifyResults(final InputStream inputStream) {
        AppUtils.logDebug("Sending result");
        final Vector vector = new Vector();
        vector.addElement(this.currentHotel);
        vector.addElement(inputStream);
        this.getListener().updateResults(vector);
    }
    
    /**
     * Rebuilds the full visible list from all hotels on every call. Sorting uses a Sorter built
     * from the static sortMode.
     */
    private void renderResults() {
        AppUtils.logDebug(new StringBuffer().append("Current Count").append(this.hotels.size()).toString());
        SortedList list = new SortedList();
        list.setSorted(false);
        // An empty table still sends a list, just with no elements.
        if (this.hotels.size() > 0) {
            final Vector groups = HotelFilterSet.getGroups();
            final Enumeration keys = this.hotels.keys();
            while (keys.hasMoreElements()) {
                final Hotel hotel = (Hotel)this.hotels.get(keys.nextElement());
                boolean accepted = true;
                // a hotel is shown only if every active filter accepts it
                for (int n = 0; n < groups.size() && (accepted = ((HotelFilter)groups.elementAt(n)).matches(hotel)); ++n) {}
                if (accepted) {
                    list.addElement(hotel);
                }
            }
        }
        AppUtils.logDebug(new StringBuffer().append("Results renderred: ").append(list.size()).toString());
        if (list != null) {
            list.setComparator(new Sorter(HotelSearch.sortMode));
            list.sort();
        }
        this.getListener().updateResults(list);
    }
    
    /**
     * Re-renders from the current table without a request, so a new sort mode or filter takes
     * effect.
     */
    public final void refresh() {
        this.renderResults();
    }
    
    /**
     * sortMode is static, so setting it affects every instance. reset puts it back to 4.
     */
    public final void setSortMode(final int sortMode) {
        HotelSearch.sortMode = sortMode;
    }
    
    /**
     * Created on first call and shared afterwards.
     */
    public static HotelSearch getInstance() {
        if (HotelSearch.instance == null) {
            HotelSearch.instance = new HotelSearch();
        }
        return HotelSearch.instance;
    }
    
    /**
     * currentHotel is remembered so onFixedUrlResponse knows which hotel to fill.
     */
    public final void requestDetails(final Hotel currentHotel) {
        // The hotel's id is sent in the hid parameter.
        final String url = AppConfig.hotelDetailsUrl + "blackberry=1" + "&hid=" + currentHotel.getId();
        this.currentHotel = currentHotel;
        ConnectionManager.getInstance().enqueue(new HttpRequestTask(this, "GET", 100001, url));
    }
    
    public final void onFixedUrlResponse(final InputStream inputStream, final int code) {
        AppUtils.logDebug("GOT REPONSE");
        String imagePath = null;
        try {
            final LineReader lineReader = new LineReader(inputStream);
            while (true) {
                // detailLinesRead goes up once per loop pass, including the pass that ends the loop.
                ++this.detailLinesRead;
                String line;
                // An empty line ends reading just as end of stream does.
                if ((line = lineReader.readLine()) == null || line.equals("")) {
                    break;
                }
                int index;
                // Each marker check is separate, so one line can set several fields. The value
                // starts one character past the marker; for example, "NAME Grand Hotel" with the
                // marker at index 0 gives "Grand Hotel".
                if ((index = line.indexOf("NAME")) >= 0) {
                    this.currentHotel.getDetails().setName(line.substring(index + 5, line.length()).trim());
                }
                if ((index = line.indexOf("ADDR1")) >= 0) {
                    this.currentHotel.getDetails().setAddress(line.substring(index + 6, line.length()).trim());
                }
                if ((index = line.indexOf("CITY")) >= 0) {
                    this.currentHotel.getDetails().setCity(line.substring(index + 5, line.length()).trim());
                }
                if ((index = line.indexOf("NBRHOOD")) >= 0) {
                    line.substring(index + 8, line.length()).trim();
                }
                if ((index = line.indexOf("PHONE")) >= 0) {
                    this.currentHotel.getDetails().setPhone(line.substring(index + 6, line.length()).trim());
                }
                if ((index = line.indexOf("URL")) >= 0) {
                    this.currentHotel.getDetails().setWebsite(line.substring(index + 4, line.length()).trim());
                }
                if ((index = line.indexOf("IMG")) >= 0) {
                    imagePath = line.substring(index + 4, line.length()).trim();
                }
                // Amenities are matched by substring only on lines containing AMENITYON, and this
                // method never sets a flag back to false.
                if (line.indexOf("AMENITYON") >= 0) {
                    if (line.indexOf("shuttle") >= 0) {
                        this.currentHotel.getDetails().setShuttle(true);
                    }
                    if (line.indexOf("fitness") >= 0) {
                        this.currentHotel.getDetails().setFitness(true);
                    }
                    if (line.indexOf("internet") >= 0) {
                        this.currentHotel.getDetails().setInternet(true);
                    }
                    if (line.indexOf("parking") >= 0) {
                        this.currentHotel.getDetails().setParking(true);
                    }
                    if (line.indexOf("pets") >= 0) {}
                    if (line.indexOf("pool") >= 0) {
                        this.currentHotel.getDetails().setPool(true);
                    }
                    if (line.indexOf("restaurant") >= 0) {
                        this.currentHotel.getDetails().setRestaurant(true);
                    }
                }
            }
            // If no IMG line was read, imagePath is null, this throws and the catch prints it. The
            // finally block still notifies. A relative image path gets a follow-up request against
            // baseUrl.
            if (imagePath.indexOf("http") < 0) {
                ConnectionManager.getInstance().enqueue(new HttpRequestTask(new HotelPhotoListener(this), "GET", 100001, AppConfig.baseUrl + imagePath));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            this.notifyResults(null);
        }
    }
    
    /**
     * Gives code outside this class static access to the private notifyResults.
     */
    static void deliverResults(final HotelSearch hotelSearch, final InputStream inputStream) {
        hotelSearch.notifyResults(inputStream);
    }
}
