package com.pelratra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.AppConfig;
import unnamed.Emu;
import unnamed.EventDispatcher;
import unnamed.IconButton;
import unnamed.Panel;
import unnamed.SplashScreen;

/** The start: splash to the menu of nine buttons (the first run's registration: StartServicesTest). */
public class StartupTest {

    @Test
    public void firstRunShowsTheSplashThenTheMenuOfNineButtons() throws Exception {
        Emu.startStub("1.0.0");
        AppConfig.menuOnHold = true; // the menu waits, as while a start-up dialog is open
        Emu.start("com.pelratra.ui.KayakTravelApp");
        assertTrue("splash shown", Emu.waitFor(20000, () -> Emu.screen() instanceof SplashScreen));
        // Releasing the hold lets the app go on from the splash to the menu.
        AppConfig.menuOnHold = false;
        assertTrue("menu shown", Emu.waitFor(20000, () -> KayakTravelApp.getMainForm() != null
                && EventDispatcher.getInstance().getUnderlyingScreen() == KayakTravelApp.getMainForm()));
        Panel grid = KayakTravelApp.getMainForm().getContent();
        // Exactly nine children, each an IconButton; any extra component in the grid fails the
        // test.
        assertEquals(9, grid.getComponentCount());
        for (int i = 0; i < 9; i++) {
            assertTrue(grid.getComponentAt(i) instanceof IconButton);
        }
    }
}
