/*
 * Container for the search screens that places its modal menu with margins taken from its own
 * size. In normal mode the vertical margin is 20% of the height; with reversed soft buttons that
 * same value moves into landscapeMargin instead.
 */
package com.pelratra.ui;

import unnamed.AppUtils;
import unnamed.Container;
import unnamed.ModalDialog;
import unnamed.MenuCommand;

public final class MenuDialog extends Container {

	public MenuDialog() {
		super();
	}
	
	public MenuDialog(String title) {
		super(title);
	}
	
	 /**
     * Shows the menu dialog with margins relative to this form's size
     */
    protected final MenuCommand showMenu(ModalDialog md) {
    	AppUtils.logDebug("--------------- showMenuDialog -------------------");
        final int h = getHeight();
        final int w = getWidth();
        
        float MENU_HEIGHT_RATIO = 0.2f;
        float MENU_WIDTH_RATIO = 0.25f;
        
        int landscapeMargin = 0;
        // For a 240x320 form, vmargin is (int)(320*0.2) = 64 and the first argument is
        // (int)(240*0.25) = 60; with reversed soft buttons landscapeMargin becomes 64 and vmargin
        // becomes 0.
        int vmargin = (int) (h * MENU_HEIGHT_RATIO);
        if(isReverseSoftButtons()) {
            landscapeMargin = vmargin;
            vmargin = 0;
        }
        
        return md.showAt((int) (w * MENU_WIDTH_RATIO),0, vmargin, landscapeMargin, true);
    }
}
