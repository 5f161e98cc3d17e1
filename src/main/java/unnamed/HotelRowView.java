/*
 * One instance serves every row: getComponent refills the same labels and returns itself, so each
 * row must be laid out and painted before the next is requested. The price and name sit together
 * in an inner panel, added before the stars, address and distance labels. The same instance
 * handles the list's action events to open the selected hotel.
 */
package unnamed;

/**
 * Row renderer and action handler of the hotel results list. Each row shows the hotel name, its
 * stars, the cheapest price, the address and the distance to the city centre.
 */
final class HotelRowView extends Panel implements ActionHandler, ItemRenderer
{
    private Label nameLabel;
    private Label starsLabel;
    private Label priceLabel;
    private Label addressLabel;
    private Label distanceLabel;
    /**
     * Empty focusable label given as the focus component; ItemList paints it behind the selected
     * row.
     */
    private Label focusLabel;
    private final SearchResultsScreen owner;

    /**
     * Drops every label; getComponent would then fail with a NullPointerException, so call it only
     * once the view is no longer used.
     */
    public final void clearFields() {
        this.nameLabel = null;
        this.starsLabel = null;
        this.priceLabel = null;
        this.addressLabel = null;
        this.distanceLabel = null;
        this.focusLabel = null;
    }

    public HotelRowView(final SearchResultsScreen owner) {
        this.owner = owner;
        this.nameLabel = new Label("");
        this.starsLabel = new Label("");
        this.priceLabel = new Label("");
        this.addressLabel = new Label("");
        this.distanceLabel = new Label("");
        this.focusLabel = new Label("");
        this.setLayout(new BoxLayout(2));
        this.nameLabel.getStyle().setFont(owner.boldFont);
        this.nameLabel.getStyle().setTransparency(0);
        this.nameLabel.getStyle().setPadding(0, 0, 0, 0);
        this.priceLabel.getStyle().setFont(owner.boldFont);
        this.priceLabel.getStyle().setTransparency(0);
        this.priceLabel.getStyle().setPadding(0, 0, 5, 0);
        this.starsLabel.getStyle().setTransparency(0);
        this.addressLabel.getStyle().setFont(owner.smallFont);
        this.addressLabel.getStyle().setTransparency(0);
        this.distanceLabel.getStyle().setFont(owner.smallFont);
        this.distanceLabel.getStyle().setTransparency(0);
        final Panel top = new Panel(new BoxLayout(1));
        top.add(this.priceLabel);
        top.add(this.nameLabel);
        this.add(top);
        this.add(this.starsLabel);
        this.add(this.addressLabel);
        this.add(this.distanceLabel);
        this.focusLabel.setFocusable(true);
        this.getStyle().setTransparency(0);
        this.getStyle().setPadding(0, 0, 0, 0);
    }

    /**
     * Fills the shared labels for one hotel and returns this renderer.
     */
    public final Component getComponent(final Object value, final int index, final boolean isSelected) {
        final Hotel hotel = (Hotel) value;
        this.nameLabel.setText(hotel.getDetails().getName());
        this.starsLabel.setText(AppUtils.buildStars(hotel.getDetails().getRating()));
        // Shows "CALL" when there is no cheapest provider or it has no label.
        if (hotel.getCheapestProvider() != null && hotel.getCheapestProvider().getLabel() != null) {
            this.priceLabel.setText(hotel.getCheapestProvider().getLabel());
        }
        else {
            this.priceLabel.setText("CALL");
        }
        this.addressLabel.setText(hotel.getDetails().getAddress());
        // 999999 marks a hotel whose distance could not be computed.
        if (hotel.getDistance() < 999999) {
            this.distanceLabel.setText(AppUtils.round(hotel.getDistance(), 1) + " mi");
        }
        else {
            // Cleared because the labels are shared: without it the previous row's distance would
            // stay.
            this.distanceLabel.setText("");
        }
        return this;
    }

    public final Component getFocusComponent() {
        return this.focusLabel;
    }

    public final void actionPerformed(final ActionEvent actionEvent) {
        // Only events from the owner's result list are handled; getSelectedItem gives null on an
        // empty list, so nothing opens then.
        if (actionEvent.getSource() == this.owner.resultList) {
            final Hotel hotel = (Hotel) this.owner.resultList.getSelectedItem();
            if (hotel != null) {
                SearchResultsScreen.openHotelDetail(this.owner, hotel);
            }
        }
    }
}
