/*
 * Reacts to a currency choice by logging an analytics event, selecting the site named at the
 * chosen child index, and rebuilding the app's URLs.
 */
package unnamed;

import com.pelratra.ui.Analytics;

final class CurrencyChangeHandler implements ItemSelectListener {
	private final String[] currencyNames;

	CurrencyChangeHandler(final SettingsScreen owner, final String[] currencyNamesIn) {
		this.currencyNames = currencyNamesIn;
	}

	public final void onItemSelected(final int groupPosition, final int childPosition) {
		Analytics.logEvent("Currency Change"); // log currency
		AppConfig.selectSite(this.currencyNames[childPosition]);
		AppConfig.updateUrls();
	}
}
