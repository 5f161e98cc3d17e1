package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;

import java.io.InputStream;
import java.util.Vector;

/**
 * Hotel detail screen. The instance is shared until releaseMemory() or Back without an open
 * provider screen clears it.
 */
final class HotelDetailScreen extends DialogScreen implements CommandListener2, ActionHandler {
    private MenuCommand backCommand = new MenuCommand("Back", 0);
    private ProviderDetailScreen hotelRequest = null;
    private static HotelDetailScreen instance = null;
    private ScreenConfig resources = null;
    private GeoPoint hotel = null;
    private LabelPanel statusLabel = new LabelPanel("Please wait");
    private Insets sectionStyle = Insets.createNative(0, 1, 8);
    private Insets boldStyle = Insets.createNative(0, 0, 8);

    private Bitmap photo = null;

    /**
     * Created lazily on first use and rebuilt after the instance has been cleared.
     */
    public static HotelDetailScreen getInstance() {
        if (instance == null) {
            instance = new HotelDetailScreen();
        }
        return instance;
    }

    private HotelDetailScreen() {
    }

    public final void releaseMemory() {
        super.releaseMemory();
        getDialog().removeAll();
        getDialog().reset();
        // Each instance has its own backCommand, so a later instance still has one.
        backCommand = null;
        hotelRequest = null;
        resources = null;
        hotel = null;
        statusLabel = null;
        sectionStyle = null;
        boldStyle = null;
        photo = null;
        instance = null;
    }

    public final void showError(String message) {
    }

    /**
     * obs holds the GeoPoint at index 0 (null on failure) and an optional photo InputStream at
     * index 1. The vector is emptied at the end.
     */
    public final void updateResults(Vector obs) {
        /* Receive the updated details for hotel and
         * display them to the user. */
        Container cnt = getDialog();
        GeoPoint theHotel = (GeoPoint) obs.elementAt(0);
        HotelDetailScreen lThis = this;
        lThis.hotel = theHotel;
        
        try {
            InputStream stream;
            
            // A missing index 1 or a failed load is absorbed by the catch, and photo keeps its
            // previous value.
            stream = (InputStream) obs.elementAt(1);
            if (stream != null) {
                lThis.photo = Bitmap.load(stream);
            }
        } catch (Exception ex) {
            /* No icon available. */
        }
        
        // Clears the "Please wait" label added in attachForm before the details are added.
        cnt.removeAll();
        lThis = this;
        if (lThis.hotel == null) {
            lThis.statusLabel = new LabelPanel("Request Failed try agian");
            lThis.statusLabel.getStyle().setFont(boldStyle);
            cnt.add(lThis.statusLabel);
        } else {
            lThis = this;
            LabelPanel nameLabel;
            String category;
            
            category = lThis.hotel.getLocation().getLabel();
            nameLabel = new LabelPanel(category + " - " + lThis.hotel.getDetails().getName());
            nameLabel.getStyle().setFont(sectionStyle);
            nameLabel.getStyle().setFgColor(0xff3333);
            cnt.add(nameLabel);
            if (lThis.photo != null) {
                cnt.add(new LabelPanel(lThis.photo));
            }
            lThis = this;
            // The star row appears only for a non-empty rating.
            if (lThis.hotel.getDetails().getRating() != null && !lThis.hotel.getDetails().getRating().equals("")) {
                LabelPanel star;
                
                lThis = this;
                String stars = AppUtils.buildStars(lThis.hotel.getDetails().getRating());
                star = new LabelPanel(stars);
                star.getStyle().setFont(sectionStyle);
                cnt.add(star);
            }
            lThis = this;
            try {
                // If the amenities resource can't be loaded, the whole icon row is left out.
                lThis.resources = KayakTravelApp.getResource(Analytics.amenitiesPath);
            } catch (Exception err) {
                lThis.resources = null;
            }
            if (lThis.resources != null) {
                Bitmap icon;
                // Six icons in a fixed order: shuttle, fitness, internet, parking, pool,
                // restaurant. Each file name is a prefix plus "_on" or "_off" plus ".gif".
                BoxLayout box = new BoxLayout(1);
                Panel2 outer = new Panel2(box);
                
                final String ext = ".gif";
                /* icons */
                if (hotel.getDetails().hasShuttle()) {
                    icon = lThis.resources.getImage("ashuttle_on" + ext);
                    outer.add(new LabelPanel(icon));
                } else {
                    icon = lThis.resources.getImage(
                            "ashuttle_off" + ext);
                    outer.add(new LabelPanel(icon));
                }
                if (lThis.hotel.getDetails().hasFitness()) {
                    icon = lThis.resources.getImage("afitness_on"
                            + ext);
                    outer.add((new LabelPanel(icon)));
                } else {
                    icon = lThis.resources.getImage("afitness_off"
                            + ext);
                    outer.add((new LabelPanel(icon)));
                }
                if (lThis.hotel.getDetails().hasInternet()) {
                    icon = lThis.resources.getImage("ainternet_on"
                            + ext);
                    outer.add((new LabelPanel(icon)));
                } else {
                    icon = lThis.resources.getImage("ainternet_off"
                            + ext);
                    outer.add((new LabelPanel(icon)));
                }
                if (lThis.hotel.getDetails().hasParking()) {
                    icon = lThis.resources.getImage("aparking_on" + ext);
                    outer.add((new LabelPanel(icon)));
                } else {
                    icon = lThis.resources.getImage(
                            "aparking_off" + ext);
                    outer.add((new LabelPanel(icon)));
                }
                if (lThis.hotel.getDetails().hasPool()) {
                    icon = lThis.resources.getImage("apool_on" + ext);
                    outer.add((new LabelPanel(icon)));
                } else {
                    icon = lThis.resources.getImage("apool_off" + ext);
                    outer.add((new LabelPanel(icon)));
                }
                if (lThis.hotel.getDetails().hasRestaurant()) {
                    icon = lThis.resources.getImage("arestaurant_on"
                            + ext);
                    outer.add((new LabelPanel(icon)));
                } else {
                    icon = lThis.resources.getImage(
                            "arestaurant_off" + ext);
                    outer.add((new LabelPanel(icon)));
                }
                lThis.getDialog().add(outer);
            }
            lThis = this;
            LabelPanel addressLabel = new LabelPanel(lThis.hotel.getDetails().getAddress());
            addressLabel.getStyle().setFont(boldStyle);
            cnt.add(addressLabel);
            LabelPanel phoneLabel = new LabelPanel(lThis.hotel.getDetails().getPhone());
            phoneLabel.getStyle().setFont(boldStyle);
            cnt.add(phoneLabel);
            LabelPanel urlLabel = new LabelPanel(lThis.hotel.getDetails().getWebsite());
            urlLabel.getStyle().setFont(boldStyle);
            cnt.add(urlLabel);
            cnt.revalidate();
            addBookingButtons();
        }
        // Drops the references to the hotel and the stream once they have been used.
        obs.removeAllElements();
    }

