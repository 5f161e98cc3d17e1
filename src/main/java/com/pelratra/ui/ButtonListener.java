package com.pelratra.ui;

import unnamed.Bounds;
import unnamed.IconButton;
import unnamed.SelectionListener;

final class ButtonListener implements SelectionListener{

	private final IconButton button;
	ButtonListener(KayakTravelApp app, IconButton source) {
		button = source;
	}
	
	/**
	 * When a component transition is set, the main form runs it on this button as the item is
	 * added.
	 */
	public final void onItemAdded(Bounds items) {
            if(KayakTravelApp.getCurrentComponent() != null) {
            	KayakTravelApp.getActiveMainForm().transitionTo(button, button, KayakTravelApp.getCurrentComponent());
            }
       }
       public final void onItemRemoved(Bounds item) {
       }
}
