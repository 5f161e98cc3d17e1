/*
 * Shows the details of one hotel in two stages. attachForm shows a wait label and asks the hotel
 * search for details. updateResults later receives the hotel and an optional photo and fills the
 * dialog with price and name, photo, stars, amenity icons, address, phone, website and one booking
 * command per provider. showProvider opens a provider screen on top. Back either closes that
 * provider screen or returns to the search results. One shared instance is kept until Back to the
 * results or releaseMemory clears it.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;

import java.io.InputStream;
import java.util.Vector;

final class HotelDetailScreen extends DialogScreen implements ResultListener, ActionHandler {
    /**
     * A type 0 command owned by this instance. It is passed to each provider screen with this
     * screen as its handler, so Back from there arrives in this actionPerformed.
     */
    private MenuCommand backCommand = new MenuCommand("Back", 0);
    private ProviderDetailScreen providerScreen = null;
    private static HotelDetailScreen instance = null;
    private ResourceFile resources = null;
    private Hotel hotel = null;
    /**
     * Shown while the details request is pending. updateResults removes it, and on failure puts up
     * a new label with the failure text.
     */
    private LabelPanel statusLabel = new LabelPanel("Please wait");
    private Font boldSmallFont = Font.createNative(0, 1, 8);
    private Font smallFont = Font.createNative(0, 0, 8);

    private Bitmap photo = null;

    /**
     * Creates the instance lazily and reuses it until releaseMemory, or Back to the results,
     * clears the static field.
     */
    public static HotelDetailScreen getInstance() {
        if (instance == null) {
            instance = new HotelDetailScreen();
        }
        return instance;
    }

    private HotelDetailScreen() {
    }

    /**
     * Removes the booking commands as well as the content, so no provider command outlives the
     * screen.
     */
    public final void releaseMemory() {
        super.releaseMemory();
        getDialog().removeAll();
        getDialog().removeAllCommands();
        // Each instance has its own backCommand, so a later instance still has one.
        backCommand = null;
        providerScreen = null;
        resources = null;
        hotel = null;
        statusLabel = null;
        boldSmallFont = null;
        smallFont = null;
        photo = null;
        instance = null;
    }

    public final void showError(String message) {
    }

    /**
     * obs holds the Hotel at index 0 (null on failure) and an optional photo InputStream at
     * index 1. The vector is emptied at the end.
     */
    public final void updateResults(Vector obs) {
        /* Receive the updated details for hotel and
         * display them to the user. */
        Container cnt = getDialog();
        // Replaces the hotel given to setHotel with the one in the result; null means the request
        // failed.
        hotel = (Hotel) obs.elementAt(0);
        
        try {
            InputStream stream;
            
            // If the vector holds only one element, elementAt throws, and the catch below treats
            // that the same as a missing photo.
            stream = (InputStream) obs.elementAt(1);
            if (stream != null) {
                // A photo from an earlier update stays in the field when this result brings none.
                photo = Bitmap.load(stream);
            }
        } catch (Exception ex) {
            /* No icon available. */
        }
        
        // Clears the wait label, or the content of an earlier update, before rebuilding.
        cnt.removeAll();
        if (hotel == null) {
            statusLabel = new LabelPanel("Request Failed try agian");
            statusLabel.getStyle().setFont(smallFont);
            cnt.add(statusLabel);
        } else {
            LabelPanel nameLabel;
            String priceText;
            
            // The heading is the cheapest provider's label, then " - ", then the hotel name, drawn
            // bold in red.
            priceText = hotel.getCheapestProvider().getLabel();
            nameLabel = new LabelPanel(priceText + " - " + hotel.getDetails().getName());
            nameLabel.getStyle().setFont(boldSmallFont);
            nameLabel.getStyle().setFgColor(0xff3333);
            cnt.add(nameLabel);
            if (photo != null) {
                cnt.add(new LabelPanel(photo));
            }
            // Stars appear only for a non-null, non-empty rating, which buildStars turns into the
            // star text.
            if (hotel.getDetails().getRating() != null && !hotel.getDetails().getRating().equals("")) {
                LabelPanel star;
                
                String stars = AppUtils.buildStars(hotel.getDetails().getRating());
                star = new LabelPanel(stars);
                star.getStyle().setFont(boldSmallFont);
                cnt.add(star);
            }
            // If the amenities resource cannot be loaded, only the icon panel is left out; the
            // rest of the details still appear.
            try {
                resources = KayakTravelApp.getResource(Analytics.amenitiesPath);
            } catch (Exception err) {
                resources = null;
            }
            // Adds six icons in a fixed order: shuttle, fitness, internet, parking, pool,
            // restaurant. Each file name is a prefix, then on or off, then the extension, so a
            // hotel with a pool gets "apool_on.gif".
            if (resources != null) {
                Bitmap icon;
                BoxLayout box = new BoxLayout(1);
                Panel outer = new Panel(box);
                
                final String ext = ".gif";
                /* icons */
                if (hotel.getDetails().hasShuttle()) {
                    icon = resources.getImage("ashuttle_on" + ext);
                    outer.add(new LabelPanel(icon));
                } else {
                    icon = resources.getImage(
                            "ashuttle_off" + ext);
                    outer.add(new LabelPanel(icon));
                }
                if (hotel.getDetails().hasFitness()) {
                    icon = resources.getImage("afitness_on"
                            + ext);
                    outer.add((new LabelPanel(icon)));
                } else {
                    icon = resources.getImage("afitness_off"
                            + ext);
                    outer.add((new LabelPanel(icon)));
                }
                if (hotel.getDetails().hasInternet()) {
                    icon = resources.getImage("ainternet_on"
                            + ext);
                    outer.add((new LabelPanel(icon)));
                } else {
                    icon = resources.getImage("ainternet_off"
                            + ext);
                    outer.add((new LabelPanel(icon)));
                }
                if (hotel.getDetails().hasParking()) {
                    icon = resources.getImage("aparking_on" + ext);
                    outer.add((new LabelPanel(icon)));
                } else {
                    icon = resources.getImage(
                            "aparking_off" + ext);
                    outer.add((new LabelPanel(icon)));
                }
                if (hotel.getDetails().hasPool()) {
                    icon = resources.getImage("apool_on" + ext);
                    outer.add((new LabelPanel(icon)));
                } else {
                    icon = resources.getImage("apool_off" + ext);
                    outer.add((new LabelPanel(icon)));
                }
                if (hotel.getDetails().hasRestaurant()) {
                    icon = resources.getImage("arestaurant_on"
                            + ext);
                    outer.add((new LabelPanel(icon)));
                } else {
                    icon = resources.getImage(
                            "arestaurant_off" + ext);
                    outer.add((new LabelPanel(icon)));
                }
                // getDialog() is the same container as cnt, so the icons sit between the stars and
                // the address.
                getDialog().add(outer);
            }
            LabelPanel addressLabel = new LabelPanel(hotel.getDetails().getAddress());
            addressLabel.getStyle().setFont(smallFont);
            cnt.add(addressLabel);
            LabelPanel phoneLabel = new LabelPanel(hotel.getDetails().getPhone());
            phoneLabel.getStyle().setFont(smallFont);
            cnt.add(phoneLabel);
            LabelPanel urlLabel = new LabelPanel(hotel.getDetails().getWebsite());
            urlLabel.getStyle().setFont(smallFont);
            cnt.add(urlLabel);
            cnt.revalidate();
            addBookingButtons();
        }
        obs.removeAllElements();
    }

    /**
     * Adds one type 2 command per provider of the current hotel. A single provider gets "Book
     * Now"; otherwise each command carries its provider's name, so three providers give three
     * named commands. A hotel with no providers gets no commands.
     */
    private void addBookingButtons() {
        Vector prv = hotel.getProviders();
        int siz = prv.size();

        for (int i = 0; i < siz; i++) {
            /* Create a book button for each provider */
            Provider prov = (Provider) prv.elementAt(i);
            String btName;

            if (siz == 1) {
                btName = "Book Now";
            } else {
                btName = prov.getName();
            }
            getDialog().addCommand(new BookCommand(this, btName,
                    2, prov));
        }
    }

    public final void showProvider(String name, String priceText,
            String phone, String url) {
        providerScreen = new ProviderDetailScreen(name, priceText, phone,
                url);
        // A non-null providerScreen marks an open provider screen, and Back returns here instead of
        // to the results.
        providerScreen.showDialog(backCommand, this);
    }
    
    /**
     * Only stores the hotel; the details request is made in attachForm.
     */
    public final void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public final String getTitle() {
        return "Hotel Detail";
    }

    /**
     * Makes a new details request each time the form is attached while a hotel is set, and shows
     * the wait label until updateResults replaces the content.
     */
    protected final void attachForm(Container cnt) {
        cnt.setLayout(new BoxLayout(2));
        cnt.setScrollable(true);
        if (hotel != null) {
            HotelSearch.getInstance().requestDetails(hotel);
            statusLabel.setStyleName("SearchResultBold");
            getDialog().add(statusLabel);
        }
    }

    /**
     * Back (type 0) does one of two things. With a provider screen open, it releases that screen
     * and shows this dialog again. Otherwise it drops the shared instance, sets the results screen
     * as the hotel search listener again, shows the results screen and resets its views. Other
     * command types are ignored here.
     */
    public final void actionPerformed(ActionEvent ae) {
        MenuCommand command = ae.getCommand();

        switch (command.getCommandType()) {
            case 0:
                if (providerScreen != null) {
                    providerScreen.releaseMemory();
                    providerScreen = null;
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
