/*
 * Renders each TripInfo row of a results list by refilling one shared set of labels and returning
 * itself, so a single component draws every row. The constructor builds the layout once: a
 * horizontal top row of price, logo and airline names, then two leg lines, then a small tinted
 * panel. getComponent writes the row's texts and icon. getFocusComponent hands out a separate
 * focusable label. actionPerformed opens the owner's detail view when the owner's results list
 * fires.
 */
package unnamed;

import java.io.IOException;

/**
 * Row renderer for a results list. It shows price and logo, an airlines line, outbound and return
 * legs, and an empty colored header panel.
 */
final class FlightRowRenderer extends Panel implements ActionHandler, ItemRenderer
{
    /**
     * All labels are created once in the constructor, and only their text or icon changes from row
     * to row.
     */
    private Label airlineLabel;
    private Label outboundLabel;
    private Label returnLabel;
    private Label priceLabel;
    private Label logoLabel;
    private Label spacerLabel;
    private Panel headerPanel;
    /**
     * Screen whose style fields set the label fonts, and whose results list and detail view
     * actionPerformed uses.
     */
    private final FlightResultScreen owner;
    
    /**
     * Drops every reference so the labels can be released; getComponent dereferences them, so it
     * must not run after this.
     */
    public final void clearLabels() {
        this.airlineLabel = null;
        this.outboundLabel = null;
        this.returnLabel = null;
        this.priceLabel = null;
        this.logoLabel = null;
        this.spacerLabel = null;
        this.headerPanel = null;
    }
    
    public FlightRowRenderer(final FlightResultScreen owner) {
        this.owner = owner;
        this.airlineLabel = new Label("");
        this.outboundLabel = new Label("");
        this.returnLabel = new Label("");
        this.priceLabel = new Label("");
        this.logoLabel = new Label("");
        this.spacerLabel = new Label("");
        // The header panel holds one label of eight spaces, but both are hinted to 2 by 2, so it
        // draws as a small strip in the panel's background color at transparency 130.
        final Panel panel = new Panel(new BoxLayout(BoxLayout.X_AXIS));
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
        // Vertical stacking sets the order: top row, first leg line, second leg line, header
        // panel.
        this.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        // Price and airline text share the owner's titleColor font setting; the two leg lines use
        // borderColor.
        this.priceLabel.getStyle().setFont(owner.titleColor);
        this.priceLabel.getStyle().setPadding(0, 0, 5, 0);
        this.priceLabel.getStyle().setTransparency(0);
        if (this.logoLabel != null) {
            this.logoLabel.getStyle().setTransparency(0);
            this.logoLabel.getStyle().setPadding(0, 0, 5, 0);
        }
        this.airlineLabel.getStyle().setFont(owner.titleColor);
        this.airlineLabel.getStyle().setPadding(0, 0, 0, 0);
        this.airlineLabel.getStyle().setTransparency(0);
        this.outboundLabel.getStyle().setFont(owner.borderColor);
        this.outboundLabel.getStyle().setTransparency(0);
        this.returnLabel.getStyle().setFont(owner.borderColor);
        this.returnLabel.getStyle().setTransparency(0);
        final Panel panel2 = new Panel(new BoxLayout(BoxLayout.X_AXIS));
        panel2.add(this.priceLabel);
        if (this.logoLabel != null) {
            panel2.add(this.logoLabel);
        }
        panel2.add(this.airlineLabel);
        this.add(panel2);
        this.add(this.outboundLabel);
        this.add(this.returnLabel);
        this.add(this.headerPanel);
        // spacerLabel is never added to this panel; it is only made focusable so getFocusComponent
        // has something to return.
        this.spacerLabel.setFocusable(true);
        this.getStyle().setTransparency(0);
        this.getStyle().setPadding(0, 0, 0, 0);
    }
    
    /**
     * Fills the shared labels for one row and returns this renderer. The labels are reused, so a
     * row without a return leg or a logo clears that label.
     */
    public final Component getComponent(final Object item, final int index, final boolean selected) {
        final TripInfo tripInfo;
        // The item is cast to TripInfo, so the list must hold only TripInfo objects.
        this.airlineLabel.setText((tripInfo = (TripInfo)item).getAirlineNames());
        String outboundStops;
        String returnStops;
        returnStops = (outboundStops = "");
        // A stop count of -1 leaves that leg's bracketed number empty.
        if (tripInfo.getStopCounts()[0] != -1) {
            outboundStops = new StringBuffer().append("(").append(tripInfo.getStopCounts()[0]).append(")").toString();
        }
        if (tripInfo.getStopCounts()[1] != -1) {
            returnStops = new StringBuffer().append("(").append(tripInfo.getStopCounts()[1]).append(")").toString();
        }
        // Each leg line joins created text, origin, bracketed stops, updated text and destination
        // with two spaces; with 2 stops the middle part reads "(2)". The first line uses
        // getArrival and stop count 0, the second getDeparture and stop count 1.
        this.outboundLabel.setText(new StringBuffer().append(tripInfo.getArrival().getCreatedText()).append("  ").append(tripInfo.getArrival().getOrigin()).append("  ").append(outboundStops).append("  ").append(tripInfo.getArrival().getUpdatedText()).append("  ").append(tripInfo.getArrival().getDestination()).toString());
        if (tripInfo.getDeparture() != null) {
            this.returnLabel.setText(new StringBuffer().append(tripInfo.getDeparture().getCreatedText()).append("  ").append(tripInfo.getDeparture().getOrigin()).append("  ").append(returnStops).append("  ").append(tripInfo.getDeparture().getUpdatedText()).append("  ").append(tripInfo.getDeparture().getDestination()).toString());
        }
        else {
            this.returnLabel.setText("");
        }
        // Without a category the price label shows "0".
        if (tripInfo.getCategory() != null) {
            this.priceLabel.setText(tripInfo.getCategory().getPriceText().toString());
        }
        else {
            this.priceLabel.setText("0");
        }
        if (tripInfo.getDisplayName() != null && tripInfo.getDisplayName().length() > 0) {
            Bitmap logo = null;
            try {
                // The logo is loaded from /airlines/<airline code>.png. A load failure leaves the label
                // without an icon.
                logo = Bitmap.fromResource("/airlines/" + tripInfo.getDisplayName() + ".png");
            }
            catch (IOException ex) {}
            this.logoLabel.setIcon(logo);
        }
        else {
            this.logoLabel.setIcon(null);
        }
        return this;
    }
    
    /**
     * Returns the separate focusable label rather than this panel.
     */
    public final Component getFocusComponent() {
        return this.spacerLabel;
    }
    
    /**
     * Only events whose source is the owner's results list open the detail view; the cast requires
     * every event source to be an ItemList.
     */
    public final void actionPerformed(final ActionEvent actionEvent) {
        ItemList item;
        if ((item = (ItemList)actionEvent.getSource()) == FlightResultScreen.getResults(this.owner)) {
            AppUtils.logDebug("Selected Item ------------");
            FlightResultScreen.showDetail(this.owner);
        }
    }
}
