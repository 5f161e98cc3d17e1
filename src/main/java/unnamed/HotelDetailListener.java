package unnamed;

import java.io.InputStream;

final class HotelDetailListener implements SearchListener {
    private final HotelSearch hs;

    HotelDetailListener(final HotelSearch hs) {
        super();
        this.hs = hs;
    }

    public final String buildUrl() {
        return null;
    }

    public final void onRequestStarted(final InputStream response, final int position) {
        HotelSearch.deliverResults(hs, response);
    }

    public final void onResponse(final InputStream response, final int text2) {
    }

    public final int getDelay() {
        return 0;
    }
}
