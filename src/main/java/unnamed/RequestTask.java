/*
 * Base for a network task: subclasses name it, run it on a connection and handle its result; the
 * start, error and finish hooks do nothing by default.
 */
package unnamed;

import java.io.IOException;

public abstract class RequestTask {
    public abstract String getLabel();
    public abstract boolean execute(HttpConnectionWrapper connection) throws IOException;
    public abstract void onResult(HttpConnectionWrapper connection, Object lock);
    public void onStart(HttpConnectionWrapper connection) {}
    public void onError(Throwable e) {}
    public void onFinish() {}
}
