/*
 * Shows one rental car. attachForm reports the car to the car search controller, lays out its
 * make, price, class, agency, fuel figure and features, and adds one booking command per provider.
 * When an image stream arrives through updateResults, the layout is rebuilt with the picture.
 * startSearch opens a provider screen that uses this screen's Back command, and actionPerformed
 * brings this dialog back when Back is chosen. setCar must be called before the dialog is
 * attached, or the dialog stays empty.
 */
package unnamed;

import com.pelratra.ui.DialogScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Detail screen for one CarRecord, built from the car's fields and its providers.
 */
public final class CarDetailScreen extends DialogScreen implements ResultListener, ActionHandler {
    /**
     * Set by startSearch; Back uses it to tell whether there is a provider screen to release.
     */
    private ProviderDetailScreen providerScreen = null;
    /**
     * Static, but every constructor call replaces it, so all instances share the most recently
     * created command.
     */
    private static MenuCommand backCommand = null;
    private static CarDetailScreen instance = null;
    private CarRecord car = null;
    private Bitmap carImage = null;
    private Font labelFont = Font.createNative(0, 1, 0);
    private Font valueFont = Font.createNative(0, 0, 8);

    /**
     * Creates a new screen on every call and overwrites the static instance; an earlier screen is
     * never reused.
     */
    public static CarDetailScreen getInstance() {
        return instance = new CarDetailScreen();
    }

    public CarDetailScreen() {
        backCommand = new MenuCommand("Back", 0);
    }

    /**
     * Clears the dialog and nulls every field, including the static command and instance, so a new
     * screen has to be obtained from getInstance.
     */
    public final void releaseMemory() {
        super.releaseMemory();
        getDialog().removeAll();
        carImage = null;
        backCommand = null;
        car = null;
        labelFont = null;
        valueFont = null;
        providerScreen = null;
        instance = null;
    }

    public final void setCar(CarRecord car) {
        this.car = car;
    }

    /**
     * Builds one panel in a fixed order: make with daily price, class, optional image, agency
     * name, address, city, a Features heading, then one line with the fuel figure and the
     * features. The panel is added to the dialog's centre, so callers clear the dialog first to
     * avoid a second copy.
     */
    private void buildDetails() {
        BoxLayout box = new BoxLayout(2);
        Panel outer = new Panel(box);
        Label label;

        label = new Label("");
        label.setText(car.getMake() + " - " +
                car.getPriceText() + "/day");
        label.getStyle().setFont(labelFont);
        label.getStyle().setTransparency(0);
        label.getStyle().setPadding(0x2, 0, 0, 0);
        outer.add(label);
        label = new Label("");
        label.setText(car.getCarClass());
        label.getStyle().setTransparency(0);
        label.getStyle().setPadding(0x2, 0, 0, 0);
        label.getStyle().setFont(valueFont);
        outer.add(label);
        // The image exists only after updateResults has loaded it, so the first build from
        // attachForm leaves it out.
        if (carImage != null) {
            label = new Label();
            label.setIcon(carImage);
            outer.add(label);
        }

        label = new Label("");
        label.setText(car.getAgencyName());
        label.getStyle().setFont(labelFont);
        label.getStyle().setTransparency(0);
        label.getStyle().setPadding(0x2, 0, 0, 0);
        outer.add(label);

        label = new Label("");
        label.setText(car.getAgencyAddress());
        label.getStyle().setTransparency(0);
        label.getStyle().setPadding(0x2, 0, 0, 0);
        label.getStyle().setFont(valueFont);
        outer.add(label);

        label = new Label("");
        label.setText(car.getAgencyCity());
        label.getStyle().setTransparency(0);
        label.getStyle().setPadding(0x2, 0, 0, 0);
        label.getStyle().setFont(valueFont);
        outer.add(label);
        
        label = new Label("Features");
        label.getStyle().setTransparency(0);
        label.getStyle().setFont(labelFont);
        label.getStyle().setPadding(0x2, 0, 0, 0);
        outer.add(label);
        
        label = new Label("");
        String str;
        
        // For example, a UK host with 30 mpg gives "36.0 MPG". Elsewhere, 25 mpg gives
        // 100/(0.4251*25) ≈ 9.4 "l/100km", and a mileage below 0.01 gives "All".
        if (AppConfig.defaultSite.getHost().equals("kayak.co.uk")) {
            str = AppUtils.round(car.getMpg() * 1.2, 1) + " MPG";
        } else if (car.getMpg() < 0.01) {
            str = "All";
        } else {
            str = AppUtils.round(100.0 / (0.4251 * car.getMpg()), 1) + " l/100km";
        }
        // str is never empty here, so each feature found in the car's features is preceded by ", ".
        if (car.getFeatures().indexOf("Automatic transmission") >=0) {
            str += (str.length() > 0 ? ", " : "") + "Automatic transmission";
        }
        // Each check is a substring search on the features text, so any longer feature text that
        // contains one of these phrases also matches.
        if (car.getFeatures().indexOf("A/C") >= 0) {
            str += (str.length() > 0 ? ", " : "") + "A/C";
        }
        if (car.getFeatures().indexOf("2/4 doors") >= 0) {
            str += (str.length() > 0 ? ", " : "") + "2/4 doors";
        }
        if (car.getFeatures().indexOf("Unlimited miles") >= 0) {
            str += (str.length() > 0 ? ", " : "") + "Unlimited miles";
        }
        if (car.getFeatures().indexOf("Hybrid") >= 0) {
            str += (str.length() > 0 ? ", " : "") + "Hybrid";
        }
        label.setText(str);
        label.getStyle().setTransparency(0);
        
        label.getStyle().setPadding(0x2, 0, 0, 0);
        label.getStyle().setFont(valueFont);
        outer.add(label);
        
        getDialog().add("Center", outer);
        // Lays the dialog out again, which matters when the panel is rebuilt by updateResults
        // after the screen is already showing.
        getDialog().revalidate();
    }

