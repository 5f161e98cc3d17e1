package unnamed;

/**
 * Applies the server chosen in the settings dialog: the site index is saved in the user record and
 * the base URL moves to that site's host.
 */
final class ServerSelectionListener implements ItemSelectListener {

	ServerSelectionListener(final SettingsScreen owner) {
	}

	public final void onItemSelected(final int groupPosition, final int childPosition) {
		// childPosition is saved as the site index. The owner passed to the constructor is not
		// kept.
		AppConfig.saveSiteIndex(childPosition);
		// Runs after saveSiteIndex so the URLs are rebuilt for the newly selected site.
		AppConfig.setBaseUrl(AppConfig.defaultSite.getUrl());
	}
}
