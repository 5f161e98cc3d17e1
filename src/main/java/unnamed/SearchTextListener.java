/*
 * Reacts to edits in the smart search field. Below three characters it shows a hint and an empty
 * result list; from three characters on it queues a GET request and clears the dirty flag first.
 */
package unnamed;

final class SearchTextListener implements DataChangedListener {
    private final SmartySearchScreen screen;

    SearchTextListener(final SmartySearchScreen screen) {
        super();
        this.screen = screen;
    }

    public final void dataChanged(final int type, final int index) {
        // Changes of type 1 are ignored.
        if(type == 1) {
            return;
        }
        // When the screen is not marked dirty, the change is passed to editQuery and no search
        // runs.
        if(!SmartySearchScreen.isDirty(this.screen)) {
            this.screen.editQuery();
            return;
        }
        SmartySearchScreen.clearDirty(this.screen, false);
        // For example, "ab" (length 2) clears the results and shows the hint, while "abc" starts a
        // search.
        if(index <= 2 && this.screen.searchField.getText().length() <= 2) {
            this.screen.results.removeAllElements();
            SmartySearchScreen.getResultList(this.screen).setModel(new ListModel(this.screen.results));
            this.screen.statusLabel.setText("Start typing for suggestions");
        } else {
            this.screen.statusLabel.setText("Searching...");
            final HttpRequestTask requestTask = new HttpRequestTask(this.screen, "GET", 100002);
            // Calls shutdown on the shared connection manager before enqueueing the new request
            // task.
            ConnectionManager.getInstance().shutdown();
            ConnectionManager.getInstance().enqueue(requestTask);
        }
        this.screen.getDialog().repaint();
    }
}
