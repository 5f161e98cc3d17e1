/*
 * Main menu container that keeps the app, so that on every size change it reloads the menu
 * resources and has the app build and show a fresh menu form.
 */
package com.pelratra.ui;

import java.io.IOException;

import unnamed.Container;
import unnamed.ResourceFile;

public final class MainForm extends Container {

	private KayakTravelApp app;
	
	public MainForm(KayakTravelApp app,String title) {
		setTitle(title);
		this.app = app;
	}
	
	protected final void onSizeChanged(int w, int h) {
		super.onSizeChanged(w, h);
		 try {
             ResourceFile resource = ResourceFile.load(Analytics.resourcesPath);
             app.buildMenu(resource);
         } catch (IOException ex) {
             ex.printStackTrace();
         }
	}
}
