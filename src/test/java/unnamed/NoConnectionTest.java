package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import com.pelratra.ui.KayakTravelApp;

/** With no connection (the proxy on a closed port) the registration, and later a search, end in the error text, as does a search the server answers with 503; once the server is back a search returns results. */
public class NoConnectionTest {

    @Test
    public void noConnectionShowsTheErrorAndTheServerBackGivesResults() throws Exception {
        // The port is bound and then closed so that nothing listens on it. With the proxy there,
        // every HTTP request fails to connect.
        ServerSocket closed = new ServerSocket(0);
        String port = String.valueOf(closed.getLocalPort());
        closed.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        Emu.start("com.pelratra.ui.KayakTravelApp");
        String noConnection = ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR);
        assertEquals(noConnection, Emu.alert());
        // A registration that failed leaves no config record.
        assertEquals(null, AppUtils.loadConfigRecord());
        Emu.key(-6); // Ok
        assertTrue(Emu.menuShown(20000));

        Emu.startStub("1.0.0");
        SessionManager.getInstance().getToken();
        assertTrue("session", Emu.waitFor(20000, () -> SessionManager.sessionId != null));
        // The stub's port is read back from http.proxyPort so it can be restored once the failure
        // cases are done.
        String stub = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", port); // the server gone again
        KayakTravelApp.getMainForm().getContent().getComponentAt(0).requestFocus();
        Emu.keys(-5, -6); // Flight, Search
        assertEquals(noConnection, Emu.alert());
        Emu.key(-6); // Ok
        // After the error the result screen is still shown, and Back returns to the search page
        // where the next Search starts.
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == FlightResultScreen.getInstance().getDialog()));
        Emu.key(-6); // Back
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == FlightSearchPage.getInstance().getDialog()));
        ServerSocket failing = new ServerSocket(0); // a server that answers every request with 503
        Thread server = new Thread(() -> {
            try {
                while (true) {
                    try (Socket s = failing.accept()) {
                        // The request is read once before the 503 is written.
                        s.getInputStream().read(new byte[8192]);
                        s.getOutputStream().write("HTTP/1.1 503 Service Unavailable\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    }
                }
            } catch (IOException done) {
                // the test is done with it
            }
        });
        // As a daemon, the server thread never keeps the JVM alive.
        server.setDaemon(true);
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(failing.getLocalPort()));
        Emu.key(-6); // Search
        // A 503 reply gives the same no-connection text as a refused connection.
        assertEquals(noConnection, Emu.alert());
        Emu.key(-6); // Ok
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == FlightResultScreen.getInstance().getDialog()));
        Emu.key(-6); // Back
        // Closing the socket makes accept throw, which ends the server thread.
        failing.close();
        System.setProperty("http.proxyPort", stub);
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == FlightSearchPage.getInstance().getDialog()));
        Emu.key(-6); // Search
        assertTrue(Emu.waitFor(30000, () -> FlightResultScreen.getResults(FlightResultScreen.getInstance()).getModel().size() > 0));
    }
}
