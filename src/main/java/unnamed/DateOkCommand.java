/*
 * When fired, logs the date chosen in the dialog's picker, copies that date into the dialog's date
 * field, then shows the parent's dialog again.
 */
package unnamed;

final class DateOkCommand extends ActionItem {

    private final DateDialog dateDialog;

    DateOkCommand(DateDialog dateDialog, String label, int type) {
        // The type argument is not passed on; the superclass always receives 6.
        super(label, 6);
        this.dateDialog = dateDialog;
    }

    public final void actionPerformed(ActionEvent evt) {
        AppUtils.logDebug("---------- Ok pressed and date value  = " + dateDialog.picker.getDate().toString());
        dateDialog.dateField.setDate(dateDialog.picker.getDate());
        dateDialog.parent.getDialog().show();
    }
    
}
