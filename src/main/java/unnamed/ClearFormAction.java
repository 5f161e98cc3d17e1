package unnamed;

final class ClearFormAction extends MenuCommand {

    private final FlightForm form;

    /**
     * The int argument is ignored; the command type is always 8.
     */
    ClearFormAction(FlightForm flightform, String s, int i) {
        super(s,8);
        this.form = flightform;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        FlightForm.clearForm(form);
    }
}
