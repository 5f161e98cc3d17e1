package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;
import com.pelratra.ui.MessageDialog;

/**
 * Test helper: runs a MIDlet in MicroEmulator's headless mode inside the test JVM (the system class
 * loader, so the test sees the app's statics), and the replacement server from stubs/ as its HTTP proxy.
 */
public final class Emu {

    /** A MIDlet that does nothing: it gives the MIDP implementation (record stores, images) a context. */
    public static final class Blank extends MIDlet {
        protected void startApp() {}
        protected void pauseApp() {}
        protected void destroyApp(boolean unconditional) {}
    }

    /** The URLs handed to platformRequest, newest last. */
    public static final Vector platformRequests = new Vector();

    /**
     * Zero until startStub has run; later calls reuse the running stub, whatever version they ask
     * for.
     */
    private static int stubPort;

    private Emu() {}

    /** Starts the replacement server once and points this JVM's HTTP(S) at it; the newest app version it offers. */
    public static synchronized void startStub(String newestVersion) throws Exception {
        if (stubPort != 0) {
            return;
        }
        // Binding port 0 lets the system pick a free port; closing it frees that port for the stub
        // to bind.
        ServerSocket probe = new ServerSocket(0);
        stubPort = probe.getLocalPort();
        probe.close();
        final String[] args = {String.valueOf(stubPort), newestVersion};
        // The stub is found by name on the test classpath; its failures are only printed, and the
        // daemon thread lets the JVM exit while it serves.
        Thread t = new Thread(() -> {
            try {
                Class.forName("TravelStub").getMethod("main", String[].class).invoke(null, (Object) args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        t.setDaemon(true);
        t.start();
        String dir = System.getProperty("stub.dir", "target/stub");
        // Waits up to 300 × 100 ms = 30 s for the stub to accept a connection, then carries on
        // either way.
        for (int i = 0; i < 300; i++) {
            try {
                new Socket("127.0.0.1", stubPort).close();
                break;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        String port = String.valueOf(stubPort);
        // Routes the app's HTTP and HTTPS through the stub as a proxy; the trust store under
        // stub.dir lets HTTPS connections accept it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "truststore.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    /** Starts the MIDlet class from the app's descriptor and waits for its startApp to return. */
    public static MIDlet start(String midletClass) throws Exception {
        final String jad = new File(Emu.class.getResource("/trip-planner.jad").toURI()).getPath();
        final String[] args = {"--appclassloader", "system", midletClass, "--propertiesjad", jad};
        Thread t = new Thread(() -> Headless.main(args));
        t.setDaemon(true);
        t.start();
        // Up to 600 × 50 ms = 30 s for Headless to publish both the MIDlet and the emulator.
        for (int i = 0; i < 600 && (MIDletBridge.getMIDletAccess() == null || MIDletBridge.getMicroEmulator() == null); i++) {
            Thread.sleep(50);
        }
        final MicroEmulator real = MIDletBridge.getMicroEmulator();
        // Wraps the emulator so platformRequest calls are recorded, not acted on; returning false
        // tells the MIDlet it need not exit. Every other call goes to the real emulator.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(Emu.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
                        if (m.getName().equals("platformRequest")) {
                            platformRequests.addElement(a[0]);
                            return Boolean.FALSE;
                        }
                        return m.invoke(real, a);
                    }
                }));
        return MIDletBridge.getMIDletAccess().midlet;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a MIDP key code (Canvas game keys are negative here: -1 up, -2 down, -5 fire, -6/-7 soft keys). */
    public static void key(int code) throws Exception {
        key(code, 0);
    }

    /** Presses a key and releases it the given milliseconds later, as a hand does. */
    public static void key(int code, long held) throws Exception {
        // With held 0 the release follows at once; the 200 ms after it gives the app time to
        // handle the key.
        display().keyPressed(code);
        Thread.sleep(held);
        display().keyReleased(code);
        Thread.sleep(200);
    }

    /** Types text into the native text box (or the app's text form) that is showing and confirms it with its first command's soft key, pressed and released. */
    public static void type(String text) throws Exception {
        Displayable box = display().getCurrent();
        if (box instanceof TextBox) {
            ((TextBox) box).setString(text);
        } else {
            ((TextField) ((Form) box).get(0)).setString(text);
        }
        // getCommands is read through reflection with access forced; the first command counts as
        // the confirming one.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Command ok = (Command) ((Vector) commands.invoke(box)).elementAt(0);
        // Setting the text alone does not confirm; pressing the soft button bound to that command
        // does, as a user would.
        for (Object button : DeviceFactory.getDevice().getSoftButtons()) {
            if (((SoftButton) button).getCommand() == ok) {
                J2SEInputMethod keys = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
                keys.buttonPressed((J2SEButton) button, '\0');
                keys.buttonReleased((J2SEButton) button, '\0');
            }
        }
        Thread.sleep(200);
    }

    /** The displayable MicroEmulator shows now. */
    public static Displayable current() {
        return display().getCurrent();
    }

    /** The screen the app shows now (the one below a closing or passive dialog). */
    public static Container screen() {
        return EventDispatcher.getInstance().getUnderlyingScreen();
    }

    /** Whether the screen showing is the dialog of that app screen. */
    public static boolean on(DialogScreen screen) {
        return screen() == screen.getDialog();
    }

    /** Waits up to the given time for the app's menu to show. */
    public static boolean menuShown(long millis) throws Exception {
        return waitFor(millis, () -> KayakTravelApp.getMainForm() != null && screen() == KayakTravelApp.getMainForm());
    }

    /** Shows the app's menu and waits for its transition to end, so the next test starts there. */
    public static Container menu() throws Exception {
        KayakTravelApp.getMainForm().show();
        return shown("Trip Planner");
    }

    /** Presses the keys in turn. */
    public static void keys(int... codes) throws Exception {
        for (int code : codes) {
            key(code);
        }
    }

    /** Starts the app against the stub and, once the menu is up, presses the keys; the screen so titled that shows then (null: the menu). */
    public static Container open(String title, int... codes) throws Exception {
        startStub("1.0.0");
        start("com.pelratra.ui.KayakTravelApp");
        assertTrue("menu", menuShown(20000));
        // The extra second lets the menu's transition end before keys are pressed.
        Thread.sleep(1000);
        keys(codes);
        return title == null ? KayakTravelApp.getMainForm() : shown(title);
    }

    /** Waits for the screen with that title and for its transition to end. */
    public static Container shown(String title) throws Exception {
        assertTrue(title, waitFor(10000, () -> title.equals(screen().getTitleArea().getText())));
        Thread.sleep(1000);
        return screen();
    }

    /** The text of the alert showing, after waiting for it; null if none came. */
    public static String alert() throws Exception {
        // After 10 s without a MessageDialog this returns null rather than failing; the message is
        // the dialog's first content component.
        waitFor(10000, () -> screen() instanceof MessageDialog);
        Container d = screen();
        return d instanceof MessageDialog ? ((TextArea) d.getContent().getComponentAt(0)).getText() : null;
    }

    /** Polls the condition every 100 ms for up to the given time; true if it came true. A condition that throws counts as not yet true until the last try. */
    public static boolean waitFor(long millis, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            try {
                if (condition.holds()) {
                    return true;
                }
            } catch (RuntimeException notYet) {
                // the app is still setting up what the condition reads
            }
            Thread.sleep(100);
        }
        // A final check after the deadline lets any exception from the condition propagate, and
        // with millis 0 it is the only check.
        return condition.holds();
    }

    /** A condition polled by waitFor. */
    public interface Condition {
        boolean holds() throws Exception;
    }
}
