/*
 * Draws each place suggestion of a SmartySearchScreen. One panel is reused for every row: its text
 * area is refilled from the AirportCode label, and a thin strip runs along the bottom of the row.
 * An action from the screen's result list selects the list's current entry.
 */
package unnamed;

final class PlaceRowRenderer extends Panel implements ActionHandler, ItemRenderer {
    private TextArea rowText;
    private Label focusLabel;


    public PlaceRowRenderer(SmartySearchScreen parent) {
        this.parent = parent;
        rowText = new TextArea("");
        // build the focus label
        focusLabel = new Label("", "ListRendererFocus");

        // construct the layout for this panel
        setLayout(new BorderLayout());
        Panel midPanel = new Panel(new BoxLayout(BoxLayout.Y_AXIS));
        // The size is taken from the text area's font before it is switched to the screen's font,
        // which makes the middle area two lines of that font tall and equally wide.
        int size = (rowText.getStyle().getFont().getHeight()) * 2;
        midPanel.setHeightHint(size);
        midPanel.setWidthHint(size);

        rowText.getStyle().setFont(parent.font);
        rowText.getStyle().setTransparency(0);
        rowText.getStyle().setPadding(0, 0, 5, 0);
        rowText.setFocusable(false);
        midPanel.add(rowText);
        add("Center", midPanel);

        Panel footerPanel = new Panel(new BoxLayout(BoxLayout.X_AXIS));
        Label separator = new Label("        ");
        footerPanel.add(separator);
        separator.setStyleName("smallFont");
        separator.getStyle().setTransparency(0);
        separator.getStyle().setPadding(0, 0, 0, 0);
        separator.setHeightHint(2);
        separator.setWidthHint(2);
        // These hints keep the footer strip 2 pixels high, with its own background colour and
        // transparency.
        footerPanel.setHeightHint(2);
        footerPanel.setWidthHint(2);
        footerPanel.getStyle().setTransparency(130);
        footerPanel.getStyle().setBgColor(10027069, true);
        footerPanel.getStyle().setPadding(0, 0, 0, 0);
        add("South", footerPanel);

        focusLabel.setActive(true);
        getStyle().setTransparency(0);
        getStyle().setPadding(0, 0, 0, 0);
    }


    private final SmartySearchScreen parent;

    public final Component getComponent(Object o, int index, boolean selected) {
        // Every list value must be an AirportCode, or this cast fails. The index and the selected
        // flag are ignored, and the same panel is returned for every row.
        AirportCode code = (AirportCode) o;
        String label = code.getLabel();
        rowText.setText(label);
        return this;
    }

    public final Component getFocusComponent() {
        return focusLabel;
    }

    public final void actionPerformed(ActionEvent evt) {
        // Actions from any other source are ignored.
        if (evt.getSource() == SmartySearchScreen.getResultList(parent))
            SmartySearchScreen.selectCurrent(parent);
    }
}
