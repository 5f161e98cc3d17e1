/*
 * Shows the details of one flight trip. attachForm first fills the dialog with an animation and a
 * wait message, and updateResults later replaces them with a heading per leg. Each segment then
 * gets its airline logo and name, flight number, times, airports, an info line, any alert and any
 * layover, and one book command is added per provider. showProvider opens a provider screen with
 * the back command of type 0, which actionPerformed handles by releasing that screen and showing
 * this dialog again. The static backCommand and instance are set by the constructor and
 * getInstance and cleared by releaseMemory.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public final class TripDetailScreen extends DialogScreen implements ResultListener, ActionHandler {
	private ProviderDetailScreen providerScreen = null;
	private TripInfo tripInfo = null;
	private Label waitLabel = null;
	private Label animationLabel;
	private Font boldFont = Font.createNative(0, 1, 8);
	private Font plainFont = Font.createNative(0, 0, 8);
	
	/**
	 * Shared by all instances; each constructor call replaces it, and releaseMemory sets it to
	 * null.
	 */
	private static MenuCommand backCommand = null;
	private static TripDetailScreen instance = null;
	
	public final String getTitle() {
		return "Flight Detail";
	}
	
	public static TripDetailScreen getInstance() {
		// Builds a new screen on every call and replaces the static reference; no earlier instance
		// is reused.
		instance = new TripDetailScreen();		
		return instance;
	}
	
	public final void releaseMemory() {
		super.releaseMemory();
		getDialog().removeAll();
		providerScreen = null;
		tripInfo = null;
		waitLabel = null;
		animationLabel = null;
		backCommand = null;
		boldFont = null;
		plainFont = null;
		instance = null;
	}
	
	private TripDetailScreen() {		
		backCommand = new MenuCommand("Back", 0);
	}
			
	protected final void attachForm(Container layout) {		
		layout.setLayout( new BoxLayout(BoxLayout.Y_AXIS) );
		layout.removeAll();
		// adding animation
		animationLabel = new Label(KayakTravelApp.getResource(Analytics.resourcesPath).getImage("detailAnimation.gif"));
		layout.add(animationLabel);
		// adding wait label
		waitLabel = new Label("Please wait while we fetch the details for the flight you selected....");
		// Hinted to the full height reported by EventDispatcher, so the message fills the screen
		// below the animation.
		waitLabel.setHeightHint(EventDispatcher.getInstance().getHeight());
		waitLabel.setStyleName("footer");
		waitLabel.setAlignment(1);		
		waitLabel.setEnabled(true);
		waitLabel.getStyle().setPadding(0, 0, 0, 0);			
		layout.add(waitLabel);	
		layout.getStyle().setPadding(0, 0, 0, 0);
	}
	
	public void showError(String str) { }
	
	/**
	 * Expects a TripInfo at index 0, and an empty vector throws. The outbound leg is labelled
	 * Depart, and the return leg, when there is one, Return.
	 */
	public void updateResults(Vector vector) {
		tripInfo = (TripInfo) vector.elementAt(0);
		Container contentLayout = getDialog();
		// Clears the animation and wait message added by attachForm before the details go in.
		contentLayout.removeAll();			
		contentLayout.setScrollable(true);
				
		AirlineDirectory.getLoadedInstance().getAirline(tripInfo.getArrival().getAirlineCode());
		Label uiLabel, uiLabel2; // label for text
		uiLabel = new Label("Depart - " + tripInfo.getArrival().getCreatedText());
		uiLabel.getStyle().setFont(boldFont);
		uiLabel.getStyle().setFgColor(0xFF3333);
		uiLabel2 = null;
		if (tripInfo.getDeparture() != null) {
			uiLabel2 = new Label("Return - " + tripInfo.getDeparture().getCreatedText());
			uiLabel2.getStyle().setFont(boldFont);
			uiLabel2.getStyle().setFgColor(0xFF3333);
		}
		Vector legs = new Vector();
		legs.addElement(tripInfo.getArrival());
		if (tripInfo.getDeparture() != null) {
			legs.addElement(tripInfo.getDeparture());			
		}
		TripLeg leg;
		Vector segments;
		// Index 0 is the outbound leg and gets uiLabel; index 1, present only when there is a
		// return, gets uiLabel2.
		for (int i = 0; i < legs.size(); i ++) {
			leg = (TripLeg) legs.elementAt(i);
			if (i == 0)
				contentLayout.add(uiLabel);
			else
				contentLayout.add(uiLabel2);
			segments = leg.getSegments();						
			// Fetched once per leg; maps an airline code to the display name shown in each
			// segment's label.
			Hashtable airlineNames = FlightSearchController.getInstance().getGroup(AppConfig.airlinesTag);			
			for (int j = 0; null != segments && j < segments.size(); j++) {
				FlightSegment segment = (FlightSegment) segments.elementAt(j);
				BoxLayout uiLayout = new BoxLayout(BoxLayout.X_AXIS);
				Panel uiPanel = new Panel(uiLayout);
				Bitmap img = null;					
				try {
					String airlineCode = segment.getAirlineCode();
					// A code shorter than two characters, or a missing image, leaves the segment
					// with only the airline name and no logo.
					if (airlineCode != null && airlineCode.length() > 1) {
						img = Bitmap.fromResource("/airlines/" + airlineCode + ".png");
					}
				}
				catch (IOException e) {
					img = null;
				}
				if (null != img) {
					Label logoLabel = new Label(""); // label for image
					logoLabel.setIcon(img);					
					uiPanel.add(logoLabel);					
				}
				
				uiLabel = new Label((String) airlineNames.get(segment.getAirlineCode()));
				uiLabel.getStyle().setFont(plainFont);
				uiLabel.getStyle().setFgColor(0xFF3333);
								
				uiPanel.add(uiLabel);
				contentLayout.add(uiPanel);									
				
				uiLabel = new Label("Flight " + segment.getFlightNumber());
				uiLabel.getStyle().setFont(plainFont);				
				contentLayout.add(uiLabel);
								
				uiLabel = new Label("Departs: " + segment.getDepartDate());
				uiLabel.getStyle().setFont(plainFont);					
				contentLayout.add(uiLabel);
				
				uiLabel = new Label(segment.getOriginName());
				uiLabel.getStyle().setFont(plainFont);					
				contentLayout.add(uiLabel);
								
				uiLabel = new Label("Arrives: " + segment.getArriveDate());
				uiLabel.getStyle().setFont(plainFont);					
				contentLayout.add(uiLabel);
											
				uiLabel = new Label(segment.getDestinationName());
				uiLabel.getStyle().setFont(plainFont);					
				contentLayout.add(uiLabel);
				// Pieces are joined with " | ": a cabin followed by equipment and duration reads
				// as cabin | equipment | duration, with the fare code and seats remaining appended
				// the same way when present.
				String info = segment.getCabin();						
				if (segment.getEquipment() != null)
					info += " | " + segment.getEquipment();
				if (segment.getDuration() != null)
					info += " | " + segment.getDuration();
				if (segment.getFareCode() != null)
					info += " | Farecode " + segment.getFareCode();
				if (segment.getSeatsRemaining() != null)	{										
					info += " | " + segment.getSeatsRemaining() + " seats remaining.";
				}												
				// The empty label is a spacer placed before the info line.
				Label labelCon = new Label("");
				labelCon.getStyle().setFont(plainFont);
				Label labelCon2 = new Label(info);
				labelCon2.getStyle().setFont(plainFont);
				if (null != info && !info.equals("")) {					
					contentLayout.add(labelCon);
					contentLayout.add(labelCon2);
				}
				
				if (segment.getAlert() != null) {
					Panel panel;
					labelCon = new Label("");
					labelCon.getStyle().setFont(plainFont);
					labelCon2 = new Label(segment.getAlert());
					labelCon2.getStyle().setFont(plainFont);
					String htmlText = new String(segment.getAlert());
					// A FlowLayout panel is made only when the alert contains a <b> tag; otherwise
					// the whole alert is shown in one label.
					if (htmlText.indexOf("<b>") >= 0)
						panel = new Panel(new FlowLayout());
					else
						panel = null;
					// split the text into plain and bold pieces
					while (htmlText.indexOf("<b>") >= 0) {
						try {
							if (htmlText.indexOf("<b>") != 0) {
								Label piece = new Label(htmlText.substring(0, htmlText.indexOf("<b>")));
								piece.getStyle().setFont(plainFont);
								panel.add(piece);
								htmlText = htmlText.substring(htmlText.indexOf("<b>"));
							}
							if (htmlText.indexOf("</b>") >= 0) {
								Label piece = new Label(htmlText.substring(htmlText.indexOf("<b>") + 3, htmlText.indexOf("</b>")));
								piece.getStyle().setFont(plainFont);
								panel.add(piece);
								// Cuts out the tag pair and its contents, keeping the text before
								// and after them.
								htmlText = htmlText.substring(0, htmlText.indexOf("<b>")) + htmlText.substring(htmlText.indexOf("</b>") + 4);
							}
							else
								htmlText = htmlText.substring(3); // a "<b>" left open is dropped, its text kept as plain text
						}
						catch (Exception exc) { }
					}
					// the plain text after the last bold piece
					if (panel != null && htmlText.length() > 0) {
						Label piece = new Label(htmlText);
						piece.getStyle().setFont(plainFont);
						panel.add(piece);
					}
					contentLayout.add(labelCon);
					if (panel == null)
						contentLayout.add(labelCon2);
					else
						contentLayout.add(panel);
				}
				// Shown only when both the layover airport and the layover time are present.
				if (segment.getLayoverTime() != null && segment.getLayoverAirport() != null) {				
					labelCon = new Label("");
					labelCon.getStyle().setFont(plainFont);
					String layOverDetail = "Layover in " + segment.getLayoverAirport() + " for " + segment.getLayoverTime();
					labelCon2 = new Label(layOverDetail);					
					labelCon2.getStyle().setFont(plainFont);				
					contentLayout.add(labelCon);
					contentLayout.add(labelCon2);
				}
			}
		}
		legs.removeAllElements();	
		/* adding a book command for each provider */			
		addBookButtons();
				
		contentLayout.revalidate();
	}

	private void addBookButtons() {
		Vector providers = tripInfo.getProviders();
		int size = providers.size();			
		for (int i = 0; i < size ; i ++) {
			FlightProvider provider = (FlightProvider) providers.elementAt(i);			
			// A single provider gets the generic title; with several, each command is named after
			// its provider. Every command has type 2.
			String title = size == 1 ? "Book Now" : provider.getName();				
			getDialog().addCommand(new ResultActionListener(this, title, 2, provider));
		}			
	}
	
	public final void showProvider(String provider, String price, String phone, String url) {
		providerScreen = new ProviderDetailScreen(provider, price, phone, url);
		// Passes the type 0 back command, so returning from the provider screen arrives in
		// actionPerformed below.
		providerScreen.showDialog(backCommand, this);
	}
		
	public final void actionPerformed(ActionEvent e) {
		MenuCommand c = e.getCommand();
		switch (c.getCommandType()) {
			// Frees the provider screen and shows this dialog again; other command types are
			// ignored here.
			case 0: // going back from provider detail screen			
				if (null != providerScreen) {
					providerScreen.releaseMemory();
					getDialog().show(); 
				}
				break;
			default: 
				break;
		}
	}
}
