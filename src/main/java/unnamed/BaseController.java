/*
 * Base for objects that send requests to the shared ConnectionManager. fetch queues a GET task for
 * this object. Subclasses override the URL, delay and response hooks, which by default return
 * null, return zero or do nothing. The listener is kept in a private field reached through the
 * getter and setter.
 */
package unnamed;

import java.io.InputStream;

public abstract class BaseController implements RequestSource
{
	private ResultListener	listener;
	public ResultListener	callback;

	public final void fetch() {
		ConnectionManager.getInstance().enqueue(new HttpRequestTask(this, "GET", 100002));
	}

	public String buildUrl() {
		return null;
	}

	public void onResponse(InputStream stream, int code) {}

	public void onFixedUrlResponse(InputStream stream, int code) {}

	public int getDelay() {
		return 0;
	}

	public final ResultListener getListener() {
		return this.listener;
	}

	public final void setListener(ResultListener listener) {
		this.listener = listener;
	}
}
