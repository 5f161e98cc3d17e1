package unnamed;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;
import com.pelratra.ui.MessageDialog;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Detail dialog for one provider: shows name and description, a call button when the phone number
 * is long enough, and always a link to the website.
 */
public final class ProviderDetailScreen extends DialogScreen implements ActionHandler  {

    private Label nameLabel = null;

    private Label descriptionLabel = null;

    private String phoneNumber = null;

    private String websiteUrl = null;

    private IconButton callCommand = null;

    private IconButton viewOnlineCommand = null;

    private String providerName;

    private String description;

    static {
        // Built only for its side effect in the static initializer; the instance is not kept.
        new MenuCommand("Back", 0);
    }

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
     * Components are added top to bottom in order, since BoxLayout is given axis 2 here.
     */
    protected final void attachForm(Container dialog) {
        BoxLayout boxLayout = new BoxLayout(2);
        dialog.setLayout(boxLayout);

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

        // The button text is the raw phone number, so it must be non-null before attachForm runs.
        callCommand = new IconButton(phoneNumber);
        callCommand.setAlignment(4);
        callCommand.setStyleName("btn");

        viewOnlineCommand = new IconButton("View Online");
        viewOnlineCommand.setAlignment(4);
        viewOnlineCommand.setStyleName("btn");

        callCommand.addListener(new PrimaryActionListener(this));
        viewOnlineCommand.addListener(new SecondaryActionListener(this));

        // Numbers of four characters or fewer get no call row. A null phone number throws here.
        if (phoneNumber.length() > 4) {
            dialog.add(new Label());
            Label no = new Label("Call");
            no.setAlignment(4);
            dialog.add(no);
            dialog.add(callCommand);
        }

        dialog.add(new Label());
        dialog.add(viewOnlineCommand);
    }

    /**
     * Does nothing; the button actions go through PrimaryActionListener and SecondaryActionListener instead.
     */
    public final void actionPerformed(ActionEvent event) {

    }

    /**
     * Dials the provider's phone number.
     */
    static void callProvider(ProviderDetailScreen self) {
        try {
                // The "tel:" scheme lets the platform dial; a failure shows a dialog instead of
                // propagating.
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
            // Overwrites the stored URL with the built one, so a second tap passes the already
            // built value through buildUrl again.
            self.websiteUrl = AppUtils.buildUrl(self.websiteUrl);
            AppUtils.logDebug("------------  " + self.websiteUrl);
            KayakTravelApp.midlet.platformRequest(self.websiteUrl);
        } catch (ConnectionNotFoundException ex) {
            new MessageDialog("Error", "Connection not found.");
        }
    }

}
