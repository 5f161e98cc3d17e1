package unnamed;

final class CarClassAction extends MenuCommand
{

    private final FlightForm form;

    CarClassAction(FlightForm form, String title, int id)
    {
        super(title, 3);
        this.form = form;
    }

    public final void actionPerformed(ActionEvent actionEvent)
    {
        // Cleared first, then set to the filter dialog of the "Car Class" group before that
        // selector opens over this form.
        FlightForm.setSelection(form, null);
        FlightForm.setSelection(form, Strings.get("Car Class"));
        FlightForm.getSelector(form).showDialog(FlightForm.getOptions(), form);
    }
}
