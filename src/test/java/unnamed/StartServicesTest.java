/*
 * Starts the app once against a local stub server that offers version 1.0.1, and waits for its
 * menu. It then checks the start-up services in that shared state: the token and session id saved
 * to the config record, the update prompt and UpdateChecker's answers, and the usage reports kept
 * in and uploaded from the agent's record store. Each test depends on what start-up already did,
 * so each first waits for the stored token or the first upload.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.KayakTravelApp;

/** The start-up services on the request pipeline: registration and session, the version check, usage reports. */
public class StartServicesTest {

    @BeforeClass
    public static void firstRun() throws Exception {
        // The stub starts before the app, so the app's first requests reach it.
        Emu.startStub("1.0.1");
        Emu.start("com.pelratra.ui.KayakTravelApp");
        assertTrue("menu", Emu.menuShown(20000));
    }

    @Test
    public void registrationThenSessionStoreTokenAndSessionId() throws Exception {
        assertTrue("token stored", Emu.waitFor(20000, () -> AppUtils.loadConfigRecord() != null));
        assertTrue(SessionManager.token.length() > 0);
        assertEquals(SessionManager.token, AppUtils.loadConfigRecord().getTokenValue());
        assertTrue("session", Emu.waitFor(20000, () -> SessionManager.sessionId != null && SessionManager.sessionId.length() > 0));
        // the registration hash is the SHA-256 of the id, in hex
        byte[] sha = MessageDigest.getInstance("SHA-256").digest(AppConfig.deviceId.getBytes());
        // %064x pads to 64 hex digits so leading zero bytes are kept, and BigInteger(1, ...) reads
        // the digest as a positive number.
        assertEquals(String.format("%064x", new BigInteger(1, sha)), AppConfig.deviceIdHash);
        // an expired session is asked for again
        SessionManager.setToken(null);
        SessionManager.getInstance().getToken();
        assertTrue("new session", Emu.waitFor(20000, () -> SessionManager.sessionId != null));
        // a registration reply that ends on its token line, with no newline after it
        SessionManager.token = "";
        SessionManager.getInstance().onResponse(new ByteArrayInputStream("token=0a1b2c3d4e5f".getBytes()), 200);
        assertEquals("0a1b2c3d4e5f", SessionManager.token);
        assertEquals("0a1b2c3d4e5f", AppUtils.loadConfigRecord().getTokenValue());
    }

    @Test
    public void versionCheckOffersTheNewerJarAndIgnoresAnEqualOrOlderOne() throws Exception {
        KayakTravelApp app = KayakTravelApp.midlet;
        assertTrue(Emu.waitFor(20000, () -> AppUtils.loadConfigRecord() != null));
        app.checkNewVersion(); // a later run: the stub offers 1.0.1, the app is 1.0.0
        assertEquals(ErrorMessages.getMessage(ErrorMessages.UPDATE_AVAILABLE), Emu.alert());
        Emu.key(-7); // Yes
        assertTrue("menu after Yes", Emu.menuShown(5000));
        // Yes opens the unsigned JAR URL through a platform request; the next check prompts again,
        // and No returns to the menu.
        assertTrue(Emu.platformRequests.contains(AppConfig.unsignedJarUrl));
        app.checkNewVersion();
        assertTrue(Emu.alert() != null);
        Emu.key(-6); // No
        assertTrue("menu after No", Emu.menuShown(5000));

        Vector answers = new Vector();
        UpdateChecker.getInstance().setListener((VersionListener) answers::addElement);
        // The first argument is compared with the version at the JAD URL. 1.0.1 equals the stub's
        // offer and 1.1.0 is above it, so both answers are false.
        UpdateChecker.getInstance().setVersions("1.0.1", AppConfig.unsignedJadUrl, "MIDlet-Version");
        assertTrue(Emu.waitFor(10000, () -> answers.size() == 1));
        UpdateChecker.getInstance().setVersions("1.1.0", AppConfig.unsignedJadUrl, "MIDlet-Version");
        assertTrue(Emu.waitFor(10000, () -> answers.size() == 2));
        assertEquals("equal, then older", "[false, false]", answers.toString());
    }

    /** The count of usage reports kept in the agent's record store, -1 before its state is saved. */
    static int storedReports() throws Exception {
        // Creating the store if missing makes an absent store read as -1 instead of throwing.
        // Record ids start at 1, so record 1 is the saved state.
        RecordStore store = RecordStore.openRecordStore("flurry.sdk.agent", true);
        byte[] state = store.getNumRecords() > 0 ? store.getRecord(1) : null;
        store.closeRecordStore();
        if (state == null) {
            return -1;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(state));
        // The reads skip the two header shorts (4 bytes), then the two UTF strings, then a boolean
        // and a long (1 + 8 = 9 bytes).
        in.skipBytes(4);
        in.readUTF();
        in.readUTF();
        in.skipBytes(9);
        int n = 0;
        // Each report is an unsigned-short length followed by its bytes, and a zero length ends
        // the list. For the state RecordsTest writes, this gives one report of length 3.
        for (int len; (len = in.readUnsignedShort()) != 0; n++) {
            in.skipBytes(len);
        }
        return n;
    }

    @Test
    public void usageReportUploadEmptiesTheStoredReports() throws Exception {
        assertTrue("start-up upload", Emu.waitFor(20000, () -> storedReports() == 0));
        Analytics.initSites(); // destroyApp: the session is kept as a report
        assertEquals(1, storedReports());
        // A new session uploads the kept report through the stub, whose log line must then end
        // with one session report.
        Analytics.startSession(KayakTravelApp.midlet, SessionManager.token);
        assertTrue("uploaded", Emu.waitFor(20000, () -> storedReports() == 0));
        File log = new File(System.getProperty("stub.dir", "target/stub"), "analytics.log");
        assertTrue(new String(Files.readAllBytes(log.toPath())).trim().endsWith(" 1 session report(s)"));
    }
}
