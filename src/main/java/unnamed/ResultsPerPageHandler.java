/*
 * When a results-per-page option is picked, parses it into both the current and default page
 * sizes, then saves the selected index read from the owner's results control.
 */
package unnamed;

final class ResultsPerPageHandler implements ItemSelectListener {
	private final SettingsScreen owner;

	ResultsPerPageHandler(final SettingsScreen owner) {
		this.owner = owner;
	}

	public final void onItemSelected(final int groupPosition, final int childPosition) {
		AppConfig.currentResultsPerPage = AppConfig.resultsPerPage = Integer
				.parseInt(AppConfig.resultsPerPageOptions[childPosition]);
		AppUtils.saveSetting(SettingsScreen.getResultsChoice(owner)
				.getSelectedIndex());
	}
}
