package unnamed;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Singleton that runs one hotel search at a time. It sends a first request, then keeps polling the
 * follow-up URL until the server reports the results are no longer partial, and it pushes
 * filtered, sorted hotels to the controller after each response.
 */
public final class HotelSearch extends BaseController implements SearchListener {
    private boolean connected = false;
    private static HotelSearch instance;
    private boolean partial;
    private int totalCount;
    private int pageSize;
    private String searchId;
    private boolean finished;
    private GeoPoint currentHotel;
    private Hashtable hotels;
    private static int renderLimit = 4;
    private boolean complete;
    private int resultCount;
    private SearchParams searchParams;
    private ResultFilter2 resultFilter;
    
    /**
     * A fresh instance counts as finished, so nothing looks in progress until startSearch calls
     * reset.
     */
    private HotelSearch() {
        this.finished = true;
        this.complete = false;
        this.resultCount = 0;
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
        ResultFilter2.resetPriceLimits();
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
     * Builds the first-request query. If any step throws, the exception is printed and the string
     * built so far is returned, so the URL can be cut short.
     */
    private String buildQueryString() {
        String s4 = "";
        try {
            s4 = String.valueOf(String.valueOf(s4)) + UrlEncoder.encode("action") + "=" + UrlEncoder.encode("dohotels");
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("basicmode") + "=" + UrlEncoder.encode("true");
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("apimode") + "=" + UrlEncoder.encode("3");
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("version") + "=" + UrlEncoder.encode("1");
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("othercity") + "=" + UrlEncoder.encode(this.searchParams.getCity());
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("citycode") + "=" + UrlEncoder.encode(this.searchParams.getSettings().getCode());
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("checkin_date") + "=" + UrlEncoder.encode(this.searchParams.getCheckinDate());
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("checkout_date") + "=" + UrlEncoder.encode(this.searchParams.getCheckoutDate());
            // The same guest count is sent under guests1, guests2, guests3 and guests.
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("guests1") + "=" + UrlEncoder.encode(new StringBuffer().append(this.searchParams.getGuests()).append("").toString());
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("guests2") + "=" + UrlEncoder.encode(new StringBuffer().append(this.searchParams.getGuests()).append("").toString());
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("guests3") + "=" + UrlEncoder.encode(new StringBuffer().append(this.searchParams.getGuests()).append("").toString());
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("guests") + "=" + UrlEncoder.encode(new StringBuffer().append(this.searchParams.getGuests()).append("").toString());
            s4 = String.valueOf(String.valueOf(s4)) + "&" + UrlEncoder.encode("rooms") + "=" + UrlEncoder.encode(new StringBuffer().append(this.searchParams.getRooms()).append("").toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return s4;
    }
    
    /**
     * Clears all per-search state. A null searchId sends the next request back to the initial
     * search URL. partial=true makes follow-up polls ask for 30 results.
     */
    public final void reset() {
        this.resultCount = 0;
        this.complete = false;
        this.finished = false;
        this.connected = false;
        HotelSearch.renderLimit = 4;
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
        // A fresh filter is created even when an old one existed and was reset above.
        this.resultFilter = new ResultFilter2();
    }
    
    /**
     * With no searchId yet, this returns the initial search URL plus the full query. After that it
     * returns the poll URL with c results. c is 30 while the server says partial; otherwise it is
     * min(pageSize, totalCount). For example, pageSize 50 and totalCount 120 give c=50. The
     * session token is always appended last.
     */
    public final String buildUrl() {
        String s6 = "";
        if (this.searchId == null) {
            SessionManager.getInstance().getToken();
            s6 = AppConfig.searchUrl;
            s6 = String.valueOf(String.valueOf(s6)) + this.buildQueryString();
        }
        else {
            int n = 30;
            if (!this.partial) {
                int n2;
                if (this.pageSize < this.totalCount) {
                    n2 = this.pageSize;
                }
                else {
                    n2 = this.totalCount;
                }
                n = n2;
            }
            s6 = AppConfig.hotelSearchUrl;
            s6 = String.valueOf(String.valueOf(s6)) + "searchid=" + this.searchId;
            s6 = String.valueOf(String.valueOf(s6)) + "&c=" + n;
            s6 = String.valueOf(String.valueOf(s6)) + "&apimode=3";
        }
        return String.valueOf(String.valueOf(s6)) + "&_sid_=" + SessionManager.getInstance().getToken();
    }
    
    public final int getDelay() {
        return 0;
    }
    
    public final void onResponse(final InputStream inputStream, final int n) {
        AppUtils.logDebug("response of hotels search ");
        if (n == ErrorMessages.NO_CONNECTION_ERROR) {
            if (this.getListener() != null) {
                AppUtils.reloadSettings();
                this.getListener().showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));
            }
            return;
        }
        InputStream inputStream2;
        // Example: pageSize 50 with totalCount 40 becomes 36; pageSize 50 with totalCount 120
        // becomes 45. Only a poll for the full list asks for pageSize results: a 413 to any other
        // request, or to one that asks for none, ends the search as failed. The same reply is
        // reported twice (with its stream, then without), so the error is shown once.
        if (n == 413) {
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
        // A null stream ends the search. connected=true also stops any parse loop that is still
        // reading.
        if ((inputStream2 = inputStream) == null) {
            this.connected = true;
            this.finished = true;
            this.complete = true;
            return;
        }
        try {
            if (this.parseResults(inputStream2)) {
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
            if (this.resultFilter != null && ResultFilter2.getGroups() != null && ResultFilter2.getGroups().size() == 0) {
                this.resultFilter.reset();
                this.resultFilter.clear();
            }
            this.resultFilter.clear();
            this.renderResults();
            // Another poll is sent while not finished. When the parse just set partial=false, one
            // more request still goes out here before finished is set below.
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
        GeoPoint currentHotel = null;
        Provider provider = null;
        int n = 0;
        int hotelIndex = 0;
        double doubleValue = 99999.0;
        double doubleValue2 = 99999.0;
        String s7;
        while (!this.connected && (s7 = lineReader.readLine()) != null) {
            AppUtils.logDebug(s7);
            String s8 = null;
            String s9 = null;
            // An error is only detected while no known key has been seen (n==0). In that case the
            // next line is read to tell the error kinds apart.
            if (n == 0 && s7.toLowerCase().indexOf("error") >= 0) {
                if ((s8 = lineReader.readLine()).indexOf("anonymous access") >= 0 || s8.indexOf("quota") >= 0) {
                    if (s8.indexOf("quota") >= 0) {
                        this.getListener().showError(ErrorMessages.getMessage(1003));
                    }
                    else if (s8.indexOf("anonymous access") >= 0) {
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
                // Before a searchId exists, the response is scanned only for a "searchid...="
                // line. Once it is found, reading stops, and the next poll uses that id.
                if (this.searchId != null) {
                    // each line is "<key> <value>"
                    if (s7 != null && s7.length() > 0) {
                        // The line is split at the first space (32) into key and value. A line
                        // without a space gives a null value.
                        final int index = s7.indexOf(32);
                        if (index < 0) {
                            s9 = null;
                            s8 = s7.substring(0, s7.length());
                        }
                        else {
                            s8 = s7.substring(0, index);
                            s9 = s7.substring(s8.length() + 1, s7.length()).trim();
                        }
                    }
                    if (s8 != null) {
                        int n3 = -1;
                        final Integer value;
                        // Keys missing from searchResponseKeys map to -1 and fall through every
                        // case.
                        if ((value = (Integer)AppConfig.searchResponseKeys.get(s8)) != null) {
                            n = 1;
                            n3 = value;
                        }
                        switch (n3) {
                            // hotelIndex records the order hotels arrive in. A name already in the
                            // table keeps its first GeoPoint and only gets the new position.
                            case 39: {
                                ++hotelIndex;
                                currentHotel.setName(s9);
                                final GeoPoint geoPoint;
                                if ((geoPoint = (GeoPoint)this.hotels.get(s9)) == null) {
                                    currentHotel.setCount(hotelIndex);
                                    this.hotels.put(s9, currentHotel);
                                    break;
                                }
                                geoPoint.setCount(hotelIndex);
                                break;
                            }
                            case 46: {
                                // Providers whose name contains "Destiny" are skipped. Leaving
                                // provider null makes the later price, region and country lines
                                // for them no-ops.
                                provider = null;
                                if (s9.indexOf("Destiny") < 0) {
                                    final String s10 = new String(s9.getBytes());
                                    provider = new Provider();
                                    provider.setCode(s10);
                                    currentHotel.getResults().addElement(provider);
                                    break;
                                }
                                break;
                            }
                            case 54: {
                                // An unparsable coordinate stays 99999.0.
                                double doubleValue3 = 99999.0;
                                try {
                                    doubleValue3 = Double.parseDouble(s9);
                                }
                                catch (Exception ex) {}
                                currentHotel.setLat1(doubleValue3);
                                break;
                            }
                            case 55: {
                                // The second point uses the 101/102 values read earlier. Those
                                // lines must come before this one, or the 99999.0 defaults are
                                // used.
                                currentHotel.setLat2(doubleValue2);
                                currentHotel.setLon2(doubleValue);
                                double doubleValue6 = 99999.0;
                                try {
                                    doubleValue6 = Double.parseDouble(s9);
                                }
                                catch (Exception ex2) {}
                                currentHotel.setLon1(doubleValue6);
                                currentHotel.computeDistance();
                                break;
                            }
                            case 31: {
                                // Starts a new hotel. Every hotel field case assumes this line
                                // came first, otherwise currentHotel is null.
                                currentHotel = new GeoPoint();
                                break;
                            }
                            case 36: {
                                currentHotel.getDetails().setCity(s9);
                                break;
                            }
                            case 52: {
                                if (provider != null) {
                                    provider.setType(AppConfig.baseUrl + s9);
                                    break;
                                }
                                break;
                            }
                            case 51: {
                                new StringBuffer().append(AppConfig.baseUrl).append(s9).toString();
                                break;
                            }
                            case 45: {
                                currentHotel.setResults(new Vector());
                                break;
                            }
                            case 32: {
                                currentHotel.getDetails().setRating(s9);
                                break;
                            }
                            case 59: {
                                currentHotel.getDetails().setChainName(s9);
                                break;
                            }
                            case 101: {
                                try {
                                    doubleValue2 = Double.parseDouble(s9);
                                }
                                catch (Exception ex3) {}
                                break;
                            }
                            case 102: {
                                try {
                                    doubleValue = Double.parseDouble(s9);
                                }
                                catch (Exception ex4) {}
                                break;
                            }
                            case 33: {
                                final String s11 = new String(s9.getBytes());
                                currentHotel.getDetails().setName(s11);
                                break;
                            }
                            case 35: {
                                final String s12 = new String(s9.getBytes());
                                currentHotel.getDetails().setAddress(s12);
                                break;
                            }
                            case 6: {
                                this.partial = s9.equals("true");
                                break;
                            }
                            case 2001: {
                                if (s7.indexOf("end providers") >= 0) {
                                    provider = null;
                                    break;
                                }
                                break;
                            }
                            case 34: {
                                if (provider != null) {
                                    provider.setValue(s9);
                                    break;
                                }
                                break;
                            }
                            case 1: {
                                this.searchId = s9;
                                break;
                            }
                            case 3: {
                                this.totalCount = Integer.parseInt(s9);
                                break;
                            }
                            case 8: {
                                String s13 = new String(s9.getBytes(), "UTF-8");
                                final float price;
                                // Prices of 999999 or more are shown as "CALL". Other prices
                                // become the currency symbol followed by the whole-number price;
                                // for example, 129.9 becomes "$129".
                                if ((price = AppUtils.parseFloatFromText(s13)) >= 999999.0f) {
                                    s13 = "CALL";
                                }
                                if (provider != null) {
                                    if (!s13.equalsIgnoreCase("CALL")) {
                                        s13 = AppConfig.currentSite.getCode() + (int)price;
                                    }
                                    provider.setLabel(s13);
                                    provider.setMaxPrice(price);
                                    // keep the cheapest provider and widen the price range
                                    if (currentHotel.getLocation().getMaxPrice() > provider.getMaxPrice()) {
                                        // Only real prices widen the shared min/max range, and
                                        // only the cheapest provider so far becomes the hotel's
                                        // location.
                                        if (provider.getMaxPrice() >= 0.0f && provider.getMaxPrice() < 999999.0f) {
                                            final int n4 = (int)provider.getMaxPrice();
                                            if (ResultFilter2.maxPrice > n4) {
                                                ResultFilter2.maxPrice = n4;
                                            }
                                            if (ResultFilter2.minPrice < n4) {
                                                ResultFilter2.minPrice = n4;
                                            }
                                            if (this.resultFilter != null) {
                                                ResultFilter2.setPriceLimits(ResultFilter2.maxPrice, ResultFilter2.minPrice);
                                            }
                                        }
                                        currentHotel.setLocation(provider);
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
                    int n5;
                    if ((n5 = s7.indexOf("searchid")) >= 0 && (n5 = s7.indexOf("=")) > 0) {
                        this.searchId = s7.substring(n5 + 1, s7.length()).trim();
                        break;
                    }
                    continue;
                }
            }
        }
        return false;
    }
    
    private void notifyResults(final InputStream inputStream) {
        AppUtils.logDebug("Sending result");
        final Vector vector = new Vector();
        vector.addElement(this.currentHotel);
        vector.addElement(inputStream);
        this.getListener().updateResults(vector);
    }
    
    /**
     * Rebuilds the full visible list from all hotels on every call. Sorting uses a Sorter built
     * from the static renderLimit.
     */
    private void renderResults() {
        AppUtils.logDebug(new StringBuffer().append("Current Count").append(this.hotels.size()).toString());
        SortedList list = null;
        list = new SortedList();
        list.setSorted(false);
        if (this.hotels.size() > 0) {
            final Vector items = ResultFilter2.getGroups();
            final Enumeration<String> keys = (Enumeration<String>)this.hotels.keys();
            while (keys.hasMoreElements()) {
                final GeoPoint geoPoint = (GeoPoint)this.hotels.get(keys.nextElement());
                boolean b = true;
                // a hotel is shown only if every active filter accepts it
                for (int n = 0; n < items.size() && (b = ((HotelFilter)items.elementAt(n)).matches(geoPoint)); ++n) {}
                if (b) {
                    list.addElement(geoPoint);
                }
            }
        }
        AppUtils.logDebug(new StringBuffer().append("Results renderred: ").append(((Vector)list).size()).toString());
        if (list != null) {
            list.setComparator(new Sorter(HotelSearch.renderLimit));
            list.sort();
        }
        this.getListener().updateResults(list);
    }
    
    public final void refresh() {
        this.renderResults();
    }
    
    /**
     * renderLimit is static, so setting it affects every instance. reset puts it back to 4.
     */
    public final void setRenderLimit(final int renderLimit) {
        HotelSearch.renderLimit = renderLimit;
    }
    
    public static HotelSearch getInstance() {
        if (HotelSearch.instance == null) {
            HotelSearch.instance = new HotelSearch();
        }
        return HotelSearch.instance;
    }
    
    /**
     * currentHotel is remembered so parseDetails knows which hotel to fill.
     */
    public final void requestDetails(final GeoPoint currentHotel) {
        final String s2 = AppConfig.hotelDetailsUrl + "blackberry=1";
        final String s = s2 + "&hid=" + currentHotel.getName();
        this.currentHotel = currentHotel;
        ConnectionManager.getInstance().enqueue(new ClusterConfig(this, "GET", 100001, s));
    }
    
    /**
     * Reads "KEY value" lines until end of stream or the first empty line. Each value starts after
     * the key plus one separator; for example, "NAME" is 4 chars, so substring(index+5).
     */
    public final void onRequestStarted(final InputStream inputStream, final int n) {
        AppUtils.logDebug("GOT REPONSE");
        String s10 = null;
        try {
            final LineReader lineReader = new LineReader(inputStream);
            while (true) {
                // resultCount goes up once per loop pass, including the pass that ends the loop.
                ++this.resultCount;
                String s11;
                if ((s11 = lineReader.readLine()) == null || s11.equals("")) {
                    break;
                }
                int index;
                if ((index = s11.indexOf("NAME")) >= 0) {
                    this.currentHotel.getDetails().setName(s11.substring(index + 5, s11.length()).trim());
                }
                if ((index = s11.indexOf("ADDR1")) >= 0) {
                    this.currentHotel.getDetails().setAddress(s11.substring(index + 6, s11.length()).trim());
                }
                if ((index = s11.indexOf("CITY")) >= 0) {
                    this.currentHotel.getDetails().setCity(s11.substring(index + 5, s11.length()).trim());
                }
                if ((index = s11.indexOf("NBRHOOD")) >= 0) {
                    s11.substring(index + 8, s11.length()).trim();
                }
                if ((index = s11.indexOf("PHONE")) >= 0) {
                    this.currentHotel.getDetails().setPhone(s11.substring(index + 6, s11.length()).trim());
                }
                if ((index = s11.indexOf("URL")) >= 0) {
                    this.currentHotel.getDetails().setWebsite(s11.substring(index + 4, s11.length()).trim());
                }
                if ((index = s11.indexOf("IMG")) >= 0) {
                    s10 = s11.substring(index + 4, s11.length()).trim();
                }
                if (s11.indexOf("AMENITYON") >= 0) {
                    if (s11.indexOf("shuttle") >= 0) {
                        this.currentHotel.getDetails().setShuttle(true);
                    }
                    if (s11.indexOf("fitness") >= 0) {
                        this.currentHotel.getDetails().setFitness(true);
                    }
                    if (s11.indexOf("internet") >= 0) {
                        this.currentHotel.getDetails().setInternet(true);
                    }
                    if (s11.indexOf("parking") >= 0) {
                        this.currentHotel.getDetails().setParking(true);
                    }
                    if (s11.indexOf("pets") >= 0) {}
                    if (s11.indexOf("pool") >= 0) {
                        this.currentHotel.getDetails().setPool(true);
                    }
                    if (s11.indexOf("restaurant") >= 0) {
                        this.currentHotel.getDetails().setRestaurant(true);
                    }
                }
            }
            // If no IMG line was read, s10 is null, this throws and the catch prints it. The
            // finally block still notifies. A relative image path gets a follow-up request against
            // baseUrl.
            if (s10.indexOf("http") < 0) {
                ConnectionManager.getInstance().enqueue(new ClusterConfig(new HotelDetailListener(this), "GET", 100001, AppConfig.baseUrl + s10));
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
     * Static access to notifyResults for callers outside this class.
     */
    static void deliverResults(final HotelSearch hotelSearch, final InputStream inputStream) {
        hotelSearch.notifyResults(inputStream);
    }
}
