package unnamed;

/**
 * Item renderer that reuses this one panel for every item.
 */
final class SearchForm extends Panel2 implements ActionHandler, ItemRenderer {
    private LoadingPanel searchField;
    private Label resultLabel;


    public SearchForm(SmartySearchScreen parent) {
        this.parent = parent;
        searchField = new LoadingPanel("");
        // build result footer
        resultLabel = new Label("", "ListRendererFocus");

        // construct the layout for this panel
        setLayout(new BorderLayout());
        Panel2 midPanel = new Panel2(new BoxLayout(2));
        // The panel is sized to twice the font height in both directions.
        int searchMargin = (searchField.getStyle().getFont().getHeight()) * 2;
        midPanel.setHeightHint(searchMargin);
        midPanel.setWidthHint(searchMargin);
        int searchTransparency = 0;

        searchField.getStyle().setFont(parent.margin);
        searchField.getStyle().setTransparency(searchTransparency);
        searchField.getStyle().setPadding(0, 0, 5, 0);
        // Display only, so it never takes focus.
        searchField.setFocusable(false);
        midPanel.add(searchField);
        add("Center", midPanel);

        Panel2 footerPanel = new Panel2(new BoxLayout(1));
        Label separator = new Label("        ");
        footerPanel.add(separator);
        separator.setStyleName("smallFont");
        separator.getStyle().setTransparency(0);
        separator.getStyle().setPadding(0, 0, 0, 0);
        separator.setHeightHint(2);
        separator.setWidthHint(2);
        footerPanel.setHeightHint(2);
        footerPanel.setWidthHint(2);
        footerPanel.getStyle().setTransparency(130);
        footerPanel.getStyle().setBgColor(10027069, true);
        footerPanel.getStyle().setPadding(0, 0, 0, 0);
        add("South", footerPanel);

        resultLabel.setActive(true);
        getStyle().setTransparency(0);
        getStyle().setPadding(0, 0, 0, 0);
    }


    private final SmartySearchScreen parent;

    /**
     * Returns the same component for every item; only the text changes. It must be drawn before
     * the next call.
     */
    public final Bounds getComponent(Object o, int index, boolean selected) {
        AirportCode code = (AirportCode) o;
        String label = code.getLabel();
        searchField.setText(label);
        return this;
    }

    public final Bounds getFocusComponent() {
        return resultLabel;
    }

    /**
     * Only the result-list command selects the current item; other commands are ignored.
     */
    public final void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == SmartySearchScreen.getResultList(parent))
            SmartySearchScreen.selectCurrent(parent);
    }
}
