/*
 * A date dialog screen that fills its container with a calendar picker, adds an Ok command of type
 * 6, and listens to the container's commands, going back to the parent dialog on a command of type
 * 0.
 */
package unnamed;

import com.pelratra.ui.DialogScreen;

public final class DateDialog extends DialogScreen implements ActionHandler
{
	DateField		dateField;
	CalendarPicker	picker;
	DialogScreen	parent;

	public DateDialog(DialogScreen parent, DateField dateField)
	{
		this.parent = parent;
		this.dateField = dateField;
	}

	public final String getTitle() {
		return "";
	}

	/**
	 * The picker takes the whole centre with zero margin and padding; the Ok command goes on the
	 * dialog itself, while command events arrive here through the container's listener.
	 */
	protected final void attachForm(Container container)
	{
		container.setLayout(new BorderLayout());
		this.picker = new CalendarPicker();
		CellStyle style = this.picker.getStyle();
		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 0, 0, 0);
		container.add("Center", this.picker);
		container.setVisible(true);
		container.addCommandListener(this);
		this.getDialog().addCommand(new DateOkCommand(this, "Ok", 6));
	}

	public final void actionPerformed(ActionEvent event)	{

		ActionItem item = (ActionItem)event.getSource();
		// Only type 0 is handled: it shows the parent's dialog again; any other type leaves the
		// screen as it is.
		switch (item.getCommandType()) {
			case 0:
				AppUtils.logDebug("Cancel  pressed -------------");
				this.parent.getDialog().showBack();
				break;
		}

	}
}
