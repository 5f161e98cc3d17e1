/*
 * MIDlet entry point. startApp fills the icon and label tables, loads the splash and menu
 * resources and posts StartupTask, then restores or creates the device identity and wires up the
 * connection factory, version check, session token and usage tracking. StartKayakApp applies the
 * main theme and calls buildMenu. buildMenu makes a new MainForm with one button per screen and
 * records each button's DialogScreen in screenMap, which MenuListener reads. The static mainForm
 * and componentTransition are shared with ButtonListener and MainForm. AppConfig.menuOnHold is set
 * by the error and update dialogs and blocks buildMenu until a MessageDialog clears it.
 */
package com.pelratra.ui;

import java.io.IOException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ActionEvent;
import unnamed.ActionHandler;
import unnamed.AirlinesScreen;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AboutScreen;
import unnamed.BuzzSearchScreen;
import unnamed.Bitmap;
import unnamed.CarSearchPage;
import unnamed.ResultListener;
import unnamed.Container;
import unnamed.ConnectionManager;
import unnamed.HttpConnectionWrapper;
import unnamed.ErrorMessages;
import unnamed.EventDispatcher;
import unnamed.FeedbackScreen;
import unnamed.FlightStatusScreen;
import unnamed.GridLayout;
import unnamed.HotelSearchPage;
import unnamed.IconButton;
import unnamed.MenuCommand;
import unnamed.FlightSearchPage;
import unnamed.ResourceFile;
import unnamed.SessionManager;
import unnamed.StyleRegistry;
import unnamed.TokenStore;
import unnamed.Transition;
import unnamed.TransitionStyle;
import unnamed.TwitterScreen;
import unnamed.UpdateChecker;
import unnamed.VersionListener;

/**
 * Application entry point: loads the resources, sets up the session and the version check,
 * and builds the main menu.
 */
public class KayakTravelApp extends MIDlet implements ResultListener ,ActionHandler,VersionListener {

	/**
	 * Set in startApp from Display.getDisplay.
	 */
	public static Display display;

    /**
     * When non-null, ButtonListener runs this transition whenever a menu button gains focus.
     */
    private static Transition componentTransition;

    /**
     * Replaced by every buildMenu call; the static accessors and actionPerformed always act on the
     * latest form.
     */
    private static MainForm mainForm;

    /**
     * Index i here, in offIconNames, menuLabels and menuScreens all describe the same menu entry,
     * so the four must stay in the same order and have the same length.
     */
    private String[] highlightIconNames;

    private String[] offIconNames;

    /**
     * Zero means not yet computed; the first buildMenu computes it and later rebuilds keep that
     * value.
     */
    private int columns = 0;

    /**
     * Reset to 0 at the start of each buildMenu and then grown to the widest preferred button
     * width.
     */
    private int maxButtonWidth;

    /**
     * Loaded in startApp and read later by StartKayakApp, so startApp must run first.
     */
    private ResourceFile resource;

    private String[] menuLabels;

    

    /**
     * Command type 1 is the Back branch in actionPerformed.
     */
    private static final MenuCommand backCommand = new MenuCommand("Back", 1);
    
    /**
     * Each entry is the screen for the button at the same index in buildMenu, which is why the
     * order must match the icon name tables built in startApp.
     */
    private static final DialogScreen[] menuScreens = {
    	FlightSearchPage.getInstance(),    // Flight
        HotelSearchPage.getInstance(),  // Hotel
        CarSearchPage.getInstance(),    // Car
        BuzzSearchScreen.getInstance(), // Buzz
        FlightStatusScreen.getInstance(),   // Status
        AirlinesScreen.getInstance(),   // Airlines
        TwitterScreen.getInstance(), // Twitter
        FeedbackScreen.getInstance(),  // Feedback
        AboutScreen.getInstance()   // About
    };
    /**
     * Set by MenuListener before a screen's dialog is shown; the Back branch of actionPerformed
     * releases it.
     */
    private DialogScreen currentScreen;

    /**
     * Maps each menu button to its DialogScreen; buildMenu fills it and MenuListener looks the
     * pressed button up by event source.
     */
    private Hashtable screenMap = new Hashtable();

