package unnamed;

import java.io.IOException;

/**
 * One renderer serves every row. renderItem overwrites the same labels on each call and returns
 * this panel as the row.
 */
final class AirlinePickerScreen extends Panel2 implements ActionHandler, ItemRenderer {
	private Label nameLabel; // label for text
	private Label logoLabel; // label for image
	private Label focusLabel; // label for focus
	private final AirlinesScreen screen;
	
	public AirlinePickerScreen(AirlinesScreen airlinesScreen) {
		screen = airlinesScreen;
		
		nameLabel = new Label("");
		logoLabel = new Label("");
		focusLabel = new Label("");
		setLayout(new BorderLayout());
				
		logoLabel.getStyle().setMode(0);
		logoLabel.getStyle().setPadding(2, 0, 5, 0);
		addToRegion("West", logoLabel);
				
		nameLabel.getStyle().setMode(0);
		nameLabel.getStyle().setPadding(2, 0, 5, 0);
		addToRegion("Center", nameLabel);
		
		BoxLayout northLayout = new BoxLayout(1);
		
		Panel2 southPanel = new Panel2(northLayout);

	    Label dummyLabel = new Label("        ");
	    
		southPanel.add(dummyLabel);		
		dummyLabel.setFontName("smallFont");
		dummyLabel.getStyle().setMode(0);
		dummyLabel.getStyle().setPadding(0, 0, 0, 0);	
		dummyLabel.setSpacingAbove(2);
		dummyLabel.setSpacingBelow(2);
				
		southPanel.setSpacingAbove(2);
		southPanel.setSpacingBelow(2);
		southPanel.getStyle().setMode(130);
		southPanel.getStyle().setBackground(0x99003D, true);
		
		southPanel.getStyle().setPadding(0, 0, 0, 0);							
		addToRegion("South", southPanel);
				
		focusLabel.setFocusable(true);
		
		getStyle().setMode(0);
		getStyle().setPadding(0, 0, 0, 0);
	}
	
	public Bounds renderItem(Object element, int position, boolean focus) {
		Airline airline = (Airline) element;			
		
		Bitmap img = null;			
		// Re-enables the icon, because a previous row may have hidden it.
		logoLabel.setIconShown(true);
					
		try {			
			String str = airline.getDestination();
			// The per-airline logo is tried only for values longer than one character.
			if (null != str && str.length() > 1) {								
				img = Bitmap.fromResource("/airlines/" + str + ".png");								
			}
		}
		catch (IOException e) {
			img = null;
		}
		
		// Falls back to WN.png. If that is missing too, the row shows no icon.
		if (null == img) {
			try {
				img = Bitmap.fromResource("/airlines/WN.png");
			}
			catch (IOException e) {
				img = null;
			}
		}

		if (null != img)
			logoLabel.setIcon(img);
		else
			logoLabel.setIconShown(false);

		nameLabel.setText(airline.getOrigin());
		
		return this;
	} 	
	
	// should return the actual focus component
	public Bounds getFocusComponent() {
		return focusLabel;
	}
	
	public void actionPerformed(ActionEvent evt) {
		AppUtils.logDebug("Back clicked at airline screen ------------");
		Item source = (Item) evt.getSource();
		Item selected = (Item) screen.getMenu().getSelectedItem();		
		// Acts only when the event source is the selected menu item. The selected list decides
		// which airline data opens in the detail screen.
		if (source == selected) {		
			if (selected == screen.getMostSearchedList()) {				
				screen.setDetailScreen(new FilterController((Airline) screen.getMostSearchedList().getData()));
				screen.getDetailScreen().showScreen(AirlinesScreen.getBackCommand(), screen);			
			}
			else {				
				screen.setDetailScreen(new FilterController((Airline) screen.getAllList().getData()));
				screen.getDetailScreen().showScreen(AirlinesScreen.getBackCommand(), screen);							
			}
		}					 
	}
}
