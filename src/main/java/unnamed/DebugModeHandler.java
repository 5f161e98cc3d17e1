package unnamed;

import com.pelratra.ui.MessageDialog;

/**
 * Action of the "Swap" button in the settings dialog: switches the debug mode and tells the user
 * the new state.
 */
final class DebugModeHandler implements ActionHandler {

	DebugModeHandler(final SettingsScreen owner) {
	}

	public final void actionPerformed(final ActionEvent action) {
		AppConfig.debugMode = !AppConfig.debugMode;
		// The message reads the flag after the switch, so it shows the new state.
		new MessageDialog("Alert", "DEBUG MODE " + (AppConfig.debugMode ? "TRUE" : "FALSE"));
	}
}
