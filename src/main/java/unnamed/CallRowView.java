package unnamed;

/**
 * Row renderer and action handler of the hotel results list. Each row shows the hotel name, its
 * stars, the cheapest price, the address and the distance to the city centre.
 */
final class CallRowView extends Panel2 implements ActionHandler, ItemRenderer
{
    private Label nameLabel;
    private Label starsLabel;
    private Label priceLabel;
    private Label addressLabel;
    private Label distanceLabel;
    private Label focusLabel;
    private final SearchResultsScreen owner;

    public final void clearFields() {
        this.nameLabel = null;
        this.starsLabel = null;
        this.priceLabel = null;
        this.addressLabel = null;
        this.distanceLabel = null;
        this.focusLabel = null;
    }

    public CallRowView(final SearchResultsScreen owner) {
        this.owner = owner;
        this.nameLabel = new Label("");
        this.starsLabel = new Label("");
        this.priceLabel = new Label("");
        this.addressLabel = new Label("");
        this.distanceLabel = new Label("");
        this.focusLabel = new Label("");
        this.setLayout(new BoxLayout(2));
        this.nameLabel.getStyle().setFont(owner.accentColor);
        this.nameLabel.getStyle().setTransparency(0);
        this.nameLabel.getStyle().setPadding(0, 0, 0, 0);
        this.priceLabel.getStyle().setFont(owner.accentColor);
        this.priceLabel.getStyle().setTransparency(0);
        this.priceLabel.getStyle().setPadding(0, 0, 5, 0);
        this.starsLabel.getStyle().setTransparency(0);
        this.addressLabel.getStyle().setFont(owner.headerColor);
        this.addressLabel.getStyle().setTransparency(0);
        this.distanceLabel.getStyle().setFont(owner.headerColor);
        this.distanceLabel.getStyle().setTransparency(0);
        final Panel2 top = new Panel2(new BoxLayout(1));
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
    public final Bounds getComponent(final Object value, final int index, final boolean isSelected) {
        final GeoPoint hotel = (GeoPoint) value;
        this.nameLabel.setText(hotel.getDetails().getName());
        this.starsLabel.setText(AppUtils.buildStars(hotel.getDetails().getRating()));
        if (hotel.getLocation() != null && hotel.getLocation().getLabel() != null) {
            this.priceLabel.setText(hotel.getLocation().getLabel());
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
            this.distanceLabel.setText("");
        }
        return this;
    }

    public final Bounds getFocusComponent() {
        return this.focusLabel;
    }

    /**
     * Opens the detail view only when the event comes from the owner's results list.
     */
    public final void actionPerformed(final ActionEvent actionEvent) {
        if (actionEvent.getSource() == this.owner.resultList) {
            final GeoPoint hotel = (GeoPoint) this.owner.resultList.getSelectedItem();
            if (hotel != null) {
                SearchResultsScreen.openSortDialog(this.owner, hotel);
            }
        }
    }
}
