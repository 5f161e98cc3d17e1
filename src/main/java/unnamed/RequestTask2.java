package unnamed;

import java.io.IOException;

/**
 * Unit of network work. execute does the request, onResult receives its output, and the three
 * hooks default to doing nothing.
 */
public abstract class RequestTask2 {
    public abstract String getLabel();
    public abstract boolean execute(Context context) throws IOException;
    public abstract void onResult(Context context, Object obj);
    public void onStart(Context context) {}
    public void onError(Throwable e) {}
    public void onFinish() {}
}
