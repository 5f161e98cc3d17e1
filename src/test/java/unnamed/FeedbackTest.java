package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** Feedback (menu row 3, middle): the R18 post to the stub, the empty-comments rule and the channel words. */
public class FeedbackTest {

    @BeforeClass
    public static void openFeedback() throws Exception {
        // These keys reach row 3, middle, from the menu's starting focus.
        Emu.open("Feedback", -2, -2, -4, -5);
        Emu.keys(-2, -2, -2); // rating, comments, email, then the submit button
    }

    /** From the submit button: edits the field that many rows up in its text form, then submits; returns the alert and closes it. */
    static String submit(String text, int rowsUp) throws Exception {
        // rowsUp 2 reaches the comments, 1 the email field, matching the row order above.
        for (int i = 0; i < rowsUp; i++) {
            Emu.key(-1);
        }
        Emu.key(-5);
        assertTrue(Emu.waitFor(5000, () -> Emu.current() instanceof TextInputForm));
        Emu.type(text);
        for (int i = 0; i < rowsUp; i++) {
            Emu.key(-2);
        }
        Emu.key(-5);
        String alert = Emu.alert();
        Emu.key(-6);
        return alert;
    }

    @Test
    public void feedbackReachesTheStubAndEmptyCommentsAreRefused() throws Exception {
        // Sets the rating to "unlikely", which the post carries as rating=2.
        Emu.keys(-1, -1, -1, -5, -2, -5, -2, -2, -2); // the rating "unlikely", back to the submit button
        assertEquals("Comments required.", submit("", 2)); // whatever the other test left there
        submit("me@example.com", 1);
        // A unique text lets this run's entry be found in the log.
        String comments = "Nice app " + System.nanoTime();
        assertEquals("Feedback submmitted!", submit(comments, 2));
        String log = new String(Files.readAllBytes(new File(System.getProperty("stub.dir", "target/stub"), "feedback.log").toPath()));
        // Starts at the entry's "--- " header, the last one before the comments.
        String sent = log.substring(log.lastIndexOf("--- ", log.indexOf(comments)));
        assertTrue(log, sent.contains("rating=2") && sent.contains("username=me@example.com"));
    }

    @Test
    public void channelWordsSwitchTheVersionServerAndAdminShowsTheStagingHosts() throws Exception {
        // Typed as comments, these words switch the version server; the reply shows the word
        // upper-cased.
        String[] words = {"beta", "stage", "LIVE"};
        int[] types = {TokenStore.TYPE_BETA, TokenStore.TYPE_STAGE, TokenStore.TYPE_LIVE};
        for (int i = 0; i < words.length; i++) {
            assertTrue(submit(words[i], 2).startsWith("Version checking server is changed to " + words[i].toUpperCase()));
            assertEquals(types[i], AppUtils.loadConfigRecord().getType());
        }
        assertEquals("ADMIN MODE TRUE", submit("admin", 2));
        assertEquals(15, AppConfig.getActiveSiteNames().length);
        // Item 7 of the admin list selects the dev3 staging host.
        new ServerSelectionListener(null).onItemSelected(0, 7);
        assertEquals("http://dev3.ma.staging.example", AppConfig.baseUrl);
        assertEquals("ADMIN MODE FALSE", submit("admin", 2));
        assertEquals(5, AppConfig.getActiveSiteNames().length);
        assertEquals("http://www.travelsearch.example", AppConfig.baseUrl);
        assertEquals(0, AppUtils.loadUserRecord().getSiteIndex());
    }
}
