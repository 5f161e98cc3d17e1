/*
 * Carries one HTTP request for a RequestSource through RequestWorker, which calls getLabel, then
 * execute, then onResult and onStart. The url is either fixed at construction or built once from
 * source.buildUrl. Request type 100001 or 100002 selects whether results go to onFixedUrlResponse
 * or onResponse. The four cookie strings are static, so a cookie learned from any response is sent
 * with every later request, and a url containing apisession clears them. The response stream is
 * kept in a field so onFinish, called when the worker stops, can close it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Task for one request from source. It writes the cookie and body headers, records cookies from
 * the response, and hands the response stream to source.
 */
public final class HttpRequestTask extends RequestTask {
	/**
	 * Cleared by onFinish, or by a missing connection in onResult, which stops the stream from
	 * being opened or handed on; onResult's finally sets it back to true.
	 */
	private boolean active = true;
	private RequestSource source;
	private String url;
	private String method;
	private Hashtable params;
	private int requestType;

	/**
	 * An empty string marks a cookie as not held, and such a cookie is left out of the Cookie
	 * header.
	 */
	private static String clusterCookie = "";
	private static String kayakCookie = "";
	private static String sessionCookie = "";
	private static String tokenCookie = "";

	private InputStream responseStream = null;

    public final void onFinish() {
        active = false;

        try {
            if(responseStream != null) {
                responseStream.close();
                AppUtils.logDebug("REQUEST FORCED CLOSED");
            }
        }
        catch (Exception e) {
            // Intentionally empty
        }
    }

    public static String getClusterCookie() {
        return clusterCookie;
    }

	/**
	 * The url stays null until getLabel asks source to build it.
	 */
	public HttpRequestTask(RequestSource source, String method, int startCode) {
		this.source = source;
		this.method = method;
		this.requestType = 100002;
		this.url = null;
	}

	/**
	 * With a fixed url, getLabel never sleeps, and results go to source.onFixedUrlResponse.
	 */
	public HttpRequestTask(RequestSource source, String method, int startCode, String url) {
		this.source = source;
		this.method = method;
		this.requestType = 100001;
		this.url = url;
	}

	/**
	 * The table is created on first use; a repeated key replaces the earlier value.
	 */
	public final void addParameter(String key, String val) {
		if(params == null)
			params = new Hashtable();

		params.put(key, val);
	}

	public final boolean execute(HttpConnectionWrapper connection) throws IOException {
		connection.setRequestHeader("User-Agent", AppConfig.userAgent);

		// Clearing happens before the header is built, so a request to such a url goes out with no
		// cookies.
		if(url.indexOf("apisession") > 0) {
			AppUtils.logDebug("RESET COOKIES");
			clusterCookie = kayakCookie = tokenCookie = sessionCookie = "";
		}

		// Held cookies are joined in a fixed order, each followed by the default site's path
		// suffix and separated by ', '. With only the cluster and session cookies held, the header
		// is cluster+suffix, session+suffix.
		String cookie = "";
		if(!clusterCookie.equals("")) {
			AppUtils.logDebug("COOKIE:" + HttpRequestTask.clusterCookie);
			cookie += (!cookie.equals("") ? ", " : "") + HttpRequestTask.clusterCookie;
			cookie += AppConfig.defaultSite.getPathSuffix();
		}
		if(!kayakCookie.equals("")) {
			cookie += (!cookie.equals("") ? ", " : "") + HttpRequestTask.kayakCookie;
			cookie += AppConfig.defaultSite.getPathSuffix();
		}
		if(!tokenCookie.equals("")) {
			cookie += (!cookie.equals("") ? ", " : "") + HttpRequestTask.tokenCookie;
			cookie += AppConfig.defaultSite.getPathSuffix();
		}
		if(!sessionCookie.equals("")) {
			cookie += (!cookie.equals("") ? ", " : "") + HttpRequestTask.sessionCookie;
			cookie += AppConfig.defaultSite.getPathSuffix();
		}
		if(!cookie.equals("")) {
			AppUtils.logDebug("COOKIES SET IN REQUEST");
			connection.setRequestHeader("Cookie", cookie);
		}
		if(method == "POST") {
			connection.setPostMethod("POST");
            connection.setRequestHeader(
                    "Content-Type",
                    "application/x-www-form-urlencoded");
			// Pairs are joined as key=value with '&' between them, in the Hashtable's enumeration
			// order.
			if(params != null) {
				OutputStream p = null;
				String param = new String();
				Enumeration paramKeys = params.keys();
				while(paramKeys.hasMoreElements()) {
					String key = (String)paramKeys.nextElement();
					param += key + "=" + params.get(key);
					if(paramKeys.hasMoreElements()) {
						param += "&";
					}
				}
				connection.setRequestHeader("Content-Length",
                        new Integer(param.length()).toString());
				// now send parameters
				p = connection.openOutputStream();
				p.write(param.getBytes());
			}
		}
		else {
			connection.setPostMethod("GET");
		}
		return true;
	}

	/**
	 * @return the url
	 */
	public final String getLabel() {
		// The built url is kept, so later calls return it without asking source again; for a
		// built-url task, though, the source's delay is slept on every call.
		if( this.url == null ) {
			url = source.buildUrl();
		}
        if (requestType != 100001) {
            if (this.source.getDelay() > 0) {
                try {
                    Thread.sleep(this.source.getDelay());
                } catch (InterruptedException e) {
                    if (AppConfig.debugMode) {
                        e.printStackTrace();
                    }
                }
            }
        }
		return url;
	}

