/*
 * Singleton that posts user feedback and reports back to its listener. submitFeedback reads
 * FeedbackData and builds a POST carrying the rating, the email as username, and a body of debug
 * info followed by the comments. It then shuts down the connection manager and queues the request
 * on it. onResponse reports a missing connection as an error, or drains the reply and passes a
 * confirmation to the listener. buildUrl returns the configured feedback address.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class FeedbackSubmitter extends BaseController implements
        RequestSource {

    private static FeedbackSubmitter instance = null;

    public static FeedbackSubmitter getInstance() {
        if (instance == null)
            instance = new FeedbackSubmitter();
        return instance;
    }

    
    private FeedbackSubmitter() {
    }

    public final String buildUrl() {
        return AppConfig.feedbackUrl;
    }

    public final int getDelay() {
        return 0;
    }

    public final void onFixedUrlResponse(InputStream inputstream, int responseCode) {
    }

    public final void onResponse(InputStream stream, int code) {
        // The error goes out only when a listener is set, and nothing else is done.
        if (code == ErrorMessages.NO_CONNECTION_ERROR) {
            /* handle error */
            if (getListener() != null)
                getListener().showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));
            return;
        }
        // The body is read to the end and not used; an IOException simply stops reading.
        StringBuffer sBuf = new StringBuffer();
        try {
            int temp = 0;
            while((temp = stream.read()) != -1) {
                sBuf.append((char)temp);
            }
        } catch (IOException e) {
            
        }
        if (code == 200) {
            AppUtils.logDebug("Feedback Submitted! ");
        } else {
            AppUtils.logDebug("Problem in submitting feedback");
            AppUtils.logDebug("response code ------ " + code);
        }
        // The listener gets the same one-element vector whatever the response code; only the log
        // tells success from failure.
        Vector v = new Vector();
        v.addElement("Feedback submmitted!");
        getListener().updateResults(v);
        
    }


    public final void submitFeedback() {
        FeedbackData feedback = FeedbackData.getInstance();
        String rating = feedback.getRating() + "";
        HttpRequestTask request = new HttpRequestTask(this, "POST",
                100002);
        request.addParameter("posted", "true");
        request.addParameter("rating", rating);
        request.addParameter("username", feedback.getEmail() );
        request.addParameter("body", AppUtils.buildDebugInfo() + feedback.getComments());

        ConnectionManager.getInstance().shutdown();

        ConnectionManager.getInstance().enqueue(request);
    }
    
}
