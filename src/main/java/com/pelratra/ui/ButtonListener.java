/*
 * Focus listener for one menu button. When a component transition is set, gaining focus runs it on
 * the active main form from the button to itself; losing focus does nothing.
 */
package com.pelratra.ui;

import unnamed.Component;
import unnamed.IconButton;
import unnamed.FocusListener;

final class ButtonListener implements FocusListener{

	private final IconButton button;
	ButtonListener(KayakTravelApp app, IconButton source) {
		button = source;
	}
	
	public final void focusGained(Component items) {
            if(KayakTravelApp.getComponentTransition() != null) {
            	KayakTravelApp.getActiveMainForm().transitionTo(button, button, KayakTravelApp.getComponentTransition());
            }
       }
       public final void focusLost(Component item) {
       }
}
