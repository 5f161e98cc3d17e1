package unnamed;

import java.io.InputStream;

/**
 * Source of one request in the queue: it gives the URL when the request is taken and receives the
 * response stream with the HTTP code. The stream is closed as soon as the callback returns; a null
 * stream comes with code 10 (no connection) or 413 (request too large).
 */
public interface RequestSource {

    /**
     * The URL of a request queued without one; built when the worker takes the request.
     */
    String buildUrl();

    /**
     * Milliseconds to wait before each request whose URL comes from buildUrl.
     */
    int getDelay();

    /**
     * Result of a request whose URL was built by buildUrl.
     */
    void onResponse(InputStream stream, int code);

    /**
     * Result of a request queued with a fixed URL.
     */
    void onFixedUrlResponse(InputStream stream, int code);
}
