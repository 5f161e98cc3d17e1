package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import com.pelratra.ui.KayakTravelApp;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Detail screen for one airline, with a name label, a call button and a website button.
 */
public final class FilterController extends DialogScreen implements
		ActionHandler {

	private Label nameItem = null;
	private Label websiteItem = null;
	private String phoneNumber = null;
	private String websiteUrl = null;
	private IconButton callButton = null;
	private IconButton websiteButton = null;
	private Airline airline = null;
	private Insets textStyle = Insets.createNative(0, 1, 0);

	static {
		new MenuCommand("Back", 0);
	}

	/**
	 * A null airline is stored as is. attachForm dereferences it, so this screen must not be
	 * attached without an airline.
	 */
	public FilterController(Airline dealer) {
		
		this.airline = dealer;
		if (airline == null) {
			return;
		}
	}
	public String getTitle() {
		return "Airline Detail";
	}

	protected void attachForm(Container f) {
		
		f.setLayout(new BoxLayout(2));
		f.setTitle(airline.getName());
		nameItem = new Label(airline.getPassengers());
		nameItem.getStyle().setFont(textStyle);
		nameItem.getStyle().setPadding(0, 0, 0, 0);
		nameItem.getStyle().setPadding(0, 0, 0, 0);
		
		websiteItem = new Label("View Online");
		websiteItem.getStyle().setFont(textStyle);
		websiteItem.getStyle().setPadding(0, 0, 0, 0);
		websiteItem.getStyle().setPadding(0, 0, 0, 0);

		// The phone number comes from getPhone and the site from getWebsite.
		phoneNumber = airline.getPhone();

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

		// The call section appears only when the number is longer than 4 characters.
		if (phoneNumber.length() > 4) {
			f.add(new Label());
			f.add(new Label("Call"));
			f.add(callButton);
		}

		f.add(new Label());
		f.add(websiteItem);
		f.add(websiteButton);
		Label searchesLabel = new Label("Kayak searches this week");
		searchesLabel.setVisible(true);
		f.add(searchesLabel);
		Label nameLabel = nameItem;
		f.add(nameLabel);
                Analytics.logEvent("Airline Detail");
                
	}

	public void actionPerformed(ActionEvent ae) {
		
	}

	/**
	 * Dials through platformRequest with the tel: scheme. If no handler is found, an error dialog
	 * is shown.
	 */
	static void callAirline(FilterController dw) {

		final FilterController target = dw;
		try {
			KayakTravelApp.midlet.platformRequest("tel:" + target.phoneNumber);
		} catch (ConnectionNotFoundException cnfe) {
			new MessageDialog("Error", "Connection not found.");
		}
	}

	static void openWebsite(FilterController dw) {

		final FilterController target = dw;
		try {
			if (target.websiteUrl.indexOf("http:") < 0) {
				target.websiteUrl = "http://" + target.websiteUrl;
			}
			KayakTravelApp.midlet.platformRequest(target.websiteUrl);
		} catch (ConnectionNotFoundException cnfe) {
			new MessageDialog("Error", "Connection not found.");
		}
	}
}
