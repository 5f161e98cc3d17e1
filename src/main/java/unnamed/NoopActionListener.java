/*
 * An action handler that ignores every event it receives.
 */
package unnamed;

final class NoopActionListener implements ActionHandler {
	NoopActionListener(final SettingsScreen context) {
	}

	public final void actionPerformed(final ActionEvent action) {
	}
}
