package unnamed;

final class ResetOptionsAction extends MenuCommand {

    private final FlightFilterScreen panel;

    ResetOptionsAction(FlightFilterScreen flightfilterpage, String s, int i) {
        super(s,i);
        this.panel = flightfilterpage;
    }

    /**
     * Filters are applied before leaving, so the previous screen sees the updated choices.
     */
    public final void actionPerformed(ActionEvent actionevent) {
        FlightFilterScreen.applyFilters(panel);
        FlightFilterScreen.goBack(panel);
    }
}
