/*
 * Draws each suggestion in the owning SuggestionBox list as one shared panel. The panel has a
 * read-only text area with the item's name in the centre and a thin strip along the bottom. The
 * same object also handles action events, passing a selection from the suggestion list back to the
 * owner.
 */
package unnamed;

final class ItemListPanel extends Panel implements ActionHandler, ItemRenderer
{
	private TextArea	nameField;
	private Label			focusLabel;
	private final SuggestionBox		owner;

	public ItemListPanel(SuggestionBox owner)
	{
		this.owner=owner;
		this.nameField = new TextArea("");
		this.focusLabel = new Label("");
		this.setLayout(new BorderLayout());
		BoxLayout layout = new BoxLayout(BoxLayout.Y_AXIS);
		Panel panel = new Panel(layout);
		// Both hints use twice the text area's font height, so a 12-pixel font gives a 24 by 24
		// hint.
		int height = this.nameField.getStyle().getFont().getHeight() << 1;
		panel.setHeightHint(height);
		panel.setWidthHint(height);
		this.nameField.getStyle().setTransparency(0);
		this.nameField.getStyle().setPadding(0, 0, 5, 0);
		this.nameField.getStyle().setFont(owner.padding);
		this.nameField.setEditable(false);
		panel.add(this.nameField);
		this.add("Center", panel);
		layout = new BoxLayout(BoxLayout.X_AXIS);
		panel = new Panel(layout);
		// The bottom strip is a row hinted to 2 by 2 that holds a blank label. It is drawn with
		// transparency 130 over a colour set silently, so the style's background-colour bit stays
		// clear.
		Label line = new Label("        ");
		panel.add(line);
		line.setStyleName("smallFont");
		line.getStyle().setTransparency(0);
		line.getStyle().setPadding(0, 0, 0, 0);
		line.setHeightHint(2);
		line.setWidthHint(2);
		panel.setHeightHint(2);
		panel.setWidthHint(2);
		panel.getStyle().setTransparency(130);
		panel.getStyle().setBgColor(10027069, true);
		panel.getStyle().setPadding(0, 0, 0, 0);
		this.add("South", panel);
		// The focus label is not added to the panel here; it is only handed out by
		// getFocusComponent.
		this.focusLabel.setActive(true);
		this.getStyle().setPadding(5, 0, 0, 0);
	}

	/**
	 * item must be an Airline. index and selected are not used. Returns this same panel for every
	 * item.
	 */
	public final Component getComponent(Object item, int index, boolean selected)
	{
		this.nameField.setText(((Airline) item).getName());
		return this;
	}

	public final Component getFocusComponent() {
		return this.focusLabel;
	}

	public final void actionPerformed(ActionEvent event)	{
		// Reacts only to events from the suggestion list.
		if(event.getSource() == SuggestionBox.getSuggestionList(this.owner)){
		    AppUtils.logDebug("Selected Item ------------");
		    SuggestionBox.selectSuggestion(this.owner);
		}
	}
	
}
