package unnamed;

final class HideOptionsAction extends MenuCommand {

    private final FlightFilterPage panel;

    HideOptionsAction(FlightFilterPage flightfilterpage, String s, int i) {
        super(s,i);
        this.panel = flightfilterpage;
    }

    /**
     * Sets every option on the panel to unselected.
     */
    public final void actionPerformed(ActionEvent actionevent) {
        FlightFilterPage.setAllSelected(panel,false);
    }
}
