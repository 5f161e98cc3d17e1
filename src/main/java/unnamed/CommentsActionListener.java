package unnamed;

import com.pelratra.ui.KayakTravelApp;

/**
 * Opens the text editor for the feedback form's comments field when an event of any type other than 1
 * arrives.
 */
final class CommentsActionListener implements DataChangedListener {

    private final FeedbackScreen screen;

    CommentsActionListener(FeedbackScreen screen) {
        this.screen = screen;
    }

    public final void dataChanged(int type, int action) {
        // Type 1 events never open the editor.
        if (type == 1) {
            return;
        }

        // open the text editor only if it is not already open
		if (!FeedbackScreen.isCommentsUpdating(screen)) {
            // The flag is set before the editor is shown, so repeated events do not stack several
            // editors.
            FeedbackScreen.setCommentsUpdating(screen, true);
            // The editor starts with the comments field's current text.
            TextInputForm editor = new TextInputForm(screen.getDialog(), FeedbackScreen.getSelf(screen), FeedbackScreen.getCommentsField(screen).getText());
            // The editor replaces the feedback form on the display.
            KayakTravelApp.display.setCurrent(editor);
        }
    }

}
