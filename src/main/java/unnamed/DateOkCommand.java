package unnamed;

final class DateOkCommand extends ActionItem {

    private final DateDialogData source;

    DateOkCommand(DateDialogData eedate, String s, int i) {
        super(s, 6);
        source = eedate;
    }

    /**
     * Copies the picker's date into the target field and returns to the parent screen.
     */
    public final void actionPerformed(ActionEvent eactionevent) {
        AppUtils.logDebug("---------- Ok pressed and date value  = " + source.contentPanel.getDate().toString());
        source.controller.setDate(source.contentPanel.getDate());
        source.parent.getDialog().show();
    }
    
}