    public final void onResult(HttpConnectionWrapper connection, Object connectionLock) {
        // Both arguments null is how RequestWorker reports a connection that failed to open. After
        // the source is told, the method goes on, and with no connection the flag is cleared so
        // nothing is opened.
        if(connection == null && connectionLock == null) {
            if (requestType == 100001) {
                source.onFixedUrlResponse(null, ErrorMessages.NO_CONNECTION_ERROR);
            }
            else {
                source.onResponse(null, ErrorMessages.NO_CONNECTION_ERROR);
            }
        }

        if(url == null) {
            System.err.println("Could not form a valid url");
            return;
        }

        AppUtils.logDebug(url + " call starting");

        try {
            StringBuffer result = new StringBuffer();
            if(connection != null) {
                String cName;
                // Header indexes start at 1, and the loop ends when no name is returned.
                for (int ix=1;(cName = connection.getHeaderName(ix)) != null;ix++) {
                    if (AppConfig.debugMode) {
                        System.out.println("Response Header Cookie name = " + cName + ": " + connection.getHeaderValue(ix));
                    }
                    if(cName.equalsIgnoreCase("set-cookie")) {
                        String val = connection.getHeaderValue(ix);
                        if(val != null && val.length() > 0) {
                            // Each token is matched by substring, first against the token key,
                            // then the session id key, then the two remaining cookie names.
                            Vector sessionTokens = AppUtils.parseTokens(val);
                            for(int n = 0; n < sessionTokens.size(); n++){
                                String currentToken = (String)sessionTokens.elementAt(n);
                                if( currentToken.indexOf(AppConfig.getTokenKey() + "=") >= 0 ) {
                                    // A held token cookie is never replaced from a response; a
                                    // different one is only logged.
                                    if(!tokenCookie.equals("")) {
                                        if(!currentToken.equals(tokenCookie)) {
                                            AppUtils.logDebug("Error: response cookie token mismatch");
                                            AppUtils.logDebug("current token cookie " + tokenCookie);
                                            AppUtils.logDebug("response token cookie received");
                                        }
                                    }
                                }
                                else if( currentToken.indexOf(AppConfig.getSidKey() + "=") >= 0 ) {
                                    // A session id arriving while no token cookie is held seeds
                                    // the token cookie from the token key name alone.
                                    if(tokenCookie == null || tokenCookie.equals("")) {
                                        String token = AppConfig.getTokenKey() + "=" + "";
                                        AppUtils.logDebug("setting token = " + token);
                                        tokenCookie = token;
                                    }
                                    if(!currentToken.equals(sessionCookie)) {
                                        AppUtils.logDebug("setting session id");
                                        sessionCookie = currentToken;
                                    }
                                }
                                else if( currentToken.indexOf("kayak=") >= 0 ) {
                                    if(!currentToken.equals(kayakCookie)) {
                                        AppUtils.logDebug("setting kayak cookie = " + currentToken);
                                        kayakCookie = currentToken;
                                    }
                                }
                                else if( currentToken.indexOf("cluster=") >= 0 ) {
                                    if(!currentToken.equals(clusterCookie)) {
                                        AppUtils.logDebug("setting cluster cookie = " + currentToken);
                                        clusterCookie = currentToken;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else{
                active = false;
            }

            result.append(url + ":");

            if (active) {
                // Stored in the field so that onFinish and the finally block below can close it.
                responseStream = connection.openInputStream();
            }

            if (active) {
                // Fixed-url tasks report to onFixedUrlResponse, and built-url tasks report to
                // onResponse.
                if (requestType == 100001 && active) {
                    source.onFixedUrlResponse(
                            responseStream, connection.getResponseCode());
                }
                else if (active) {
                    source.onResponse(
                            responseStream, connection.getResponseCode());
                }
            }
        }
        catch (Throwable e) {
            // Any failure, including one thrown by source, ends the call quietly; finally still
            // runs.
            return;
        }
        finally {
            // Restores the flag whatever happened above.
            if (!active) {
                active = true;
            }

            // The stream is closed once source returns, so source must read all it needs inside
            // its callback.
            if (responseStream != null) {
                try {
                    responseStream.close();
                }
                catch (IOException e) {
                    if (AppConfig.debugMode) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only logs; a null error is reported as a cancelled request.
     */
    public final void onError(Throwable error) {
        if(error != null) {
            System.err.println(url + " exception: " + error);
        }
        else{
            System.err.println(url + " cancelled request");
        }
    }

    /**
     * A 413 shuts down the shared ConnectionManager and reports the code to source with a null
     * stream. Any other code is only logged in debug mode.
     */
    public final void onStart(HttpConnectionWrapper conn) {
        // RequestWorker calls this after onResult, so a 413 is reported to source after onResult
        // has already run.
        int code = conn.getResponseCode();
        if(code == 413) {
            ConnectionManager.getInstance().shutdown();
            if (requestType == 100001) {
                source.onFixedUrlResponse(null, code);
                return;
            }
            source.onResponse(null, code);
            return;
        }

        if (AppConfig.debugMode) {
            System.err.println(
                    url + " request response code was " + code);
        }
    }
}
