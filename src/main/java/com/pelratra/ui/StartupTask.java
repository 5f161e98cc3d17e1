/*
 * Posted by startApp to the event dispatcher; it starts the splash screen with the shared back
 * command and the app.
 */
package com.pelratra.ui;

import unnamed.SplashScreen;

final class StartupTask implements Runnable {
	private final KayakTravelApp app;

	StartupTask(KayakTravelApp app) {
		this.app = app;
	}

	public final void run() {
		SplashScreen ss = SplashScreen.createInstance();
		ss.start(KayakTravelApp.getBackCommand(), app);
	}
}