    /**
     * Adds one command of type 2 per provider. A single provider is labelled "Book Now"; otherwise
     * each uses its code. An empty list adds nothing.
     */
    private void addBookingButtons() {
        Vector prv = hotel.getResults();
        int siz = prv.size();

        for (int i = 0; i < siz; i++) {
            /* Create a book button for each provider */
            Provider prov = (Provider) prv.elementAt(i);
            String btName;

            if (siz == 1) {
                btName = "Book Now";
            } else {
                btName = prov.getCode();
            }
            getDialog().addCommand(new BookCommand(this, btName,
                    2, prov));
        }
    }

    public final void startSearch(String root, String session,
            String currency, String airportCode) {
        hotelRequest = new ProviderDetailScreen(root, session, currency,
                airportCode);
        // A non-null hotelRequest marks an open provider screen, and Back returns here instead of
        // to the results.
        hotelRequest.showDialog(backCommand, this);
    }
    
    public final void setHotel(GeoPoint hotel) {
        this.hotel = hotel;
    }

    public final String getTitle() {
        return "Hotel Detail";
    }

    protected final void attachForm(Container cnt) {
        // Details are requested only when a hotel was set. The status label shows until
        // updateResults() rebuilds the dialog.
        cnt.setLayout(new BoxLayout(2));
        cnt.setScrollable(true);
        if (hotel != null) {
            HotelSearch.getInstance().requestDetails(hotel);
            HotelDetailScreen lThis = this;
            lThis.statusLabel.setStyleName("SearchResultBold");
            lThis.getDialog().add(lThis.statusLabel);
        }
    }

    public final void actionPerformed(ActionEvent ae) {
        MenuCommand command = ae.getCommand();

        // Type 0 is Back, the type backCommand is created with.
        switch (command.getCommandType()) {
            case 0:
                if (hotelRequest != null) {
                    hotelRequest.releaseMemory();
                    hotelRequest = null;
                    getDialog().show();
                } else {
                    instance = null;
                    HotelSearch.getInstance().setListener(SearchResultsScreen.getInstance());
                    SearchResultsScreen.getInstance().getDialog().show();
                    SearchResultsScreen.getInstance().resetViews();
                }
                break;
        }
    }
}
