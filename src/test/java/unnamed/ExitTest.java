package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Exit on the menu ends the app through its destroy path, which keeps the usage session for the next start. */
public class ExitTest {

    @Test
    public void exitKeepsTheUsageSessionAsAReport() throws Exception {
        Emu.open(null);
        // An empty report store first means the single report counted after Exit is this
        // session's.
        assertTrue("start-up upload", Emu.waitFor(20000, () -> StartServicesTest.storedReports() == 0));
        Emu.key(-6); // Exit
        assertTrue("session kept", Emu.waitFor(5000, () -> StartServicesTest.storedReports() == 1));
    }
}
