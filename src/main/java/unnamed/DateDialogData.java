package unnamed;

import com.pelratra.ui.DialogScreen;

public final class DateDialogData extends DialogScreen implements ActionHandler
{
	DateField		controller;
	CalendarPicker	contentPanel;
	DialogScreen	parent;

	public DateDialogData(DialogScreen parent, DateField controller)
	{
		this.controller = null;
		this.contentPanel = null;
		this.parent = null;
		this.parent = parent;
		this.controller = controller;
	}

	public final String getTitle() {
		return "";
	}

	/**
	 * Margin and padding are zeroed so the picker takes the whole centre area. The Ok command uses
	 * id 6.
	 */
	protected final void attachForm(Container container)
	{
		BorderLayout layout = new BorderLayout();
		container.setLayout(layout);
		this.contentPanel = new CalendarPicker();
		CellStyle style = this.contentPanel.getStyle();
		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 0, 0, 0);
		container.add("Center", this.contentPanel);
		container.setVisible(true);
		container.setListener(this);
		Container dialog = this.getDialog();
		dialog.addCommand(new DateOkCommand(this, "Ok", 6));
	}

	/**
	 * Only id 0 is handled, and it closes the parent's dialog, not this one. Other ids do nothing.
	 */
	public final void actionPerformed(ActionEvent event)	{

		ActionItem item = (ActionItem)event.getSource();
		switch (item.getCommandType()) {
			case 0:
				AppUtils.logDebug("Cancel  pressed -------------");
				this.parent.getDialog().close();
				break;
		}

	}
}
