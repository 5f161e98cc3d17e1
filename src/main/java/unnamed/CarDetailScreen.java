package unnamed;

import com.pelratra.ui.DialogScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Detail screen for one CarRecord, built from the car's fields and its provider segments.
 */
public final class CarDetailScreen extends DialogScreen implements CommandListener2, ActionHandler {
    private ProviderDetailScreen carRequest = null;
    private static MenuCommand backCommand = null;
    private static CarDetailScreen instance = null;
    private CarRecord car = null;
    private Bitmap carImage = null;
    private Insets labelStyle = Insets.createNative(0, 1, 0);
    private Insets valueStyle = Insets.createNative(0, 0, 8);

    public static CarDetailScreen getInstance() {
        // Every call makes a new screen and replaces instance. No state carries over.
        return instance = new CarDetailScreen();
    }

    public CarDetailScreen() {
        // backCommand is static and replaced each time a screen is constructed.
        backCommand = new MenuCommand("Back", 0);
    }

    public final void releaseMemory() {
        super.releaseMemory();
        getDialog().removeAll();
        carImage = null;
        backCommand = null;
        car = null;
        labelStyle = null;
        valueStyle = null;
        carRequest = null;
        instance = null;
    }

    public final void setCar(CarRecord car) {
        this.car = car;
    }

    /**
     * Adds the rows in a fixed order to a new panel. car must be non-null.
     */
    private void buildDetails() {
        BoxLayout box = new BoxLayout(2);
        Panel2 outer = new Panel2(box);
        Label plainMsg;

        plainMsg = new Label("");
        plainMsg.setText(car.getDestinationCode() + " - " +
                car.getAirlineName() + "/day");
        plainMsg.getStyle().setFont(labelStyle);
        plainMsg.getStyle().setTransparency(0);
        plainMsg.getStyle().setPadding(0x2, 0, 0, 0);
        outer.add(plainMsg);
        plainMsg = new Label("");
        plainMsg.setText(car.getDepartureTime());
        plainMsg.getStyle().setTransparency(0);
        plainMsg.getStyle().setPadding(0x2, 0, 0, 0);
        plainMsg.getStyle().setFont(valueStyle);
        outer.add(plainMsg);
        // The image row appears only once updateResults() has loaded an image.
        if (carImage != null) {
            plainMsg = new Label();
            plainMsg.setIcon(carImage);
            outer.add(plainMsg);
        }

        plainMsg = new Label("");
        plainMsg.setText(car.getDepartureCode());
        plainMsg.getStyle().setFont(labelStyle);
        plainMsg.getStyle().setTransparency(0);
        plainMsg.getStyle().setPadding(0x2, 0, 0, 0);
        outer.add(plainMsg);

        plainMsg = new Label("");
        plainMsg.setText(car.getStatus());
        plainMsg.getStyle().setTransparency(0);
        plainMsg.getStyle().setPadding(0x2, 0, 0, 0);
        plainMsg.getStyle().setFont(valueStyle);
        outer.add(plainMsg);

        plainMsg = new Label("");
        plainMsg.setText(car.getAircraft());
        plainMsg.getStyle().setTransparency(0);
        plainMsg.getStyle().setPadding(0x2, 0, 0, 0);
        plainMsg.getStyle().setFont(valueStyle);
        outer.add(plainMsg);
        
        plainMsg = new Label("Features");
        plainMsg.getStyle().setTransparency(0);
        plainMsg.getStyle().setFont(labelStyle);
        plainMsg.getStyle().setPadding(0x2, 0, 0, 0);
        outer.add(plainMsg);
        
        plainMsg = new Label("");
        String str;
        CarRecord r;
        r = car;
        
        // For example, a UK host with rating 30 gives "36.0 MPG". Elsewhere, rating 25 gives
        // 100/(0.4251*25) ≈ 9.4 "l/100km", and a rating below 0.01 gives "All".
        if (AppConfig.defaultSite.getHost().equals("kayak.co.uk")) {
            str = AppUtils.round(r.getRating() * 1.2, 1) + " MPG";
        } else if (r.getRating() < 0.01) {
            str = "All";
        } else {
            str = AppUtils.round(100.0 / (0.4251 * r.getRating()), 1) + " l/100km";
        }
        // str is never empty here, so each feature found in getTerminal() is preceded by ", ".
        if (r.getTerminal().indexOf("Automatic transmission") >=0) {
            str += (str.length() > 0 ? ", " : "") + "Automatic transmission";
        }
        if (r.getTerminal().indexOf("A/C") >= 0) {
            str += (str.length() > 0 ? ", " : "") + "A/C";
        }
        if (r.getTerminal().indexOf("2/4 doors") >= 0) {
            str += (str.length() > 0 ? ", " : "") + "2/4 doors";
        }
        if (r.getTerminal().indexOf("Unlimited miles") >= 0) {
            str += (str.length() > 0 ? ", " : "") + "Unlimited miles";
        }
        if (r.getTerminal().indexOf("Hybrid") >= 0) {
            str += (str.length() > 0 ? ", " : "") + "Hybrid";
        }
        plainMsg.setText(str);
        plainMsg.getStyle().setTransparency(0);
        
        plainMsg.getStyle().setPadding(0x2, 0, 0, 0);
        plainMsg.getStyle().setFont(valueStyle);
        outer.add(plainMsg);
        
        getDialog().add("Center", outer);
        getDialog().revalidate();
    }

    public final void showError(String message) {
    }

    /**
     * Only index 0 is used, as the image stream. On IOException the image is cleared and the
     * details are not rebuilt.
     */
    public final void updateResults(Vector obs) {
        if (obs.size() > 0) {
            try {
                InputStream stream =
                        (InputStream) obs.elementAt(0);
                carImage = Bitmap.load(stream);
                stream.close();
                // The old rows are removed first so that buildDetails() doesn't append a second
                // copy.
                getDialog().removeAll();
                buildDetails();
            } catch (IOException ex) {
                carImage = null;
            }
        }

    }

    public final String getTitle() {
        return "Car Detail";
    }

    protected final void attachForm(Container cnt) {
        cnt.setLayout(new BorderLayout());
        cnt.setScrollable(true);
        if (car != null) {
            SearchController.getInstance().selectItem(car);
            // The details are first built without an image and rebuilt when updateResults()
            // receives one.
            buildDetails();
            Vector providers = car.getSegments();
            int siz = providers.size();
            for (int i = 0; i < siz; i++) {
                String btName;
                /* Create a book button for each provider */
                CarInfo prov = (CarInfo) providers.elementAt(i);
                // Button labels follow the same rule as the hotel screen: "Book Now" for a single
                // provider, otherwise the provider key.
                if (siz == 1) {
                    btName = "Book Now";
                } else {
                    btName = prov.getKey();
                }
                this.getDialog().addCommand(new ParamButton(this, btName,
                        2, prov));
            }
        }
    }

    public final void startSearch(String rootURL, String session,
            String currency, String code) {
        carRequest = new ProviderDetailScreen(rootURL, session,
                currency, code);
        carRequest.showDialog(backCommand, this);
    }

    public final void actionPerformed(ActionEvent ae) {
        MenuCommand command = ae.getCommand();

        switch (command.getCommandType()) {
            case 0:
                // Back does nothing here unless a provider screen was opened.
                if (carRequest != null) {

                    carRequest.releaseMemory();
                    getDialog().show();
                }
                break;
        }

    }
}
