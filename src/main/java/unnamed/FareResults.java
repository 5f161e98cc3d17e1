/*
 * Runs a two-step fetch as a single shared controller. In state 1 it requests a fare list, parses
 * each '|'-separated line into a ResultRecord, then switches to state 2 and fetches a chart sized
 * by startSearch. The chart response stream is put in front of the records, the whole vector goes
 * to the listener, and state returns to 1. On first use it also fills twelve month labels and
 * start times, beginning with the current month.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Vector;

public final class FareResults extends BaseController implements RequestSource {
    private Vector results;
    private int chartWidth = 0;
    private int chartHeight = 0;
    /**
     * Parallel arrays: index i holds the label and the start time of the i-th month counted from
     * the current one.
     */
    public String[] monthLabels = new String[12];
    public long[] monthStarts = new long[monthLabels.length];
    /**
     * 1 means the fare list is requested next and 2 means the chart; onResponse and buildUrl both
     * branch on it.
     */
    private int state;
    private static FareResults instance;

    private FareResults() {
        state = 1;
    }

    /**
     * The month tables are filled only when the instance is first created. Example: starting at
     * month index 10, the loop produces months 10 and 11, then months 0 through 9 of the following
     * year.
     */
    public static FareResults getInstance() {
        if(instance == null) {
            instance = new FareResults();

            int taggedYear = Calendar.getInstance().get(Calendar.YEAR);
            int taggedMonth = Calendar.getInstance().get(Calendar.MONTH);

            for(int month = 0; month < instance.monthStarts.length; month++) {
                instance.monthStarts[month] = AppUtils.monthStartMillis(taggedYear, taggedMonth);
                instance.monthLabels[month] = AppUtils.formatDate(instance.monthStarts[month], "MMMM yyyy");

                // After December the month goes back to January and the year advances.
                if(taggedMonth + 1 > Calendar.DECEMBER) {
                    taggedMonth = Calendar.JANUARY;
                    taggedYear++;
                }
                else {
                    taggedMonth++;
                }
            }
        }

        return instance;
    }

    /**
     * results is null until this runs, so it must come before any fare-list response, which
     * appends to it.
     */
    public final void clearResults() {
        if(results == null) {
            results = new Vector();
        }
        else {
            results.removeAllElements();
        }
    }

    /**
     * Which url is built depends on state; state 2 also needs the chart width and height, set when
     * the search starts.
     */
    public final String buildUrl() {
        String serverURL;
        if (state == 1) {
            serverURL =
                    AppConfig.fareAlertUrl + BuzzSearchParams.getInstance().buildQueryString();
        }
        else {
            serverURL =
                    AppConfig.chartUrl + BuzzSearchParams.getInstance().buildSizedUrl(chartWidth, chartHeight);
        }

        return serverURL;
    }

    public final void onFixedUrlResponse(InputStream requestResponseStream, int responseCode) {
        // Intentionally empty
    }

    public final void onResponse(InputStream requestResponseStream, int responseCode) {
        // No further fetch happens and state is left unchanged; the error reaches only a
        // registered listener.
        if(responseCode == ErrorMessages.NO_CONNECTION_ERROR) {
            if(getListener() != null) {
                AppUtils.reloadSettings();
                getListener().showError(ErrorMessages.getMessage(ErrorMessages.NO_CONNECTION_ERROR));
            }
            return;
        }

        if(state == 1) {
            int data;
            StringBuffer buffer = new StringBuffer();

            try {
                // Each byte becomes one char; a read error ends the loop and keeps what was read
                // so far.
                while((data = requestResponseStream.read()) != -1) {
                    buffer.append((char)data);
                }
            }
            catch (IOException e) {
                // Intentionally empty
            }

            String text = buffer.toString();

            try {
                // Re-encodes with the platform charset and decodes as UTF-8; on failure the plain
                // byte-per-char text is kept.
                text = new String(buffer.toString().getBytes(), "UTF-8");
                AppUtils.logDebug(text);
            }
            catch (Exception e) {
                text = buffer.toString();
            }

            int lastLineDelimiter = 0;
            int lineDelimiter;
            // Only text ending in '\n' is parsed; anything after the last newline is ignored.
            rows:
            while ((lineDelimiter = text.indexOf('\n', lastLineDelimiter)) != -1) {
                String dataRow = text.substring(lastLineDelimiter, lineDelimiter);
                lastLineDelimiter = lineDelimiter+1;
                ResultRecord currentRecord = new ResultRecord();
                int blockOffset = 0;
                String dataItem;
                // A record needs at least 14 '|' delimiters: a blank or shorter line is skipped.
                // Only fields 2, 4, 7, 10 and 13 are kept.
                for(int fieldIndex = 0; fieldIndex < 14; fieldIndex++) {
                    // Pieces are numbered from 0: in a line starting a|b|99|, the piece 99 is
                    // field 2 and becomes the amount, prefixed with the site's currency symbol.
                    int blockDelimiter = dataRow.indexOf('|', blockOffset);
                    if (blockDelimiter < 0) {
                        continue rows;
                    }
                    dataItem = dataRow.substring(blockOffset, blockDelimiter).trim();
                    blockOffset = blockDelimiter + 1;
                    switch(fieldIndex) {
                        case 4:
                            currentRecord.setCode(dataItem);
                            break;
                        case 10:
                            currentRecord.setReturnDate(dataItem);
                            break;
                        case 2:
                            currentRecord.setAmount(AppConfig.currentSite.getCurrencySymbol() + dataItem);
                            break;
                        case 7:
                            currentRecord.setDepartDate(dataItem);
                            break;
                        case 13:
                            currentRecord.setFoundAge(dataItem);
                            break;
                        default:
                            break;
                    }
                }

                // Reached only by lines that have all 14 delimiters.
                this.results.addElement(currentRecord);
            }

            state = 2;
            // With state now 2, this fetch builds the chart url.
            fetch();
        }
        else {
            try {
                // The chart stream goes in at index 0, ahead of the fare records, so the listener
                // finds it first. HttpRequestTask closes it after this method returns.
                results.insertElementAt(requestResponseStream, 0);
                // Reset so that the next fetch starts again with the fare list.
                state = 1;
                getListener().updateResults(this.results);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Zero makes HttpRequestTask.getLabel skip its sleep for this source.
     */
    public final int getDelay() {
        return 0;
    }

    /**
     * Pending requests are shut down before the chart size changes, so an older response cannot be
     * parsed against the new search.
     */
    public final void startSearch(int chartWidth, int chartHeight) {
        ConnectionManager.getInstance().shutdown();
        this.chartWidth = chartWidth;
        this.chartHeight = chartHeight;
        clearResults();
        Preferences.getInstance().sendSetMeta();
        this.state = 1;
        fetch();
    }
}
