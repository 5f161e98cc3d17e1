package com.pelratra.ui;

import unnamed.AppUtils;
import unnamed.Container;
import unnamed.Dialog2;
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
    protected final MenuCommand showMenu(Dialog2 md) {
    	AppUtils.logDebug("--------------- showMenuDialog -------------------");
        final int h = getHeight();
        final int w = getWidth();
        
        float MENU_HEIGHT_RATIO = 0.2f;
        float MENU_WIDTH_RATIO = 0.25f;
        
        int isLandscape = 0;
        int vmargin = (int) (h * MENU_HEIGHT_RATIO);
        if(isLandscape()) {
            isLandscape = vmargin;
            vmargin = 0;
        }
        
        MenuCommand resultCmd = md.showAt((int) (w * MENU_WIDTH_RATIO),0, vmargin, isLandscape, true);
        return resultCmd;
    }
}
