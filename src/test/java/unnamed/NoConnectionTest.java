package unnamed;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import org.junit.Test;

/** With no connection (the proxy on a closed port) the first run's registration fails and the controller's listener shows the error text. */
public class NoConnectionTest {

    @Test
    public void noConnectionReachesTheListenerAsTheErrorText() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        String port = String.valueOf(closed.getLocalPort());
        closed.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        Emu.start("com.pelratra.ui.KayakTravelApp");
        assertEquals(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR), Emu.alert());
        assertEquals(null, AppUtils.loadConfigRecord());
    }
}
