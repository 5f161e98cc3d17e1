package unnamed;

/**
 * Apply Filter command of a car filter dialog: applies every box to its filter and shows the
 * filtered results
 */
final class CarApplyFilterAction extends MenuCommand {
    private final CarFilterDialog dialog;

    /**
     * commandType is passed to MenuCommand unchanged. The dialog is the one whose boxes are
     * applied.
     */
    CarApplyFilterAction(CarFilterDialog dialog, String label, int commandType) {
        super(label, commandType);
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent evt) {
        // Order matters: the boxes are applied first and then the results are shown.
        CarFilterDialog.resetState(dialog);
        CarFilterDialog.refreshState(dialog);
    }    
}
