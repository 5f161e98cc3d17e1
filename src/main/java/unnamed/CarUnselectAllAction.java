package unnamed;

/**
 * Unselect All command of a car filter dialog: unchecks every box and applies it
 */
final class CarUnselectAllAction extends MenuCommand {
    /**
     * Each unselect-all command holds the one dialog whose boxes it clears.
     */
    private final CarFilterDialog dialog;

    CarUnselectAllAction(CarFilterDialog dialog, String label, int commandType) {
        super(label, commandType);
        this.dialog = dialog;
    }
    /**
     * Same as the select-all command but passes false, so every box ends unchecked.
     */
    public void actionPerformed(ActionEvent evt) {
        // The event is ignored; every action unchecks the boxes of the same dialog.
        CarFilterDialog.setVisible(dialog, false);
    }    
}
