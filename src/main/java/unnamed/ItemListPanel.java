package unnamed;

final class ItemListPanel extends Panel2 implements ActionHandler, ItemRenderer
{
	private LoadingPanel	inputField;
	private Label			summaryLabel;
	private final SuggestionBox		owner;

	public ItemListPanel(SuggestionBox owner)
	{
		this.owner=owner;
		this.inputField = new LoadingPanel("");
		this.summaryLabel = new Label("");
		this.setLayout(new BorderLayout());
		BoxLayout layout = new BoxLayout(2);
		Panel2 panel = new Panel2(layout);
		// Twice the font height, so a 14 px font gives a square panel of 28 by 28.
		int height = this.inputField.getStyle().getFont().getHeight() << 1;
		panel.setHeightHint(height);
		panel.setWidthHint(height);
		this.inputField.getStyle().setTransparency(0);
		// Parameter order is (top, bottom, left, right), so this sets a left padding of 5.
		this.inputField.getStyle().setPadding(0, 0, 5, 0);
		this.inputField.getStyle().setFont(owner.padding);
		this.inputField.setEditable(false);
		panel.add(this.inputField);
		this.add("Center", panel);
		layout = new BoxLayout(1);
		panel = new Panel2(layout);
		Label line = new Label("        ");
		panel.add(line);
		line.setStyleName("smallFont");
		line.getStyle().setTransparency(0);
		line.getStyle().setPadding(0, 0, 0, 0);
		line.setHeightHint(2);
		line.setWidthHint(2);
		// Builds a 2 px separator strip along the bottom. Its background colour is set silently,
		// so the bgColor change bit stays clear.
		panel.setHeightHint(2);
		panel.setWidthHint(2);
		panel.getStyle().setTransparency(130);
		panel.getStyle().setBgColor(10027069, true);
		panel.getStyle().setPadding(0, 0, 0, 0);
		this.add("South", panel);
		this.summaryLabel.setActive(true);
		// Parameter order is (top, bottom, left, right), so this sets a top padding of 5.
		this.getStyle().setPadding(5, 0, 0, 0);
	}

	/**
	 * t must be an Airline. second and enabled are not used. Returns this same panel for every
	 * item.
	 */
	public final Bounds getComponent(Object t, int second, boolean enabled)
	{		Airline t2 = (Airline) t;

		final String origin = t2.getName();
		this.inputField.setText( origin );
		return this;
	}

	public final Bounds getFocusComponent() {
		return this.summaryLabel;
	}

	public final void actionPerformed(ActionEvent v)	{
		// Reacts only to events from the suggestion list.
		if(v.getSource() == SuggestionBox.getSuggestionList(this.owner)){
		    AppUtils.logDebug("Selected Item ------------");
		    SuggestionBox.selectSuggestion(this.owner);
		}
	}
	
}
