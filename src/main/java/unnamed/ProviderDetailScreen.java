/*
 * Shows one provider's name and description, stacked vertically above the action buttons. A Call
 * button appears when the phone number is longer than four characters, and a View Online button
 * always appears. The buttons' listener classes call the static callProvider and openWebsite.
 * These hand tel: and web URLs to the platform through platformRequest and report a
 * ConnectionNotFoundException in a message dialog.
 */
package unnamed;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;
import com.pelratra.ui.MessageDialog;

import javax.microedition.io.ConnectionNotFoundException;

public final class ProviderDetailScreen extends DialogScreen implements ActionHandler  {

    private Label nameLabel = null;

    private Label descriptionLabel = null;

    private String phoneNumber = null;

    private String websiteUrl = null;

    private IconButton callButton = null;

    private IconButton viewOnlineButton = null;

    private String providerName;

    private String description;

    static {
        new MenuCommand("Back", 0);
    }

    /**
     * Values are only stored here, and the components are built later in attachForm. phoneNumber
     * must not be null by then, since its length is read.
     */
    public ProviderDetailScreen(String name, String description, String phoneNumber, String websiteUrl) {
        this.providerName = name;
        this.description = description;
        this.phoneNumber = phoneNumber;
        this.websiteUrl = websiteUrl;
    }

    public final String getTitle() {
        return "Provider";
    }

    /**
     * Components are added top to bottom in order, since the BoxLayout runs along Y_AXIS here.
     */
    protected final void attachForm(Container dialog) {
        dialog.setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        nameLabel = new Label(providerName);
        nameLabel.setStyleName("SearchResultBold");
        nameLabel.getStyle().setPadding(0,0,0,0);
        nameLabel.getStyle().setPadding(0,0,0,0);

        descriptionLabel = new Label(description);
        descriptionLabel.setStyleName("SearchResultBold");
        descriptionLabel.getStyle().setPadding(0,0,0,0);
        descriptionLabel.getStyle().setPadding(0,0,0,0);

        dialog.add(nameLabel);
        dialog.add(descriptionLabel);

        callButton = new IconButton(phoneNumber);
        callButton.setAlignment(4);
        callButton.setStyleName("btn");

        viewOnlineButton = new IconButton("View Online");
        viewOnlineButton.setAlignment(4);
        viewOnlineButton.setStyleName("btn");

        callButton.addListener(new ProviderCallListener(this));
        viewOnlineButton.addListener(new ProviderWebsiteListener(this));

        // An empty string or a short number hides the call section. The call button is still built
        // and wired either way.
        if (phoneNumber.length() > 4) {
            dialog.add(new Label());
            Label callLabel = new Label("Call");
            callLabel.setAlignment(4);
            dialog.add(callLabel);
            dialog.add(callButton);
        }

        dialog.add(new Label());
        dialog.add(viewOnlineButton);
    }

    /**
     * Does nothing; the button actions go through ProviderCallListener and ProviderWebsiteListener instead.
     */
    public final void actionPerformed(ActionEvent event) {

    }

    /**
     * Dials the provider's phone number.
     */
    static void callProvider(ProviderDetailScreen self) {
        // MIDP's platformRequest hands the tel: URL to the device. It throws
        // ConnectionNotFoundException if the platform cannot handle it.
        try {
                KayakTravelApp.midlet.platformRequest("tel:" + self.phoneNumber);
        } catch (ConnectionNotFoundException ex) {
                new MessageDialog("Error", "Connection not found.");
        }
    }

    /**
     * Opens the provider's website.
     */
    static void openWebsite(ProviderDetailScreen self) {
        try {
            // The converted address replaces the stored one, so a second tap passes the already
            // converted value into buildUrl again.
            self.websiteUrl = AppUtils.buildUrl(self.websiteUrl);
            AppUtils.logDebug("------------  " + self.websiteUrl);
            KayakTravelApp.midlet.platformRequest(self.websiteUrl);
        } catch (ConnectionNotFoundException ex) {
            new MessageDialog("Error", "Connection not found.");
        }
    }

}
