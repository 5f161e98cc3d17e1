package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Shows a wait animation until updateResults replaces it with the trip's legs, segments and one
 * book command per provider.
 */
public final class FlightDetailScreen2 extends DialogScreen implements CommandListener2, ActionHandler {
	private ProviderDetailScreen providerScreen = null;
	private TripInfo tripInfo = null;
	private Label waitLabel = null;
	private Label animationLabel;
	private Insets boldFont = Insets.createNative(0, 1, 8);
	private Insets plainFont = Insets.createNative(0, 0, 8);
	
	private static MenuCommand backCommand = null;
	private static FlightDetailScreen2 instance = null;
	
	public final String getTitle() {
		return "Flight Detail";
	}
	
	/**
	 * Creates a new screen on every call and replaces the static reference.
	 */
	public static FlightDetailScreen2 getInstance() {
		instance = new FlightDetailScreen2();		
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
	
	/**
	 * Each new screen replaces the shared static back command. Its type 0 is what actionPerformed
	 * handles.
	 */
	private FlightDetailScreen2() {		
		backCommand = new MenuCommand("Back", 0);
	}
			
	/**
	 * Placeholder content, removed by updateResults.
	 */
	protected final void attachForm(Container layout) {		
		layout.setLayout( new BoxLayout(2) );
		layout.removeAll();
		// adding animation
		animationLabel = new Label(KayakTravelApp.getResource(Analytics.resourcesPath).getImage("detailAnimation.gif"));
		layout.add(animationLabel);
		// adding wait label
		waitLabel = new Label("Please wait while we fetch the details for the flight you selected....");
		waitLabel.setHeightHint(EventDispatcher.getInstance().getDepth());
		waitLabel.setStyleName("footer");
		waitLabel.setAlignment(1);		
		waitLabel.setEnabled(true);
		waitLabel.getStyle().setPadding(0, 0, 0, 0);			
		layout.add(waitLabel);	
		layout.getStyle().setPadding(0, 0, 0, 0);
	}
	
	public void showError(String str) { }
	
	/**
	 * Expects a TripInfo at index 0, and an empty vector throws. getArrival() supplies the leg
	 * labelled Depart, and getDeparture(), when not null, supplies the Return leg.
	 */
	public void updateResults(Vector vector) {
		tripInfo = (TripInfo) vector.elementAt(0);
		FlightDetailScreen2 flightDetail = this;				
		Container contentLayout = flightDetail.getDialog();
		contentLayout.removeAll();			
		contentLayout.setScrollable(true);
				
		AirlineDirectory.getLoadedInstance().getAirline(flightDetail.tripInfo.getArrival().getName());
		Label uiLabel, uiLabel2; // label for text
		uiLabel = new Label("Depart - " + flightDetail.tripInfo.getArrival().getCreatedText());
		uiLabel.getStyle().setFont(flightDetail.boldFont);
		uiLabel.getStyle().setFgColor(0xFF3333);
		uiLabel2 = null;
		if (flightDetail.tripInfo.getDeparture() != null) {
			uiLabel2 = new Label("Return - " + flightDetail.tripInfo.getDeparture().getCreatedText());
			uiLabel2.getStyle().setFont(flightDetail.boldFont);
			uiLabel2.getStyle().setFgColor(0xFF3333);
		}
		Vector places = new Vector();
		places.addElement(flightDetail.tripInfo.getArrival());
		if (flightDetail.tripInfo.getDeparture() != null) {
			places.addElement(flightDetail.tripInfo.getDeparture());			
		}
		Place place;
		Vector flightleg;
		// When i > 0 the departure exists, so uiLabel2 is not null there.
		for (int i = 0; i < places.size(); i ++) {
			place = (Place) places.elementAt(i);
			if (i == 0)
				contentLayout.add(uiLabel);
			else
				contentLayout.add(uiLabel2);
			flightleg = place.getChildren();						
			Hashtable airlineNames = FlightSearchController.getInstance().getGroup(AppConfig.airlinesTag);			
			for (int j = 0; null != flightleg && j < flightleg.size(); j++) {
				FlightSearchParams flightSegments = (FlightSearchParams) flightleg.elementAt(j);
				BoxLayout uiLayout = new BoxLayout(1);
				Panel2 uiPanel = new Panel2(uiLayout);
				Bitmap img = null;					
				try {
					String destGUID = flightSegments.getFromAirport();
					if (destGUID != null && destGUID.length() > 1) {
						img = Bitmap.fromResource("/airlines/" + destGUID + ".png");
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
				
				uiLabel = new Label((String) airlineNames.get(flightSegments.getFromAirport()));
				uiLabel.getStyle().setFont(flightDetail.plainFont);
				uiLabel.getStyle().setFgColor(0xFF3333);
								
				uiPanel.add(uiLabel);
				contentLayout.add(uiPanel);									
				
				uiLabel = new Label("Flight " + flightSegments.getSortOrder());
				uiLabel.getStyle().setFont(plainFont);				
				contentLayout.add(uiLabel);
								
				uiLabel = new Label("Departs: " + flightSegments.getDepartDate());
				uiLabel.getStyle().setFont(plainFont);					
				contentLayout.add(uiLabel);
				
				uiLabel = new Label(flightSegments.getCurrency());
				uiLabel.getStyle().setFont(plainFont);					
				contentLayout.add(uiLabel);
								
				uiLabel = new Label("Arrives: " + flightSegments.getReturnDate());
				uiLabel.getStyle().setFont(plainFont);					
				contentLayout.add(uiLabel);
											
				uiLabel = new Label(flightSegments.getSearchId());
				uiLabel.getStyle().setFont(plainFont);					
				contentLayout.add(uiLabel);
				// Optional details are joined with " | ", and the pair of labels is added only if
				// the result is non-empty.
				String info = flightSegments.getSessionId();						
				if (flightSegments.getInfants() != null)
					info += " | " + flightSegments.getInfants();
				if (flightSegments.getChildren() != null)
					info += " | " + flightSegments.getChildren();
				if (flightSegments.getCabin() != null)
					info += " | Farecode " + flightSegments.getCabin();
				if (flightSegments.getAdults() != null)	{										
					info += " | " + flightSegments.getAdults() + " seats remaining.";
				}												
				Label labelCon = new Label("");
				labelCon.getStyle().setFont(plainFont);
				Label labelCon2 = new Label(info);
				labelCon2.getStyle().setFont(plainFont);
				if (null != info && !info.equals("")) {					
					contentLayout.add(labelCon);
					contentLayout.add(labelCon2);
				}
				
				if (flightSegments.getTripType() != null) {
					Panel2 panel;
					labelCon = new Label("");
					labelCon.getStyle().setFont(plainFont);
					labelCon2 = new Label(flightSegments.getTripType());
					labelCon2.getStyle().setFont(plainFont);
					String htmlText = new String(flightSegments.getTripType());
					// The panel is created exactly when the loop below runs, since both test for
					// "<b>".
					if (htmlText.indexOf("<b>") >= 0)
						panel = new Panel2(new GridLayout());
					else
						panel = null;
					// split the text into plain and bold pieces
					while (htmlText.indexOf("<b>") >= 0) {
						// Each pass moves the text before "<b>" and the text inside the tags into
						// labels, then cuts those parts out. For example, "x<b>y</b>" gives labels
						// "x" and "y" and leaves "".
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
				if (flightSegments.getToAirport() != null && flightSegments.getFareClass() != null) {				
					labelCon = new Label("");
					labelCon.getStyle().setFont(plainFont);
					String layOverDetail = "Layover in " + flightSegments.getFareClass() + " for " + flightSegments.getToAirport();
					labelCon2 = new Label(layOverDetail);					
					labelCon2.getStyle().setFont(plainFont);				
					contentLayout.add(labelCon);
					contentLayout.add(labelCon2);
				}
			}
		}
		places.removeAllElements();	
		/* adding a book command for each provider */			
		flightDetail.addBookButtons();
				
		contentLayout.revalidate();
	}

	/**
	 * One command per provider. A single provider is titled "Book Now", several are titled by
	 * provider name.
	 */
	private void addBookButtons() {
		Vector providers = tripInfo.getItems();
		int size = providers.size();			
		for (int i = 0; i < size ; i ++) {
			RecordData provider = (RecordData) providers.elementAt(i);			
			String title = size == 1 ? "Book Now" : provider.getName();				
			getDialog().addCommand(new ResultActionListener(this, title, 2, provider));
		}			
	}
	
	/**
	 * The back command is attached with this screen as listener, so case 0 below returns here.
	 */
	public final void showProvider(String provider, String url1, String url2, String tripid) {
		providerScreen = new ProviderDetailScreen(provider, url1, url2, tripid);
		providerScreen.showDialog(backCommand, this);
	}
		
	public final void actionPerformed(ActionEvent e) {
		MenuCommand c = e.getCommand();
		switch (c.getCommandType()) {
			// Type 0 is the back command created in the constructor.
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
