package unnamed;

import com.pelratra.ui.KayakTravelApp;

/**
 * Opens the e-mail text editor for the feedback dialog's email field when an event of any type
 * other than 1 arrives.
 */
final class EmailActionListener implements DataChangedListener {

    private final FeedbackScreen screen;

    EmailActionListener(FeedbackScreen screen) {
        this.screen = screen;
    }

    public final void dataChanged(int type, int index) {
        // Events of type 1 never open the editor.
        if (type == 1) {
            return;
        }

        // open the text editor only if it is not already open
        if (!FeedbackScreen.isEmailUpdating(screen)) {
            // The flag is raised before the editor is shown, so later events return early while it
            // stays up.
            FeedbackScreen.setEmailUpdating(screen, true);
            // Type 1 opens the editor for an e-mail address.
            TextInputForm editor = new TextInputForm(screen.getDialog(), FeedbackScreen.getSelf(screen), FeedbackScreen.getEmailField(screen).getText(), 1);
            KayakTravelApp.display.setCurrent(editor);
        }
    }

}
