/*
 * Request callback that passes the response stream of a fixed-URL request to HotelSearch with its
 * search; it builds no URL, ignores ordinary responses and asks no delay.
 */
package unnamed;

import java.io.InputStream;

final class HotelPhotoListener implements RequestSource {
    private final HotelSearch search;

    HotelPhotoListener(final HotelSearch search) {
        super();
        this.search = search;
    }

    public final String buildUrl() {
        return null;
    }

    public final void onFixedUrlResponse(final InputStream response, final int code) {
        HotelSearch.deliverResults(search, response);
    }

    public final void onResponse(final InputStream response, final int code) {
    }

    public final int getDelay() {
        return 0;
    }
}
