/*
 * Checks the Twitter menu entry against the emulator platform. First it waits until the platform
 * has been asked to open the fixed address. Then it swaps in a platform whose every URL request
 * throws, presses the entry again and expects an alert with the error text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

/** Twitter (menu row 3, left): the platform opens the fixed address; a refusal says so. */
public class TwitterTest {

    /** A platform that refuses every URL; the rest as before. */
    static final class Refusing implements MicroEmulator {
        /**
         * Captured when Refusing is built, which happens before setMicroEmulator replaces the
         * platform, so real is the previous platform and every other method still reaches it.
         */
        final MicroEmulator real = MIDletBridge.getMicroEmulator();
        public RecordStoreManager getRecordStoreManager() { return real.getRecordStoreManager(); }
        public Launcher getLauncher() { return real.getLauncher(); }
        public String getAppProperty(String key) { return real.getAppProperty(key); }
        public InputStream getResourceAsStream(String name) { return real.getResourceAsStream(name); }
        public void notifyDestroyed(MIDletContext c) { real.notifyDestroyed(c); }
        public void destroyMIDletContext(MIDletContext c) { real.destroyMIDletContext(c); }
        public int checkPermission(String p) { return real.checkPermission(p); }
        /**
         * fail() is called with T set to RuntimeException, so it can throw the checked
         * ConnectionNotFoundException without platformRequest declaring it.
         */
        public boolean platformRequest(String url) { return Refusing.<RuntimeException>fail(); }
        @SuppressWarnings("unchecked")
        static <T extends Throwable> boolean fail() throws T { throw (T) new ConnectionNotFoundException(); }
    }

    @Test
    public void twitterOpensTheFixedAddressAndTellsOfARefusal() throws Exception {
        Emu.open(null, -2, -2, -5);
        assertTrue(Emu.waitFor(5000, () -> Emu.platformRequests.contains("http://twitter.com/TravelSearch")));
        // Only requests made after this line are refused; the first press already went through the
        // real platform.
        MIDletBridge.setMicroEmulator(new Refusing());
        Emu.key(-5);
        // The refusal is reported to the user as an alert carrying this message.
        assertEquals("Connection not found.", Emu.alert());
    }
}