    public final void showError(String message) {
    }

    /**
     * Expects an InputStream at index 0. It loads the image, closes the stream and rebuilds the
     * layout from scratch. An empty vector changes nothing. If loading or closing throws an
     * IOException, the image is dropped and the current layout is left as it was.
     */
    public final void updateResults(Vector results) {
        if (results.size() > 0) {
            try {
                InputStream stream =
                        (InputStream) results.elementAt(0);
                carImage = Bitmap.load(stream);
                stream.close();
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

    /**
     * Runs when the dialog is attached. It uses a scrolling border layout so that the centre panel
     * from buildDetails fills the dialog.
     */
    protected final void attachForm(Container cnt) {
        cnt.setLayout(new BorderLayout());
        cnt.setScrollable(true);
        if (car != null) {
            CarSearchController.getInstance().selectItem(car);
            buildDetails();
            Vector providers = car.getProviders();
            int count = providers.size();
            for (int i = 0; i < count; i++) {
                String commandLabel;
                /* Create a book button for each provider */
                CarProvider provider = (CarProvider) providers.elementAt(i);
                // Button labels follow the same rule as the hotel screen: "Book Now" for a single
                // provider, otherwise the provider name.
                if (count == 1) {
                    commandLabel = "Book Now";
                } else {
                    commandLabel = provider.getName();
                }
                // Type 2 keeps these commands out of this screen's actionPerformed, which handles
                // only type 0.
                this.getDialog().addCommand(new CarBookCommand(this, commandLabel,
                        2, provider));
            }
        }
    }

    /**
     * Replaces any earlier provider screen reference and shows the new screen with the shared Back
     * command and this screen as its handler.
     */
    public final void startSearch(String name, String priceText,
            String phone, String websiteUrl) {
        providerScreen = new ProviderDetailScreen(name, priceText,
                phone, websiteUrl);
        providerScreen.showDialog(backCommand, this);
    }

    /**
     * Back from a provider screen releases that screen and shows this dialog again. With no
     * provider screen open, Back does nothing here.
     */
    public final void actionPerformed(ActionEvent ae) {
        MenuCommand command = ae.getCommand();

        switch (command.getCommandType()) {
            case 0:
                if (providerScreen != null) {

                    providerScreen.releaseMemory();
                    getDialog().show();
                }
                break;
        }

    }
}
