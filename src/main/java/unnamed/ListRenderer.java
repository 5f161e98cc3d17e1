package unnamed;

import java.util.Hashtable;

/**
 * A list renderer class used in lists.
 * <p/>
 * <p>
 * Renders each item as a label, optionally numbered, using a display text from the style registry
 * when one is registered for the item and the icon of menu commands.</p>
 */
public final class ListRenderer extends Label implements ItemRenderer {

    private boolean numbered;

    private static boolean defaultNumbered = true;
    private Label focusRenderer;

    public ListRenderer() {
        super("");
        this.focusRenderer = new Label();
        setSelectable(true);
        setVisible(false);
        numbered = defaultNumbered;
        this.focusRenderer.setStyleName("ListRendererFocus");
        this.focusRenderer.setFocusable(true);
        setStyleName("ListRenderer");
    }

    public final Component getComponent(Object model, int index, boolean isSelected) {

        setFocusable(isSelected);

        if (numbered) {

            // The style registry label for the item text replaces it when one is registered.
            String text = "" + model;
            Hashtable map = null;
            Object obj = null;
            if ((map = StyleRegistry.getInstance().getTranslations()) != null) {
                if (model != null) {
                    obj = map.get(model.toString());
                    if (obj != null) {
                        text = (String) obj;
                    }
                }
            }
            // A right-to-left row puts the number after the text; any other row puts it first.
            // Example: index 0 of "A" gives "A .1" or "1. A".
            if (isMirrored())
                setText(text + " ." + (index + 1));
            else
                setText("" + (index + 1) + ". " + text);

        } else {
            if (model != null)
                setText(model.toString());
            else
                setText("null");
        }


        if (model instanceof MenuCommand) {
            setIcon(((MenuCommand) model).getIcon());
        }

        return this;
    }

    public final Component getFocusComponent() {
        return focusRenderer;
    }

    public final void reset() {
    }


    /**
     * Always turns numbering off; the argument is ignored.
     */
    public final void disableNumbering(boolean b) {
        numbered = false;
    }
}
