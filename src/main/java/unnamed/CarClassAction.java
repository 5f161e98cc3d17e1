package unnamed;

final class CarClassAction extends MenuCommand
{

    private final CarResultsScreen form;

    CarClassAction(CarResultsScreen form, String title, int id)
    {
        super(title, 3);
        this.form = form;
    }

    public final void actionPerformed(ActionEvent actionEvent)
    {
        // Cleared first, then set to the filter dialog of the "Car Class" group before that
        // selector opens over this form.
        CarResultsScreen.setSelection(form, null);
        CarResultsScreen.setSelection(form, CarFilterDialog.get("Car Class"));
        CarResultsScreen.getSelector(form).showDialog(CarResultsScreen.getBackCommand(), form);
    }
}
