/*
 * Action handler that opens the settings through its owning about screen.
 */
package unnamed;

final class SettingsListener implements ActionHandler
{
	private final AboutScreen owner;

	SettingsListener(AboutScreen owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		AboutScreen.openSettings(this.owner);
	}
}
