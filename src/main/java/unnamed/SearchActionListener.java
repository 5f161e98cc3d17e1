package unnamed;

import com.pelratra.ui.KayakTravelApp;

/**
 * Opens the text editor for a dialog's input field when an event of any type other than 1 arrives.
 */
final class SearchActionListener implements ChangeListener2 {

    private final Dialog screen;

    SearchActionListener(Dialog screen) {
        this.screen = screen;
    }

    public final void onIntPair(int type, int action) {
        if (type == 1) {
            return;
        }

        // open the text editor only if it is not already open
		if (!Dialog.isCommentsUpdating(screen)) {
            // The flag is set before the editor is shown, so repeated events do not stack several
            // editors.
            Dialog.setCommentsUpdating(screen, true);
            TextInputForm editor = new TextInputForm(screen.getDialog(), Dialog.getSelf(screen), Dialog.getCommentsField(screen).getText());
            KayakTravelApp.display.setCurrent(editor);
        }
    }

}