    /**
     * Assigned only at the very end of startApp; MessageDialog reads it to get app properties and
     * open the update link.
     */
    public static KayakTravelApp midlet;
    
	/**
	 * Runs the whole startup: icon names, splash screen, menu resources, then first-run detection,
	 * connection factory, version check, session token and usage tracking, in that order.
	 */
	public void startApp() {
		// A failure anywhere in this block shows an error dialog, but the rest of startApp still
		// runs afterwards.
		try {
			
			// Nine entries, one for each element of menuScreens.
			highlightIconNames = new String[9];
            offIconNames = new String[9];
            menuLabels = new String[9];            	
        	highlightIconNames[0] = offIconNames[0] = "flight";
        	menuLabels[0] = "Flight";
        	highlightIconNames[1] = offIconNames[1] = "hotel";
        	menuLabels[1] = "Hotel";
        	highlightIconNames[2] = offIconNames[2] = "car";
        	menuLabels[2] = "Car";
        	highlightIconNames[3] = offIconNames[3] = "buzz";
        	menuLabels[3] = "Buzz";
        	highlightIconNames[4] = offIconNames[4] = "track";
        	menuLabels[4] = "Status";
        	highlightIconNames[5] = offIconNames[5] = "airline";
        	menuLabels[5] = "Airlines";
        	highlightIconNames[6] = offIconNames[6] = "twitter";
        	menuLabels[6] = "Twitter";
        	highlightIconNames[7] = offIconNames[7] = "feedback";
        	menuLabels[7] = "Feedback";
        	highlightIconNames[8] = offIconNames[8] = "about";
        	menuLabels[8] = "About";
        	
        	// For example, "flight" becomes "flight_h" and "flight_o"; buildMenu then appends
        	// ".png" to load the images.
        	String ending =  "_h", unselEnding =  "_o";        	
        	for (int i = 0; i < highlightIconNames.length; i ++ ) {
                	highlightIconNames[i] += ending;
                	offIconNames[i] += unselEnding;
        	}
            
			
			// initialize the event dispatcher
            EventDispatcher.initialize(this);
            // initialize the display according to the MIDP platform
            display = Display.getDisplay(this);
            
            // load the configuration data into the engine
            ResourceFile splash = ResourceFile.load(Analytics.splashPath);
            // show the initial screen while loading the menu screen asynchronously
            StyleRegistry.getInstance().setTheme(splash.getTheme(splash.getThemeNames()[0]));
            // load the menu screen configuration data
            resource = ResourceFile.load(Analytics.resourcesPath);
       
            // post asynchronous event to allow the screen to pop up
            EventDispatcher.getInstance().postRunnable(new StartupTask(this));
        } catch (IOException err) {
            // MessageDialog shows itself in its constructor, so building it is enough; unlike
            // showError, this path does not set menuOnHold.
            new MessageDialog("Error", err.getMessage());
        } catch (Exception err) {
            new MessageDialog("Error", err.getMessage());
        }
		
		// read the TokenStore
		 TokenStore tokenStore;
        // A missing config record marks the first run: a device id is built with getUniqueID and
        // the hash is updated. Otherwise the saved token is restored into SessionManager.
        if ((tokenStore = AppUtils.loadConfigRecord()) == null) {  //-------> First run indicator
            AppConfig.deviceId = getUniqueID(); //------- Getting Unique Id  ----
            AppUtils.updateHash();
        } else {
            SessionManager.token = tokenStore.getTokenValue();
        }
        
        // The connection factory is set before the version check and token request, which both run
        // after it.
        injectIconnection();
        // checkNewVersion loads the config record again and sets up no version check when it is
        // still null.
        checkNewVersion();
   	 	RegisterSessionAndToken();
   	 	
        // The session token held at this point is what is passed as the tracker's event label.
        Analytics.startSession(this,SessionManager.token);
          
        // Only after this line can MessageDialog's Yes path reach the MIDlet's properties.
        midlet = this;
	}	
	
