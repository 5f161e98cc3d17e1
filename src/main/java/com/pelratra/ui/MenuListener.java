/*
 * Handles menu button presses: it looks up the pressed button's DialogScreen in the app's
 * screenMap and records it as the current screen. The Twitter screen is opened directly; every
 * other screen shows its dialog with the shared back command and the app as listener.
 */
package com.pelratra.ui;

import unnamed.ActionEvent;
import unnamed.ActionHandler;
import unnamed.TwitterScreen;

final class MenuListener implements ActionHandler {

	private final KayakTravelApp app;
	
	MenuListener(KayakTravelApp app) {
		this.app = app;
	}
	
	public final void actionPerformed(ActionEvent evt) {
        System.gc();
        DialogScreen dialog;
        dialog = (DialogScreen) KayakTravelApp.getScreenMap(app).get(evt.getSource());
        KayakTravelApp.setCurrentScreen(app,dialog);

        // Checked by identity against the singleton; the Twitter path never calls showDialog.
        if (dialog == TwitterScreen.getInstance()) {
            TwitterScreen.getInstance();
            TwitterScreen.openTwitter();
            return;
        }
        KayakTravelApp.getCurrentScreen(app).showDialog(KayakTravelApp.getBackCommand(), app);
    
        
    }
}
