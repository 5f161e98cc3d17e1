/*
 * Shows a full-screen MIDP text box prefilled with up to 100 characters. When its Ok command
 * fires, it redisplays the owning container and passes the entered string to the callback.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Text input form that passes the entered text back to a callback.
 */
public final class TextInputForm extends Form implements CommandListener {

    private TextField textField = null;

    /**
     * BACK type with priority 10. It is the only command added, so every commandAction call comes
     * from it.
     */
    private Command okCommand = new Command("Ok", Command.BACK, 10);

    private Container owner = null;

    private TextInputListener callback = null;

    /**
     * Constructor that takes the parent dialog and passes text back to the
     * callback
     *
     * @param owner
     * @param callback
     * @param text
     */
    public TextInputForm(Container owner, TextInputListener callback, String text) {
        super("");
        this.owner = owner;
        this.callback = callback;
        this.textField = new TextField("Enter some value:", "", 100, TextField.ANY);
        if (text != null) {
            // The field holds at most 100 characters, so longer text is cut to its first 100; a
            // 150-character string keeps characters 0 to 99. Null leaves the field empty.
            if (text.length() > 99) {
                textField.setString(text.substring(0, 100));
            } else {
                textField.setString(text);
            }
        }
        this.append(textField);
        this.addCommand(okCommand);
        this.setCommandListener(this);
    }

    /**
     * Same as the other constructor, but lets the caller choose the TextField input constraints.
     */
    public TextInputForm(Container owner, TextInputListener callback, String text, int constraints) {
        super("");
        this.owner = owner;
        this.callback = callback;
        this.textField = new TextField("Enter some value:", "", 100, constraints);
        if (text != null) {
            if (text.length() > 99) {
                textField.setString(text.substring(0, 100));
            } else {
                textField.setString(text);
            }
        }
        this.append(textField);
        this.addCommand(okCommand);
        this.setCommandListener(this);
    }


    /**
     * {@inheritDoc}
     */
    public final void commandAction(Command command, Displayable displayable) {
        // With no owner nothing happens. Otherwise the owner is shown before the callback receives
        // the text.
        if (owner != null) {
            owner.show();
            callback.onText(textField.getString());
        }
    }

}
