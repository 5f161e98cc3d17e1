/*
 * Renders each airline row as a logo on the left, the name in the centre and a thin coloured strip
 * underneath. It also handles list selection by opening a detail screen for the chosen airline.
 * getComponent reloads the logo from the airline's code on every call, falls back to a default
 * image, and hides the logo if neither loads. actionPerformed reads the focused list and its
 * selected item through static accessors of the owning AirlinesScreen.
 */
package unnamed;

import java.io.IOException;

/**
 * One renderer serves every row. getComponent overwrites the same labels on each call and returns
 * this panel as the row.
 */
final class AirlinePickerScreen extends Panel implements ActionHandler, ItemRenderer {
	private Label nameLabel; // label for text
	private Label logoLabel; // label for image
	/**
	 * Never added to the panel; it exists only to be returned by getFocusComponent.
	 */
	private Label focusLabel; // label for focus
	private final AirlinesScreen screen;
	
	public AirlinePickerScreen(AirlinesScreen airlinesScreen) {
		screen = airlinesScreen;
		
		nameLabel = new Label("");
		logoLabel = new Label("");
		focusLabel = new Label("");
		setLayout(new BorderLayout());
				
		logoLabel.getStyle().setTransparency(0);
		logoLabel.getStyle().setPadding(2, 0, 5, 0);
		add("West", logoLabel);
				
		nameLabel.getStyle().setTransparency(0);
		nameLabel.getStyle().setPadding(2, 0, 5, 0);
		add("Center", nameLabel);
		
		// The south panel, hinted to 2 by 2 and given a solid background colour at transparency
		// 130, draws a thin divider under each row around a blank filler label.
		BoxLayout stripLayout = new BoxLayout(BoxLayout.X_AXIS);
		
		Panel southPanel = new Panel(stripLayout);

	    Label dummyLabel = new Label("        ");
	    
		southPanel.add(dummyLabel);		
		dummyLabel.setStyleName("smallFont");
		dummyLabel.getStyle().setTransparency(0);
		dummyLabel.getStyle().setPadding(0, 0, 0, 0);	
		dummyLabel.setHeightHint(2);
		dummyLabel.setWidthHint(2);
				
		southPanel.setHeightHint(2);
		southPanel.setWidthHint(2);
		southPanel.getStyle().setTransparency(130);
		southPanel.getStyle().setBgColor(0x99003D, true);
		
		southPanel.getStyle().setPadding(0, 0, 0, 0);							
		add("South", southPanel);
				
		focusLabel.setFocusable(true);
		
		getStyle().setTransparency(0);
		getStyle().setPadding(0, 0, 0, 0);
	}
	
	public Component getComponent(Object element, int position, boolean focus) {
		Airline airline = (Airline) element;			
		
		Bitmap img = null;			
		// Reset on every call because one renderer is reused: a row with no image hides the label,
		// and without this reset the next row's logo would stay hidden.
		logoLabel.setShown(true);
					
		try {			
			String code = airline.getCode();
			// A null code or a code of one character skips the lookup and goes straight to the
			// fallback image.
			if (null != code && code.length() > 1) {								
				img = Bitmap.fromResource("/airlines/" + code + ".png");								
			}
		}
		catch (IOException e) {
			img = null;
		}
		
		// Reached both when the code was too short and when its resource failed to load.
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
			logoLabel.setShown(false);

		nameLabel.setText(airline.getName());
		
		return this;
	} 	
	
	// should return the actual focus component
	public Component getFocusComponent() {
		return focusLabel;
	}
	
	public void actionPerformed(ActionEvent evt) {
		AppUtils.logDebug("Back clicked at airline screen ------------");
		ItemList source = (ItemList) evt.getSource();
		ItemList selected = (ItemList) screen.getDialog().getFocused();		
		// Acts only when the list that fired is the one holding focus. The selected airline from
		// that list is wrapped in a new AirlineDetailScreen, stored on the owning screen, and
		// shown with the shared back command.
		if (source == selected) {		
			if (selected == AirlinesScreen.getMostSearchedList(screen)) {				
				AirlinesScreen.setDetailScreen(screen, new AirlineDetailScreen((Airline) AirlinesScreen.getMostSearchedList(screen).getSelectedItem()));
				AirlinesScreen.getDetailScreen(screen).showDialog(AirlinesScreen.getBackCommand(), screen);			
			}
			else {				
				AirlinesScreen.setDetailScreen(screen, new AirlineDetailScreen((Airline) AirlinesScreen.getAllList(screen).getSelectedItem()));
				AirlinesScreen.getDetailScreen(screen).showDialog(AirlinesScreen.getBackCommand(), screen);							
			}
		}					 
	}
}
