package unnamed;

final class ShowOptionsAction extends MenuCommand {

    private final FlightFilterScreen panel;

    ShowOptionsAction(FlightFilterScreen flightfilterpage, String s, int i) {
        super(s, i);
        this.panel = flightfilterpage;
    }

    /**
     * Sets every option on the panel to selected.
     */
    public final void actionPerformed(ActionEvent actionevent) {
        FlightFilterScreen.setAllSelected(panel, true);
    }
}