	public void StartKayakApp() {
		// Applies the first theme in the theme file, then builds the menu from the resources
		// loaded in startApp. On IOException the stack trace is printed and no menu is built.
		try {
			ResourceFile theme = ResourceFile.load(Analytics.themePath);
            // show the main screen
            StyleRegistry.getInstance().setTheme(theme.getTheme(theme.getThemeNames()[0]));
            buildMenu(resource);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
	}
	
	
	/**
	 * Tries the property keys in order and returns the first value that is not blank after
	 * trimming; the value itself is returned untrimmed. Returns "" when no key yields a value.
	 */
	public static String getIMEI() {

        String line = null;
        String identifiers[] = {
                "phone.imei",
                "phone.IMEI",
                "com.nokia.IMEI",
                "com.nokia.mid.imei",
                "com.sonyericsson.imei",
                "IMEI",
                "com.motorola.IMEI",
                "com.samsung.imei",
                "com.siemens.imei",
                "com.imei"
        };
        for (int identifierIndex = 0;
                identifierIndex < identifiers.length;
                identifierIndex++) {
            line = System.getProperty(identifiers[identifierIndex]);
            if (line != null && !"".equals(line.trim())) {
                return line;
            }
        }
        return "";
    }
   
	/**
	 * When no IMEI is found, the id is at most 10 platform characters followed by the tail of the
	 * current time in milliseconds, for 15 characters at most. With platform "ABCDEFGHIJKL" (12
	 * characters) plen is 10, giving "ABCDEFGHIJ"; with time "1234567890123" the last 15-10=5
	 * digits "90123" are kept, giving "ABCDEFGHIJ90123".
	 */
	public static String getUniqueID() {

        String imei = getIMEI();

        if (imei.length() <= 0) {
            // No IMEI found! Let's use the Platform properties plus the Current time
            String platform = getPlatform();
            int plen = 0;
            plen = ( platform.length() > 10 ? 10 : platform.length() );
            platform = platform.substring(0, plen);
            String now = String.valueOf(Calendar.getInstance().getTime().getTime());
            if (now.length() > 15 - plen) {
                now = now.substring(now.length() - (15 - plen));
            }
            imei = platform + now;
        }
        // Applies to an IMEI and to a generated id alike; an IMEI keeps its full length.
        imei = imei.replace(' ', 'a');
        return imei;
    }

    /**
     * Retrieves the platform name string.
     */
    public static String getPlatform() {
        // Returns the first property that is present, which may be an empty string, or "" when
        // none is set.
        String platform = "";
        String platformKeys[] = {
                "microedition.platform"
        };
        for (int keyIndex = 0; keyIndex < platformKeys.length; keyIndex++) {
            platform = System.getProperty(platformKeys[keyIndex]);
            if (platform != null) {
                return platform;
            }

        }
        return "";
    }
    
    public void injectIconnection() {
        AppUtils.logDebug("Connection Injected");
        // checkNewVersion and RegisterSessionAndToken run after this.
        ConnectionManager.setConnectionFactory(new HttpConnectionWrapper());
    }

    //------For Registering Session Token ----------
    public void RegisterSessionAndToken() {
        AppUtils.logDebug("Token And Session Generated");
        // Registers the app as listener before requesting the token, so the result reaches this
        // MIDlet. Any Throwable is printed, so startup carries on.
        try {
            SessionManager session = SessionManager.getInstance();
            session.setListener(this);
            session.requestToken();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void checkNewVersion() {
        AppUtils.logDebug("------------- Version Checking PENDING    =  " + getAppProperty("MIDlet-" + "Version"));
        // The casts choose between the two setListener overloads, so the app is registered both as
        // VersionListener and as ResultListener.
        UpdateChecker.getInstance().setListener((VersionListener) this);
        UpdateChecker.getInstance().setListener((ResultListener) this);
        // A non-empty first certificate attribute is taken to mean that the suite is signed.
        String signedOrNot =getAppProperty("MIDlet-Certificate-1-1");
        TokenStore tokenStore;
        if ((tokenStore = AppUtils.loadConfigRecord()) == null) {
            return;
        } else {
            if(signedOrNot != null && signedOrNot.length()>0){
                AppUtils.logDebug(" ------------- current app is signed");
                // The JAD URL is chosen by token type and by signing. A token type other than
                // live, beta or stage sets no versions. The current version comes from the
                // MIDlet-Version attribute, whose name is also passed as the third argument.
                if (tokenStore.getType() == TokenStore.TYPE_LIVE) {
                    UpdateChecker.getInstance().setVersions(getAppProperty("MIDlet-" + "Version"), AppConfig.signedJadUrl, "MIDlet-" + "Version");
                } else if (tokenStore.getType() == TokenStore.TYPE_BETA) {
                    UpdateChecker.getInstance().setVersions(getAppProperty("MIDlet-" + "Version"), AppConfig.betaSignedJadUrl, "MIDlet-" + "Version");
                }else if (tokenStore.getType() == TokenStore.TYPE_STAGE) {
                    UpdateChecker.getInstance().setVersions(getAppProperty("MIDlet-" + "Version"), AppConfig.stageSignedJadUrl, "MIDlet-" + "Version");
                }
            }else{
                AppUtils.logDebug(" ------------- current app is not signed");
                if (tokenStore.getType() == TokenStore.TYPE_LIVE) {
                    UpdateChecker.getInstance().setVersions(getAppProperty("MIDlet-" + "Version"), AppConfig.unsignedJadUrl, "MIDlet-" + "Version");
                } else if (tokenStore.getType() == TokenStore.TYPE_BETA) {
                    UpdateChecker.getInstance().setVersions(getAppProperty("MIDlet-" + "Version"), AppConfig.betaJadUrl, "MIDlet-" + "Version");
                }else if (tokenStore.getType() == TokenStore.TYPE_STAGE) {
                    UpdateChecker.getInstance().setVersions(getAppProperty("MIDlet-" + "Version"), AppConfig.stageUnsignedJadUrl, "MIDlet-" + "Version");
                }
            }
        }
    }

    public void getAirlineList() {
            AppUtils.logDebug("AirlIne List pending");
    }
    //------xx For Registering Session Token ----------

    public static void setComponentTransition(Transition t) {
        // mainForm must already exist, so this can only be called after the first buildMenu.
        if (t != null) {
            mainForm.setSmoothScrolling(false);
        }
        componentTransition = t;
    }

    public static Transition getComponentTransition() {
        return componentTransition;
    }

    public static Container getMainForm() {
        return mainForm;
    }
    

    /**
     * Builds the main menu form from the given resources and shows it.
     *
     * @param data the menu resources
     */
    final void buildMenu(ResourceFile data) {
        // Takes the "localize" bundle for "en" from the given resources.
        StyleRegistry.getInstance().setLocale(data.getLocalized("localize", "en"));
        
        // Each build makes a new form. A rebuild copies the previous form's enter and exit
        // transitions; the first build gets only an exit transition from
        // TransitionStyle.createPaint(400).
        MainForm form = new MainForm(this,"Trip Planner");
        if(mainForm != null) {
        	form.setEnterTransition(mainForm.getEnterTransition());
        	form.setExitTransition(mainForm.getExitTransition());
        } else {
           form.setExitTransition(TransitionStyle.createPaint(400)); 
        }
        mainForm = form;
        // Screen width used below to work out how many columns fit.
        int width = EventDispatcher.getInstance().getWidth();
        maxButtonWidth = 0;
        Bitmap[] iconsHigh = new Bitmap[highlightIconNames.length];
        Bitmap[] iconsOff = new Bitmap[highlightIconNames.length];
        MenuListener menuListener = new MenuListener(this);
        for (int i = 0; i < highlightIconNames.length; i++) {
            iconsHigh[i] = data.getImage(highlightIconNames[i] + ".png");
            iconsOff[i] = data.getImage(offIconNames[i] + ".png");
            IconButton button = new IconButton(menuLabels[i], iconsOff[i]);
            button.setStyleName("MenuBtn");
            button.setActiveIcon(iconsHigh[i]);
            button.setAlignment(4);
            button.setCompact(2);

            mainForm.add(button);
            button.addListener(menuListener);
            button.addFocusListener(new ButtonListener(this, button));
            // Keyed by the button itself, so MenuListener can find the screen from
            // evt.getSource().
            screenMap.put(button, menuScreens[i]);
            maxButtonWidth = Math.max(button.getPreferredWidth(), maxButtonWidth);
        }
        // For example, width 240 and widest button 70 give 240/70 = 3 columns, and then 9/3 = 3
        // rows.
        if(columns == 0) {
        	columns = width / maxButtonWidth;
        }
        int rows = highlightIconNames.length / columns;
        mainForm.setLayout(new GridLayout(rows, columns));
        // Exit is command type 0, handled in actionPerformed.
        mainForm.addCommand(exitCommand);
        mainForm.addCommandListener(this);

        
        // Waits while a dialog sets menuOnHold, so the menu is shown only after that dialog
        // is closed; this blocks the calling thread until then.
        while(AppConfig.menuOnHold) {
    		try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
        }
        System.gc();
        mainForm.show();
    }
    /**
     * Exit command
     */ 
    private static final MenuCommand exitCommand = new MenuCommand("Exit", 0);
	
	/**
	 * The static accessors below let ButtonListener and MenuListener reach this app's state; the
	 * instance-field ones take the MIDlet as an argument.
	 */
	static MenuCommand getBackCommand() {
	return backCommand;
	}

	static Transition getCurrentComponent() {
	return componentTransition;
	}

	static MainForm getActiveMainForm() {
	return mainForm;
	}

	/**
	 * Returns its argument, so the caller can use it directly.
	 */
	static DialogScreen setCurrentScreen(KayakTravelApp midlet, DialogScreen currentScreen) {
	   midlet.currentScreen = currentScreen;
	   return currentScreen;
	}

	static Hashtable getScreenMap(KayakTravelApp midlet) {
	return midlet.screenMap;
	}

	static DialogScreen getCurrentScreen(KayakTravelApp midlet) {
	return midlet.currentScreen;
	}
	
	/**
     * Loads a resource file.
     *
     * @param res the resource name
     * @return instance or null
     */
    public static ResourceFile getResource(String res) {
        // Returns null instead of throwing when the file cannot be loaded.
        try {
            return ResourceFile.load(res);
        } catch (IOException err) {
        }
        return null;
    }
	/**
	 * Pausing ends the usage tracker session through the Analytics wrapper.
	 */
	protected void pauseApp() {
		Analytics.loadSavedSite();
	}
	
	protected void destroyApp(boolean destroyUnconditional) {
		// Called with true by the Exit branch before notifyDestroyed.
		Analytics.initSites();
	}
	
	public void actionPerformed(ActionEvent evt) {
       MenuCommand cmd = evt.getCommand();
       // Type 0 is Exit and type 1 is Back; Back releases the current screen and shows the latest
       // main form. Any other type is ignored. Back depends on MenuListener having set
       // currentScreen first.
       switch(cmd.getCommandType()) {
           case 0:
               // exit MIDlet
               destroyApp(true);
               notifyDestroyed();
               break;
           case 1:
        	   currentScreen.releaseMemory();
               mainForm.show();
               break;
           default:
       }
	}
	
	public void showError(String error){
		// Setting menuOnHold before the dialog makes a buildMenu that is running wait until Ok
		// clears the flag.
		AppConfig.menuOnHold = true;
		new MessageDialog("Error", error);
	}
	
	/**
	 * Search results are not used by the app itself.
	 */
	public void updateResults(Vector results) {}
	/**
	 * When a new version exists, holds the menu and asks Yes/No; MessageDialog in confirm mode
	 * opens the download link when Yes is chosen.
	 */
	public void isNewVersionAvailable(boolean isNewVersion) {
		if(isNewVersion){
			AppConfig.menuOnHold = true;
			new MessageDialog("Alert", ErrorMessages.getMessage(ErrorMessages.UPDATE_AVAILABLE),
					  new MenuCommand("Yes"), new MenuCommand("No"));
		}
	}
}
