/*
 * Action handler that launches the browser through its owning about screen.
 */
package unnamed;

final class TermsListener implements ActionHandler
{
	private final AboutScreen owner;

	TermsListener(AboutScreen owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		AboutScreen.launchBrowser(this.owner);
	}
}
