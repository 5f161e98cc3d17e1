package unnamed;

import com.pelratra.ui.KayakTravelApp;
import javax.microedition.lcdui.Canvas;

/**
 * Text field that opens a TextInputForm on a tap or any unhandled key, and passes text entered
 * there on to the given TextInputListener.
 */
public final class TextInputField extends InputField implements ActionHandler,
		FocusListener, TextInputListener {
	private Container context = null;
	private TextInputListener listener = null;
	/**
	 * Set by the focus listener each constructor registers on this field.
	 */
	private boolean focused = false;
	/**
	 * Stays -1 unless the three-argument constructor supplies the input constraint of the text input.
	 */
	private int constraint = -1;

	public TextInputField(final Container form, final TextInputListener listener) {
		// The field starts empty; the input form is seeded with whatever getText returns.
		super("");
		this.context = form;
		this.listener = listener;
		this.addFocusListener(this);
	}

	public TextInputField(final Container form, final TextInputListener listener,
			final int constraint) {
		super("");
		this.context = form;
		this.listener = listener;
		this.constraint = constraint;
		this.addFocusListener(this);
	}

	public final void keyPressed(final int keyCode) {
		int userAction;
		// Only down, up, right and left go to the field's normal handling; every other key opens
		// the next screen.
		if (((userAction = EventDispatcher.getInstance().getKeyAction(
				keyCode)) == Canvas.DOWN) || (userAction == Canvas.UP) || (userAction == Canvas.RIGHT)
				|| (userAction == Canvas.LEFT)) {
			super.keyPressed(keyCode);
		} else {
			this.showNextScreen();
		}
	}

	private void showNextScreen() {
		TextInputForm textInput;
		// -1 means no constraint was given, so the form is built without one.
		if (this.constraint == -1) {
			textInput = new TextInputForm(this.context, this, this
					.getText());
		} else {
			textInput = new TextInputForm(this.context, this, this
					.getText(), this.constraint);
		}
		// The form is made current on the MIDlet's display, replacing the screen that holds this
		// field.
		KayakTravelApp.display.setCurrent(textInput);
	}

	/**
	 * Any tap opens the input form, whatever its position.
	 */
	public final void pointerReleased(final int x, final int y) {
		this.showNextScreen();
	}

	/**
	 * Actions are ignored here; input arrives through keyPressed and pointerReleased.
	 */
	public final void actionPerformed(final ActionEvent action) {
	}

	/**
	 * Text from the input form is forwarded unchanged; listener must be non-null or this throws.
	 */
	public final void onText(final String data) {
		this.listener.onText(data);
	}

	/**
	 * Tracks whether this field has the focus, as reported by isFocused.
	 */
	public final void focusGained(final Component item) {
		this.focused = true;
	}

	public final void focusLost(final Component item) {
		this.focused = false;
	}

	public final boolean isFocused() {
		return this.focused;
	}
}
