package unnamed;

import com.pelratra.ui.KayakTravelApp;

final class SearchCommandListener implements DataChangedListener {

    private final FlightLookupScreen screen;

    SearchCommandListener(FlightLookupScreen view) {
        screen = view;
    }

    public void dataChanged(int type, int value) {
		
		// Type 1 changes are ignored.
		if (type == 1) {
			return;
		}
		// The editing flag stops the input form from reopening while the view itself is setting
		// the text.
		if (!FlightLookupScreen.isSearching(screen)) {
			FlightLookupScreen.setSearching(screen, true); 
			
			TextInputForm form = new TextInputForm(screen
					.getDialog(), FlightLookupScreen.getInstance2(),
					screen.flightNumberField.getText(), 2);
			
			KayakTravelApp.display.setCurrent(form);
		}
    }
}
