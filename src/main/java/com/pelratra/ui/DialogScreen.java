package com.pelratra.ui;

import unnamed.ActionHandler;
import unnamed.Container;
import unnamed.MenuCommand;

/**
 * Interactive dialog screen to encapsulate an entire search screen
 *
 */
public abstract class DialogScreen {
    
    private MenuDialog dialog = null;
    
    public abstract String getTitle();

    public final Container getDialog() {
		return dialog;
	}
    
	/**
	 * The dialog is created and filled only on the first call; later calls show the same instance,
	 * so the command and listener from the first call stay.
	 */
	public final void showDialog(MenuCommand command, ActionHandler listener) {
		if(dialog == null) {
			dialog = new MenuDialog(this.getTitle());
			dialog.addCommand(command);
			dialog.addCommandListener(listener);
			dialog.setBackCommand(command);
			attachForm(dialog);
		}
		dialog.show();
	}
	
    /**
     * Override this method to attach the form with its components
     * 
     * @param dialog the form
     */
    protected abstract void attachForm(Container dialog);

    
	/**
     * Called when leaving the screen; by default it runs the garbage collector.
     */
    public void releaseMemory() {
    	// Default release only asks for garbage collection; subclasses can free more.
    	System.gc();
    }
    
}
