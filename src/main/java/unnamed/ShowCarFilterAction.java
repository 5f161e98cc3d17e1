package unnamed;

/**
 * Opens the car filter dialog for the group named by this command's label.
 */
final class ShowCarFilterAction extends MenuCommand {

    private final CarResultsScreen form;

    /**
     * The int argument is ignored; the command type is always 2.
     */
    ShowCarFilterAction(CarResultsScreen form, String label, int commandType) {
        super(label,2);
        this.form = form;
    }

    public final void actionPerformed(ActionEvent event) {
        // The filter dialog is set to null before the new one is applied; the label names the filter
        // group ("Car Make" or "Car Agency").
        CarResultsScreen.setSelection(form,null);
        CarResultsScreen.setSelection(form,CarFilterDialog.get(getLabel()));
        // The dialog returns to this results screen through the shared back command.
        CarResultsScreen.getSelector(form).showDialog(CarResultsScreen.getBackCommand(), form);
    }
}
