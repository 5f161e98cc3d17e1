package unnamed;

/**
 * Listener of the Buzz month choice. It ignores selection events: the search reads the selected
 * month itself.
 */
final class WhenChoiceListener implements ItemSelectListener {

    WhenChoiceListener(BuzzSearchScreen screen) {
    }

    /**
     * No action is needed here: the search reads the selected month when it runs.
     */
    public final void onItemSelected(int groupPosition, int childPosition) {
    }
}
