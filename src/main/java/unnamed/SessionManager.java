/*
 * Keeps a token and a session id in static fields and obtains them over HTTP through
 * ConnectionManager, with this singleton serving as the request source. buildUrl asks for
 * registration, using the device id and its hash, while the token is empty, and otherwise asks for
 * a session, passing the token. onResponse reads a registration reply for the text after "token=",
 * saves it through TokenStore and queues the next request; once a token exists it scans the reply
 * for a sid element and stores it via setToken. getToken queues requests when either value is
 * missing or the session is stale, and returns the current session id without waiting.
 */
package unnamed;

import com.pelratra.ui.KayakTravelApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public final class SessionManager extends BaseController
        implements RequestSource {

    private static SessionManager instance = null;

    public static String token = "";
    public static String sessionId = "";
    /**
     * Time of the last setToken call with a non-null id, in milliseconds; setToken(null) resets it
     * to 0.
     */
    private static long tokenTimestamp = 0;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public final String buildUrl() {
        String url;
        // A stored token selects the session URL; while the token is empty, the registration URL
        // carrying the device id and its hash is built instead.
        if (token.length() > 0) {
            url = AppConfig.sessionUrl + "token=" + token + "&version=1";
        } else {
            String id;
            // AppConfig.deviceId is used as the id when set, otherwise the device unique id.
            if ((id = AppConfig.deviceId) == null) {
                id = KayakTravelApp.getUniqueID();
            }
            // The hash is computed on demand before it is placed in the URL.
            if (AppConfig.deviceIdHash == null) {
                AppUtils.updateHash();
            }
            url = AppConfig.registerUrl + "&uuid=" + id + "&hash=" + AppConfig.deviceIdHash;
        }
        return url;
    }

    public final int getDelay() {
        return 0;
    }

    public final void onFixedUrlResponse(InputStream in, int code) {
    }

    public final void onResponse(InputStream in, int code) {
        // Without a connection the listener, if any, shows the error, and the stored token and
        // session id are left as they were.
        if (code == ErrorMessages.NO_CONNECTION_ERROR) {
            if (getListener() != null) {
                getListener().showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));
            }
            return;
        }
        // An empty token means this reply answers the registration request.
        if (token.length() <= 0) {
            // First-time token registration: read full body
            int inVal;
            StringBuffer body = new StringBuffer();
            try {
                // Each byte read becomes one char, so the body is treated as single-byte text.
                while ((inVal = in.read()) != -1) {
                    body.append((char) inVal);
                }
                String text = body.toString();
                AppUtils.logDebug("token -----");
                int index;
                if ((index = text.indexOf("token=")) != -1) {
                    // Find the newline (char 10) after token
                    int tokenStart = index + 6;
                    // 10 is the newline character; with no newline after it the token runs to
                    // the end of the reply.
                    int lineEnd = text.indexOf(10, index + 1);
                    token = text.substring(tokenStart, lineEnd == -1 ? text.length() : lineEnd);
                    TokenStore store = new TokenStore();
                    store.setToken(token);
                    AppUtils.saveConfigRecord(store);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // With a token now stored, the next request goes to the session URL; if the reply had
            // no "token=", the token stays empty and registration is requested again.
            requestToken();
            return;
        }

        // Token exists: read session data line by line
        LineReader reader = new LineReader(in);
        String line = reader.readLine();

        AppUtils.logDebug("session response = ");
        while (line != null) {
            int idx = line.indexOf("</sid>");
            // Only lines with a closing sid tag after position 0 are examined; when several lines
            // carry one, the last non-empty id wins.
            if (idx > 0) {
                String sid = AppUtils.extractBetween(line, "<sid>", "</sid>");
                if (sid.length() > 0) {
                    AppUtils.logDebug("Session--------- ");
                    setToken(sid);
                }
            }
            line = reader.readLine();
            AppUtils.logDebug("session response = ");
        }
    }

    /**
     * Sets the session id, not token, and stamps the current time so getToken can judge its age; a
     * null id sets the stamp to 0.
     */
    public static void setToken(String id) {
        sessionId = id;
        if (id == null) {
            tokenTimestamp = 0;
        } else {
            tokenTimestamp = Calendar.getInstance().getTime().getTime();
        }
    }

    public final String getToken() {
        // If credentials not loaded yet, fetch from server
        if ((token == null) || token.trim().equals("")) {
            // The request is only queued and its reply reaches onResponse later, so this call does
            // not wait for a token.
            HttpRequestTask req = new HttpRequestTask(this, "GET", 100002);
            ConnectionManager.getInstance().enqueue(req);
        }

        // If session is missing or expired (29 min = 1740000 ms), request a new one
        if ((sessionId == null) || sessionId.trim().equals("")
                || ((sessionId != null) && (Calendar.getInstance().getTime().getTime() - tokenTimestamp > 1740000L))) {
            // Clearing it makes getToken return null until onResponse stores a new id, and each
            // call in the meantime queues another request.
            sessionId = null;
            HttpRequestTask req = new HttpRequestTask(this, "GET", 100002);
            ConnectionManager.getInstance().enqueue(req);
        }
        return sessionId;
    }

    public final void requestToken() {
        HttpRequestTask req = new HttpRequestTask(this, "GET", 100002);
        ConnectionManager.getInstance().enqueue(req);
    }
}
