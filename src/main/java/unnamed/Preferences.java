package unnamed;

import java.io.InputStream;

/**
 * Lazily created singleton. Both fetch and the setmeta POST go to AppConfig.cookieUrl.
 */
public final class Preferences extends BaseController implements RequestSource
{
	private static Preferences	instance;
	private boolean				pending;

	private Preferences() {
		this.pending = false;
	}

	public final int getDelay() {
		return 0;
	}

	public final String buildUrl() {
		return AppConfig.cookieUrl;
	}

	public static Preferences getInstance() {
		if (instance == null)
			instance = new Preferences();
		return instance;
	}

	/**
	 * Sends nothing when there is no current site.
	 */
	public final void sendSetMeta()
	{
		final HttpRequestTask request;
		final Site site = AppConfig.currentSite;

		this.pending = false;
		if ( site != null ) {
			// POST the current site's value as the "cur" meta cookie
			(request = new HttpRequestTask(this, "POST", 100002)).addParameter("metacookie", "cur");
			request.addParameter("metavalue", site.getCurrencyCode());
			request.addParameter("action", "setmeta");
			ConnectionManager.getInstance().enqueue(request);
		}
	}
	
	/**
	 * A null stream means no response, and the current site falls back to the default. Any
	 * exception here is swallowed.
	 */
	public final void onFixedUrlResponse(InputStream is, int code)	{
			if ( is == null ) {
				AppConfig.currentSite = AppConfig.defaultSite;
			} else {
				try {
					if ( this.pending ) {
						AppConfig.currentSite = AppConfig.defaultSite;
					}
				} catch (Exception e) {// ignore
				}
				
			}

	}
	
	/**
	 * A response to a request with a built URL gets the same handling as one with a fixed URL.
	 */
	public final void onResponse(InputStream is, int code)	{
		this.onFixedUrlResponse(is, code);
	}

}
