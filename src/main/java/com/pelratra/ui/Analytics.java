/*
 * Builds the resource file paths under one shared root and wraps the usage tracker calls so that
 * each call catches its own exceptions. startSession turns recording on and sets the event label
 * before it starts the session. logEvent writes a debug line and then logs the event. initSites
 * discards the session and loadSavedSite ends it; both ignore any failure.
 */
package com.pelratra.ui;

import javax.microedition.midlet.MIDlet;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.UsageTracker;

/**
 * Holds the resource file paths and wraps the usage tracking calls
 * 
 */
public final class Analytics extends AppConfig{

	/**
	 * The paths below are joined from this root once, when the class is initialised, so changing
	 * resourceRoot later leaves them unchanged.
	 */
	private static String resourceRoot = "/lwuit_resources/";
    public static String themePath = resourceRoot +"theme.res";
    public static String resourcesPath = resourceRoot +"resources.res";
    public static String amenitiesPath = resourceRoot +"amenities.res";
    public static String splashPath = resourceRoot +"Splash.res";
    public static void startSession(MIDlet midlet,String imeiID) {
        try {
            UsageTracker.setRecordEnabled(true);
            UsageTracker.setBluetoothEnabled(true);
            UsageTracker.setEventLabel(imeiID);
            // Recording, Bluetooth and the label must be set before this call so that they apply
            // to the new session.
            UsageTracker.startSession(midlet, "YOUR_FLURRY_API_KEY");
        } catch (Exception e) {
		e.printStackTrace();
        }
    }

    public static void initSites() {
        try {
            // A failure here is swallowed without any trace, unlike in startSession and logEvent.
            UsageTracker.discardSession();
        } catch (Exception e) {
        }
    }

    public static void logEvent(String msg) {
        try{
            AppUtils.logDebug("J2ME  FLURRY : " + msg);
            UsageTracker.setRecordEnabled(true);
            UsageTracker.logEvent(msg);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    static void loadSavedSite() {
        try {
            UsageTracker.endSession();
        } catch (Exception e) {
        }
    }
    
}
