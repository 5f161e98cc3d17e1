package unnamed;

import java.io.IOException;

/**
 * Row renderer for a results list. It shows price and logo, a country line, outbound and return
 * legs, and an empty colored header panel.
 */
final class HotelRowRenderer extends Panel2 implements ActionHandler, ItemRenderer
{
    private Label airlineLabel;
    private Label departureLabel;
    private Label arrivalLabel;
    private Label priceLabel;
    private Label logoLabel;
    private Label spacerLabel;
    private Panel2 headerPanel;
    private final FlightResultScreen owner;
    
    public final void clearLabels() {
        this.airlineLabel = null;
        this.departureLabel = null;
        this.arrivalLabel = null;
        this.priceLabel = null;
        this.logoLabel = null;
        this.spacerLabel = null;
        this.headerPanel = null;
    }
    
    public HotelRowRenderer(final FlightResultScreen owner) {
        this.owner = owner;
        this.airlineLabel = new Label("");
        this.departureLabel = new Label("");
        this.arrivalLabel = new Label("");
        this.priceLabel = new Label("");
        this.logoLabel = new Label("");
        this.spacerLabel = new Label("");
        final BoxLayout boxLayout;
        // A narrow panel with a single padded blank label, used as a colored bar at the end of the
        // row.
        final Panel2 panel = new Panel2(boxLayout = new BoxLayout(1));
        final Label label;
        panel.add(label = new Label("        "));
        label.setStyleName("smallFont");
        label.getStyle().setTransparency(0);
        label.getStyle().setPadding(0, 0, 0, 0);
        label.setHeightHint(2);
        label.setWidthHint(2);
        panel.setHeightHint(2);
        panel.setWidthHint(2);
        panel.getStyle().setTransparency(130);
        panel.getStyle().setBgColor(10027069, true);
        panel.getStyle().setPadding(0, 0, 0, 0);
        this.headerPanel = panel;
        this.setLayout(new BoxLayout(2));
        this.priceLabel.getStyle().setFont(owner.titleColor);
        this.priceLabel.getStyle().setPadding(0, 0, 5, 0);
        this.priceLabel.getStyle().setTransparency(0);
        // logoLabel is always non-null here, so this check always passes.
        if (this.logoLabel != null) {
            this.logoLabel.getStyle().setTransparency(0);
            this.logoLabel.getStyle().setPadding(0, 0, 5, 0);
        }
        this.airlineLabel.getStyle().setFont(owner.titleColor);
        this.airlineLabel.getStyle().setPadding(0, 0, 0, 0);
        this.airlineLabel.getStyle().setTransparency(0);
        this.departureLabel.getStyle().setFont(owner.borderColor);
        this.departureLabel.getStyle().setTransparency(0);
        this.arrivalLabel.getStyle().setFont(owner.borderColor);
        this.arrivalLabel.getStyle().setTransparency(0);
        final BoxLayout boxLayout2;
        final Panel2 panel2 = new Panel2(boxLayout2 = new BoxLayout(1));
        panel2.add(this.priceLabel);
        if (this.logoLabel != null) {
            panel2.add(this.logoLabel);
        }
        panel2.add(this.airlineLabel);
        this.add(panel2);
        this.add(this.departureLabel);
        this.add(this.arrivalLabel);
        this.add(this.headerPanel);
        this.spacerLabel.setFocusable(true);
        this.getStyle().setTransparency(0);
        this.getStyle().setPadding(0, 0, 0, 0);
    }
    
    /**
     * Fills the shared labels for one row and returns this renderer. The labels are reused, so a
     * row without a return leg or a logo clears that label.
     */
    public final Bounds getComponent(final Object o, final int n, final boolean b) {
        final TripInfo tripInfo;
        this.airlineLabel.setText((tripInfo = (TripInfo)o).getCountry());
        String s5;
        String s6;
        s6 = (s5 = "");
        // A coordinate of -1 leaves that leg's bracketed number empty.
        if (tripInfo.getCoordinates()[0] != -1) {
            s5 = new StringBuffer().append("(").append(tripInfo.getCoordinates()[0]).append(")").toString();
        }
        if (tripInfo.getCoordinates()[1] != -1) {
            s6 = new StringBuffer().append("(").append(tripInfo.getCoordinates()[1]).append(")").toString();
        }
        this.departureLabel.setText(new StringBuffer().append(tripInfo.getArrival().getCreatedText()).append("  ").append(tripInfo.getArrival().getOrigin()).append("  ").append(s5).append("  ").append(tripInfo.getArrival().getUpdatedText()).append("  ").append(tripInfo.getArrival().getDestination()).toString());
        if (tripInfo.getDeparture() != null) {
            this.arrivalLabel.setText(new StringBuffer().append(tripInfo.getDeparture().getCreatedText()).append("  ").append(tripInfo.getDeparture().getOrigin()).append("  ").append(s6).append("  ").append(tripInfo.getDeparture().getUpdatedText()).append("  ").append(tripInfo.getDeparture().getDestination()).toString());
        }
        else {
            this.arrivalLabel.setText("");
        }
        if (tripInfo.getCategory() != null) {
            this.priceLabel.setText(tripInfo.getCategory().getEmail().toString());
        }
        else {
            this.priceLabel.setText("0");
        }
        if (tripInfo.getDisplayName() != null && tripInfo.getDisplayName().length() > 0) {
            Bitmap load = null;
            try {
                // lets the compiler accept the IOException handler
                if (false) {
                    throw (IOException)null;
                }
                // The logo is loaded from /airlines/<name>.png. A load failure leaves the label
                // without an icon.
                load = Bitmap.fromResource("/airlines/" + tripInfo.getDisplayName() + ".png");
            }
            catch (IOException ex) {}
            this.logoLabel.setIcon(load);
        }
        else {
            this.logoLabel.setIcon(null);
        }
        return this;
    }
    
    public final Bounds getFocusComponent() {
        return this.spacerLabel;
    }
    
    /**
     * Opens the detail view only when the event comes from the owner's results list.
     */
    public final void actionPerformed(final ActionEvent actionEvent) {
        Item item;
        if ((item = (Item)actionEvent.getSource()) == FlightResultScreen.getResults(this.owner)) {
            AppUtils.logDebug("Selected Item ------------");
            FlightResultScreen.showDetail(this.owner);
        }
    }
}
