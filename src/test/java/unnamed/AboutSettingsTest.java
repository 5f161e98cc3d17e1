package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;

/** About (menu row 3, right) with the JAD's version, and its Settings: the server moves the URLs, the currency goes out as setmeta. */
public class AboutSettingsTest {

    /**
     * Reaches TravelStub by name and reflection. lastCurrency holds the currency the stub last
     * received.
     */
    static Object stubCurrency() throws Exception {
        Field travel = Class.forName("TravelStub").getDeclaredField("travel");
        travel.setAccessible(true);
        Object server = travel.get(null);
        Field currency = server.getClass().getDeclaredField("lastCurrency");
        currency.setAccessible(true);
        return currency.get(server);
    }

    @Test
    public void aboutShowsTheVersionAndSettingsMoveServerAndCurrency() throws Exception {
        Container about = Emu.open("About", -2, -2, -4, -4, -5);
        Properties jad = new Properties();
        try (InputStream in = Emu.class.getResourceAsStream("/trip-planner.jad")) {
            jad.load(in);
        }
        // The expected text follows the JAD's MIDlet-Version, so a version change needs no test
        // change.
        assertEquals("Version : " + jad.getProperty("MIDlet-Version"), ((Label) about.getContent().getComponentAt(1)).getText());

        Emu.keys(-2, -5);
        Emu.shown("Settings");
        Emu.keys(-5, -2, -2, -5); // Server: United Kingdom
        assertTrue(Emu.waitFor(5000, () -> "http://www.uk.travelsearch.example".equals(AppConfig.baseUrl)));
        assertEquals("http://www.uk.travelsearch.example/k/feedback", AppConfig.feedbackUrl);
        Emu.keys(-2, -2, -5, -1, -5); // Results to show: 50
        // Choosing 50 results is stored as setting index 0.
        assertEquals(0, AppUtils.loadSettingValue());
        Emu.keys(-1, -5, -2, -5); // Currency: EUR
        assertTrue(Emu.waitFor(5000, () -> AppConfig.fareAlertUrl.endsWith("mc=EUR")));
        AppConfig.selectSite(""); // as at the next start, from the user record
        assertEquals("EUR", AppConfig.currentSite.getCurrencyCode());
        // The EUR currency chosen above is stored as site index 2.
        assertEquals(2, AppUtils.loadUserRecord().getSiteIndex());
        assertEquals(50, AppConfig.resultsPerPage);
        Preferences.getInstance().sendSetMeta(); // as the next hotel or car search does
        // Polled, since the stub receives the currency only after the request completes.
        assertTrue(Emu.waitFor(5000, () -> "EUR".equals(stubCurrency())));
        Emu.key(-6);
        // Back from Settings must return to the same About container.
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == about));
    }
}
