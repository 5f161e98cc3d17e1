/*
 * Both constructors put a read-only, scrollable text area in the centre of a border layout, route
 * the FIRE key and commands to actionPerformed, make the dialog non-dismissable and show it at
 * once. Callers only construct it. The confirmMode flag set by the constructor decides how
 * actionPerformed treats a command. AppConfig.menuOnHold, which callers set before opening the
 * dialog, is cleared here so that a waiting buildMenu can continue.
 */
package com.pelratra.ui;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;

import unnamed.ActionEvent;
import unnamed.ActionHandler;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BorderLayout;
import unnamed.ModalDialog;
import unnamed.TextArea;
import unnamed.MenuCommand;
import unnamed.TokenStore;

/**
 * Modal message dialog that shows itself on construction; in plain mode Ok clears
 * menuOnHold, in confirm mode Yes opens the update download.
 */
public final class MessageDialog extends ModalDialog implements ActionHandler {
	 
	/**
	 * Static and shared by every plain dialog; command type 0.
	 */
	private static final MenuCommand okCommand = new MenuCommand("Ok", 0);
	 
	 
	 private boolean confirmMode  = false;
	 public MessageDialog(String title, String message) {
		 super();
		 setLayout(new BorderLayout());
		 confirmMode  = false;
		 // A FIRE key event reaches actionPerformed with no command and is ignored there.
		 setListener(Canvas.FIRE, this);
		 this.setTitle(title);
		 TextArea label = new TextArea(message);
		 label.getStyle().setTransparency(0);
		 label.getStyle().setMargin(0, 0, 5, 0);
		 label.setScrollable(true);
		 label.setEditable(false);
		 relayout();
		 label.setGrowByContent(true);
		 label.setFocusable(true);
		 add("Center", label);
		 addCommand(okCommand);
		 addCommandListener(this);
		 // With dismissing turned off, the dialog closes only through its own commands.
		 setDismissable(false);
		 show();
	 }
	 
	 public MessageDialog(String title,String message, MenuCommand yesCommand, MenuCommand noCommand) {
		 super();

		 setLayout(new BorderLayout());
		 confirmMode = true;
		 setListener( Canvas.FIRE, this);
		 this.setTitle(title);
		 TextArea label = new TextArea(message);
		 label.getStyle().setTransparency(0);
		 label.getStyle().setMargin(0, 0, 5, 0);
		 label.setScrollable(true);
		 label.setEditable(false);
		 relayout();
		 label.setGrowByContent(true);
		 label.setFocusable(true);
		 add("Center", label);
		 // A null command is simply left out; with both null the dialog has no command to close
		 // it.
		 if(yesCommand != null)
			 addCommand(yesCommand);
		 if(noCommand != null)
			 addCommand(noCommand);
		 addCommandListener(this);
		 setDismissable(false);
		 show();
	 }

	 public final void actionPerformed(ActionEvent evt) {
			 
			 // Ignores events that carry no command, such as the FIRE key.
			 if(evt.getCommand() == null) {
				 return ;
			 }
			 if(!confirmMode){
				 AppConfig.menuOnHold = false;
				 dismiss();
			 } else {
				 MenuCommand eventCmd;
				 eventCmd = evt.getCommand();
				 // Commands are matched by label text, so only "Yes" and "No" do anything beyond
				 // clearing menuOnHold.
				 if (eventCmd.getLabel().compareTo("Yes") == 0) {
					 Analytics.logEvent("Version Update");
					 
					 try {
							// The JAR URL is chosen by the same signed and token-type rules as the
							// JAD URL in checkNewVersion; an unmatched type leaves URL as "".
							TokenStore tokenStore = AppUtils.loadConfigRecord();
							String signedOrNot = KayakTravelApp.midlet.getAppProperty("MIDlet-Certificate-1-1");
							String URL = "";
							
							if(signedOrNot != null && signedOrNot.length() > 0) {
								if (tokenStore.getType() == TokenStore.TYPE_LIVE) {
									URL = AppConfig.signedJarUrl;
								}else if (tokenStore.getType() == TokenStore.TYPE_BETA) {
									URL = AppConfig.betaSignedJarUrl;
								}else if (tokenStore.getType() == TokenStore.TYPE_STAGE) {
									URL = AppConfig.stageSignedJarUrl;
								}
							} else {
								if (tokenStore.getType() == TokenStore.TYPE_LIVE) {
									URL = AppConfig.unsignedJarUrl;
								}else if (tokenStore.getType() == TokenStore.TYPE_BETA) {
									URL = AppConfig.betaJarUrl;
								}else if (tokenStore.getType() == TokenStore.TYPE_STAGE) {
									URL = AppConfig.stageUnsignedJarUrl;
								}
							}
							
							AppUtils.logDebug("--------->  "+URL+"   <-------------------");
							// The dialog is dismissed only when the request succeeds; on
							// ConnectionNotFoundException an error dialog opens and this one stays
							// up.
							KayakTravelApp.midlet.platformRequest(URL);
							dismiss();
					 } catch (ConnectionNotFoundException ex) {
							new MessageDialog("Error", "Connection not found.");
					 }
				 }
				 // Only "No" dismisses here; the next line runs for every command in confirm mode.
				 if (eventCmd.getLabel().compareTo("No") == 0) dismiss();
					AppConfig.menuOnHold = false;
					return;	 
			 }
			 
			 
	 }
}
