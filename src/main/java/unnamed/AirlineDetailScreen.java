/*
 * Builds a vertical detail form for one airline and offers static helpers that hand a phone or web
 * URL to the device. attachForm reads the airline's name, passenger text, phone and website, trims
 * the website to its host part, and adds a call section (only for phone strings longer than four
 * characters), a website section and the passenger text. callAirline and openWebsite read the
 * phoneNumber and websiteUrl fields that attachForm sets, so they must run after it. The airline
 * given to the constructor must be non-null by the time attachForm runs, since every field is read
 * from it.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import com.pelratra.ui.KayakTravelApp;

import javax.microedition.io.ConnectionNotFoundException;

public final class AirlineDetailScreen extends DialogScreen implements
		ActionHandler {

	private Label passengersItem = null;
	private Label websiteItem = null;
	private String phoneNumber = null;
	private String websiteUrl = null;
	private IconButton callButton = null;
	private IconButton websiteButton = null;
	private Airline airline = null;
	/**
	 * Shared by the passenger label and the "View Online" label so both render with one font.
	 */
	private Font textStyle = Font.createNative(0, 1, 0);

	static {
		new MenuCommand("Back", 0);
	}

	public AirlineDetailScreen(Airline airline) {
		
		this.airline = airline;
		if (airline == null) {
			return;
		}
	}
	public String getTitle() {
		return "Airline Detail";
	}

	protected void attachForm(Container f) {
		
		f.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		f.setTitle(airline.getName());
		passengersItem = new Label(airline.getPassengers());
		passengersItem.getStyle().setFont(textStyle);
		passengersItem.getStyle().setPadding(0, 0, 0, 0);
		passengersItem.getStyle().setPadding(0, 0, 0, 0);
		
		websiteItem = new Label("View Online");
		websiteItem.getStyle().setFont(textStyle);
		websiteItem.getStyle().setPadding(0, 0, 0, 0);
		websiteItem.getStyle().setPadding(0, 0, 0, 0);

		// The phone number comes from getPhone and the site from getWebsite.
		phoneNumber = airline.getPhone();

		// getWebsite must return non-null; indexOf on the next line is called on it directly.
		String website = airline.getWebsite();
		// Keeps only the text before the first '/' after any scheme, e.g. "host/page" becomes "host"
		// and "http://host/page" becomes "http://host". A '/' at index 0 leaves the string unchanged.
		int hostStart = website.indexOf("://") < 0 ? 0 : website.indexOf("://") + 3;
		if (website.indexOf('/', hostStart) > 0) {
			website = website.substring(0, website.indexOf('/', hostStart));
		}
		websiteUrl = website;

		f.setTitle(airline.getName());

		callButton = new IconButton(phoneNumber);
		callButton.setAlignment(4);
		callButton.setStyleName("btn");
		
		websiteButton = new IconButton(websiteUrl);
		websiteButton.setAlignment(4);
		websiteButton.setStyleName("btn");


		callButton.addListener(new ApplyFilterAction(this));
		websiteButton.addListener(new ClearBrandFilterAction(this));

		// Also requires a non-null phone; "1234" (length 4) hides the call section, "18005551234"
		// shows it.
		if (phoneNumber.length() > 4) {
			// An empty label adds a blank row that separates this section in the vertical layout.
			f.add(new Label());
			f.add(new Label("Call"));
			f.add(callButton);
		}

		f.add(new Label());
		f.add(websiteItem);
		f.add(websiteButton);
		// The caption comes right before passengersItem, so the two must stay in this order.
		Label searchesLabel = new Label("Kayak searches this week");
		searchesLabel.setVisible(true);
		f.add(searchesLabel);
		f.add(passengersItem);
                // Logged on every attachForm call, so each time the form is rebuilt counts as a
                // view.
                Analytics.logEvent("Airline Detail");
                
	}

	public void actionPerformed(ActionEvent ae) {
		
	}

	static void callAirline(AirlineDetailScreen screen) {

		try {
			// Concatenates the stored number, e.g. "tel:18005551234"; platformRequest asks the
			// device to handle the URL.
			KayakTravelApp.midlet.platformRequest("tel:" + screen.phoneNumber);
		} catch (ConnectionNotFoundException cnfe) {
			new MessageDialog("Error", "Connection not found.");
		}
	}

	static void openWebsite(AirlineDetailScreen screen) {

		try {
			if (screen.websiteUrl.indexOf("http:") < 0) {
				screen.websiteUrl = "http://" + screen.websiteUrl;
			}
			KayakTravelApp.midlet.platformRequest(screen.websiteUrl);
		} catch (ConnectionNotFoundException cnfe) {
			new MessageDialog("Error", "Connection not found.");
		}
	}
}
