package unnamed;

/**
 * Draws the rows of a list: fills one reused component for a value and returns it; the list
 * positions and paints it.
 */
public interface ItemRenderer {
    /**
     * @param value the model value of the row
     * @param index the row index
     * @param isSelected true for the selected row of a focused list
     * @return the component to paint for the row
     */
    Component getComponent(Object value, int index, boolean isSelected);

    /**
     * The component painted behind the selected row, or null.
     */
    Component getFocusComponent();
}
