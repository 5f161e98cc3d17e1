package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Single-line text field. Its text is typed in the phone's own editor, which the screens open;
 * every new text is reported to the change listeners, and fire to the action handlers.
 */
public class InputField extends TextArea {
    private ListenerList changeListeners;
    private ListenerList actionHandlers;
    private String hint;

    public InputField() {
        this("");
    }

    public InputField(String text) {
        super(text);
        setGrowByContent(false);
        setStyleName("TextField");
    }

    /**
     * Sets the text and tells the change listeners (type 2, changed).
     */
    public void setText(String text) {
        super.setText(text);
        // Null until the first setListener call, so a text set before then tells no one.
        if (changeListeners != null) {
            changeListeners.fireDataChanged(-1, 2);
        }
    }

    /**
     * Adds a listener told of every text change.
     */
    public void setListener(DataChangedListener l) {
        // Each call adds one more listener; none is ever replaced.
        if (changeListeners == null) {
            changeListeners = new ListenerList();
        }
        changeListeners.addListener(l);
    }

    /**
     * Adds a handler called when fire is pressed on the field.
     */
    public void setActionHandler(ActionHandler l) {
        if (actionHandlers == null) {
            actionHandlers = new ListenerList();
        }
        actionHandlers.addListener(l);
    }

    void fireAction() {
        if (actionHandlers != null) {
            actionHandlers.fireAction(new ActionEvent(this));
        }
    }

    public void keyReleased(int keyCode) {
        // Only a release of the fire action fires. The superclass's key-release handling is never
        // called here.
        if (EventDispatcher.getInstance().getKeyAction(keyCode) == Canvas.FIRE) {
            fireAction();
        }
    }

    /**
     * Largest number of characters the field is meant to hold; the screens open the phone's
     * editor with their own limit, so it is not kept.
     */
    public void setMaxSize(int maxSize) {
    }

    /**
     * Whether an empty text is a valid value of the field; no check reads it, so it is not kept.
     */
    public void setAllowEmpty(boolean allowEmpty) {
    }

    /**
     * Text shown greyed while the field is empty.
     */
    public void setHint(String hint) {
        this.hint = hint;
        repaint();
    }

    /**
     * No icon is drawn in a text field.
     */
    public void setIcon(String iconUrl) {
    }

    public void paint(Graphics g) {
        Renderer renderer = StyleRegistry.getInstance().getRenderer();
        // The hint shows only while the text is empty and a hint is set. The field is then drawn
        // as a plain component with no cursor, even when focused.
        if (getText().length() == 0 && hint != null) {
            renderer.paintComponent(g, this);
            CellStyle style = getStyle();
            g.setColor(0x999999);
            // Padding index 1 is the left side and 0 the top, as in ItemList.
            g.drawString(hint, getX() + style.getPadding(1), getY() + style.getPadding(0));
            return;
        }
        renderer.paintTextField(g, this);
        if (hasFocus()) {
            // The cursor is drawn only while the field has focus.
            renderer.paintCursor(g, this);
        }
    }
}
