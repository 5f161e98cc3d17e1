package unnamed;

final class HideOptionsAction extends MenuCommand {

    private final FlightFilterScreen panel;

    HideOptionsAction(FlightFilterScreen flightfilterpage, String s, int i) {
        super(s,i);
        this.panel = flightfilterpage;
    }

    /**
     * Sets every option on the panel to unselected.
     */
    public final void actionPerformed(ActionEvent actionevent) {
        FlightFilterScreen.setAllSelected(panel,false);
    }
}
