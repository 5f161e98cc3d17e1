package unnamed;

final class ShowOptionsAction extends MenuCommand {

    private final FlightFilterPage panel;

    ShowOptionsAction(FlightFilterPage flightfilterpage, String s, int i) {
        super(s, i);
        this.panel = flightfilterpage;
    }

    /**
     * Sets every option on the panel to selected.
     */
    public final void actionPerformed(ActionEvent actionevent) {
        FlightFilterPage.setAllSelected(panel, true);
    }
}
