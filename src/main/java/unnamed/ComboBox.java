package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;

/**
 * Drop-down choice: shows the selected value with an arrow box; fire or a tap opens a popup list
 * of the values, and choosing one there selects it here.
 */
public class ComboBox extends ItemList implements ActionHandler {
    private ModalDialog popup;
    private ItemList popupList;

    public ComboBox() {
        super();
        // The style name picks the combo box look; numbering of the list cells is turned off next.
        setStyleName("ComboBox");
        ((ListRenderer) getRenderer()).disableNumbering(true);
    }

    public ComboBox(Object[] items) {
        super(items);
        setStyleName("ComboBox");
        ((ListRenderer) getRenderer()).disableNumbering(true);
    }

    /**
     * More than 1: a single cell with an arrow box.
     */
    public int getOrientation() {
        return 2;
    }

    /**
     * Aligns the shown value (as Label.setAlignment) when the renderer is a label.
     */
    public void setAlignment(int align) {
        if (getRenderer() instanceof Label) {
            ((Label) getRenderer()).setAlignment(align);
        }
    }

    public void paint(Graphics g) {
        StyleRegistry.getInstance().getRenderer().paintCompound(g, this);
    }

    /**
     * Up and down move the focus, not the selection.
     */
    public void keyPressed(int keyCode) {
    }

    /**
     * Only the fire action opens the popup; other keys do nothing here.
     */
    public void keyReleased(int keyCode) {
        if (EventDispatcher.getInstance().getKeyAction(keyCode) == Canvas.FIRE) {
            showPopup();
        }
    }

    public void pointerReleased(int x, int y) {
        showPopup();
    }

    /**
     * Shows the values in a modal popup list; returns when one was chosen.
     */
    private void showPopup() {
        ListModel model = getModel();
        int size = model.size();
        // With nothing to choose from, or on a disabled box, no popup opens.
        if (size == 0 || !isEnabled()) {
            return;
        }
        // The values go into a separate list so the popup keeps its own selection; indexes map one
        // to one back to this model.
        Vector values = new Vector(size);
        for (int i = 0; i < size; i++) {
            values.addElement(model.getItem(i));
        }
        popupList = new ItemList(values);
        // Shares this box's renderer so the popup rows look like the shown value.
        popupList.setRenderer(getRenderer());
        // The popup opens on the current selection.
        popupList.getModel().setSelectedIndex(model.getSelectedIndex());
        // This box hears the popup list's action in actionPerformed.
        popupList.setActionHandler(this);
        popup = new ModalDialog();
        popup.setLayout(new BorderLayout());
        popup.add("Center", popupList);
        popup.show();
    }

    /**
     * A value chosen in the popup list becomes the selection; the selection listeners get the old
     * and the new index.
     */
    public void actionPerformed(ActionEvent evt) {
        // Events from any other source, or once the popup is closed, are ignored.
        if (popupList != null && evt.getSource() == popupList) {
            int chosen = popupList.getSelectedIndex();
            // The popup references are cleared before the selection changes, so a repeated event
            // finds no popup and does nothing.
            popup.dismiss();
            popup = null;
            popupList = null;
            setSelectedIndex(chosen);
            repaint();
        }
    }
}
