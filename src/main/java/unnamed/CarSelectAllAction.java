package unnamed;

/**
 * Select All command of a car filter dialog: checks every box and applies it
 */
final class CarSelectAllAction extends MenuCommand {

    /**
     * Each select-all command holds the one dialog whose boxes it checks.
     */
    private final CarFilterDialog dialog;

    CarSelectAllAction(CarFilterDialog dialog, String label, int commandType) {
        super(label, commandType);
        this.dialog = dialog;
    }

    /**
     * Passes true to the dialog's static helper; the unselect command passes false.
     */
    public void actionPerformed(ActionEvent evt) {
        // The event is ignored; every action checks the boxes of the same dialog.
        CarFilterDialog.setVisible(dialog, true);
    }
}
