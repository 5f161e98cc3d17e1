package unnamed;

import com.pelratra.ui.KayakTravelApp;

/**
 * List screen that opens a TextInputForm on any selection or unhandled key, and passes text
 * entered there on to the given StreamHandler.
 */
public final class NavigationForm extends PollingView implements ActionHandler,
		SelectionListener, StreamHandler {
	private Container context = null;
	private StreamHandler listener = null;
	private boolean dialogOpen = false;
	/**
	 * Stays -1 unless the three-argument constructor supplies a starting index for the text input.
	 */
	private int initialIndex = -1;

	public NavigationForm(final Container in, final StreamHandler subT) {
		super("");
		this.context = in;
		this.listener = subT;
		this.addSelectionListener((SelectionListener) this);
	}

	public NavigationForm(final Container in, final StreamHandler subT,
			final int initialIndexIn) {
		super("");
		this.context = in;
		this.listener = subT;
		this.initialIndex = initialIndexIn;
		this.addSelectionListener((SelectionListener) this);
	}

	public final void keyPressed(final int keyCode) {
		int userAction;
		// Only key actions 1, 2, 5 and 6 go to the list's normal handling; every other key opens
		// the next screen.
		if (((userAction = EventDispatcher.getInstance().getKeyAction(
				keyCode)) == 6) || (userAction == 1) || (userAction == 5)
				|| (userAction == 2)) {
			super.keyPressed(keyCode);
		} else {
			this.showNextScreen();
		}
	}

	private void showNextScreen() {
		TextInputForm textInput;
		// -1 means no initial index was given, so the form is built without one.
		if (this.initialIndex == -1) {
			textInput = new TextInputForm(this.context, this, this
					.getText());
		} else {
			textInput = new TextInputForm(this.context, this, this
					.getText(), this.initialIndex);
		}
		KayakTravelApp.display.setCurrent(textInput);
	}

	public final void pointerReleased(final int ndx, final int ndx2) {
		this.showNextScreen();
	}

	public final void actionPerformed(final ActionEvent action) {
	}

	/**
	 * Text from the input form is forwarded unchanged; listener must be non-null or this throws.
	 */
	public final void onText(final String data) {
		this.listener.onText(data);
	}

	/**
	 * Tracks whether an item is currently shown over this view, as reported by isDialogOpen.
	 */
	public final void onItemAdded(final Bounds item) {
		this.dialogOpen = true;
	}

	public final void onItemRemoved(final Bounds item) {
		this.dialogOpen = false;
	}

	public final boolean isDialogOpen() {
		return this.dialogOpen;
	}
}
