package unnamed;

final class CarMakeAction extends MenuCommand {

    private final FlightForm form;

    /**
     * The int argument is ignored; the command type is always 2.
     */
    CarMakeAction(FlightForm flightform, String s, int i) {
        super(s,2);
        this.form = flightform;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        // The selector is set to null before the new one is applied; the label names the filter
        // group ("Car Make" or "Car Agency").
        FlightForm.setSelection(form,null);
        FlightForm.setSelection(form,Strings.get(getLabel()));
        FlightForm.getSelector(form).showDialog(FlightForm.getOptions(), form);
    }
}
