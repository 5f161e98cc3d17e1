package unnamed;

import java.util.Vector;

/**
 * View that a controller reports to: an error text or a vector of results.
 */
public interface ResultListener {
    void showError(String message);

    /**
     * The whole result vector arrives in one call.
     */
    void updateResults(Vector results);
}
