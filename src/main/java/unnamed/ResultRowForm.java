package unnamed;

import java.io.IOException;

/**
 * List row renderer: one panel is built once and refilled from a CarRecord on each getComponent call.
 */
final class ResultRowForm extends Panel2 implements ActionHandler, ItemRenderer {
    private Label originLabel;
    private Label destinationLabel;
    private Label departureLabel;
    private Label arrivalLabel;
    private Label titleLabel;
    private Label dateLabel;
    private Label timeLabel;
    private Label totalPriceLabel;
    private Label iconLabel;
    private Label selectionLink;
    private Panel2 container;
    private final FlightForm resultsView;

    public ResultRowForm(final FlightForm anItemDetailResult) {
        super();
        resultsView = anItemDetailResult;
        originLabel = new Label("");
        destinationLabel = new Label("");
        departureLabel = new Label("");
        dateLabel = new Label("");
        titleLabel = new Label("");
        timeLabel = new Label("");
        arrivalLabel = new Label("");
        totalPriceLabel = new Label("");
        iconLabel = new Label("");
        selectionLink = new Label("");

        BoxLayout spacerLayout;
        // Fixed-width spacer strip at the bottom of the row, in the row's accent colour.
        Panel2 spacerPanel = new Panel2(spacerLayout = new BoxLayout(1));
        Label spacer = new Label("        ");
        spacerPanel.add(spacer);
        spacer.setStyleName("smallFont");
        spacer.getStyle().setTransparency(0);
        spacer.getStyle().setPadding(0, 0, 0, 0);
        spacer.setWidthHint(2);
        spacer.setHeightHint(2);
        spacerPanel.setWidthHint(2);
        spacerPanel.setHeightHint(2);
        spacerPanel.getStyle().setTransparency(130);
        spacerPanel.getStyle().setBgColor(0x99003D, true);
        spacerPanel.getStyle().setPadding(0, 0, 0, 0);
        container = spacerPanel;

        setLayout(new BoxLayout(2));
        titleLabel.getStyle().setFont(resultsView.iconStyle);
        titleLabel.getStyle().setTransparency(0);
        titleLabel.getStyle().setPadding(0, 0, 0, 0);

        // iconLabel is always set by this point, so these checks always pass.
        if (iconLabel != null) {
            iconLabel.getStyle().setTransparency(0);
            iconLabel.getStyle().setPadding(0, 0, 0, 0);
        }

        dateLabel.getStyle().setFont(resultsView.bgStyle);
        dateLabel.getStyle().setTransparency(0);
        dateLabel.getStyle().setPadding(0, 0, 0, 0);
        timeLabel.getStyle().setFont(resultsView.iconStyle);
        timeLabel.getStyle().setTransparency(0);
        timeLabel.getStyle().setPadding(0, 0, 0, 0);
        originLabel.getStyle().setFont(resultsView.iconStyle);
        originLabel.getStyle().setTransparency(0);
        originLabel.getStyle().setPadding(0, 0, 0, 0);
        departureLabel.getStyle().setFont(resultsView.bgStyle);
        departureLabel.getStyle().setTransparency(0);
        departureLabel.getStyle().setPadding(0, 0, 0, 0);
        destinationLabel.getStyle().setFont(resultsView.bgStyle);
        destinationLabel.getStyle().setTransparency(0);
        destinationLabel.getStyle().setPadding(0, 0, 0, 0);
        BoxLayout titleLayout;
        Panel2 titlePanel = new Panel2(titleLayout = new BoxLayout(1));
        titlePanel.add(titleLabel);
        titlePanel.add(timeLabel);
        add(titlePanel);

        BoxLayout detailLayout;
        Panel2 detailPanel = new Panel2(detailLayout = new BoxLayout(1));
        detailPanel.add(dateLabel);

        if (iconLabel != null) {
            detailPanel.add(iconLabel);
        }

        detailPanel.add(originLabel);
        // arrivalLabel, totalPriceLabel and selectionLink are never added to the layout, so the
        // text set on them in getComponent is not displayed.
        add(detailPanel);
        add(departureLabel);
        add(destinationLabel);
        add(container);
        selectionLink.setFocusable(true);
        getStyle().setTransparency(0);
        getStyle().setPadding(0, 0, 0, 0);
    }

    /**
     * After release, getComponent would throw because every label is null.
     */
    public final void release() {
        originLabel = null;
        destinationLabel = null;
        departureLabel = null;
        arrivalLabel = null;
        titleLabel = null;
        dateLabel = null;
        timeLabel = null;
        totalPriceLabel = null;
        iconLabel = null;
        selectionLink = null;
        container = null;
    }

    /**
     * foo must be a CarRecord; a missing field blanks its label and a missing image name clears the
     * icon.
     */
    public final Bounds getComponent(Object foo, int param, boolean val) {
        CarRecord record = (CarRecord) foo;

        if (record.getDepartureTime() != null) {
            titleLabel.setText(record.getDepartureTime());
        } else {
            titleLabel.setText("");
        }

        if (record.getStatus() != null) {
            dateLabel.setText(record.getStatus());
        } else {
            dateLabel.setText("");
        }

        if (record.getAirlineName() != null) {
            timeLabel.setText(record.getAirlineName());
        } else {
            timeLabel.setText("");
        }

        if (record.getTerminal() != null) {
            originLabel.setText(record.getTerminal());
        } else {
            originLabel.setText("");
        }

        if (record.getAircraft() != null) {
            departureLabel.setText(record.getAircraft());
        } else {
            departureLabel.setText("");
        }

        if (record.getDestinationCode() != null) {
            destinationLabel.setText(record.getDestinationCode());
        } else {
            destinationLabel.setText("");
        }

        if (record.getDepartureCode() != null) {
            arrivalLabel.setText(record.getDepartureCode());
        } else {
            arrivalLabel.setText("");
        }

        Bitmap icon = null;

        try {
            // An image name such as "abc.gif" loads "/cars/abc.png"; no ".gif", or ".gif" at the
            // very start, gives no icon.
            if ((record.getGate() != null) &&
                    !record.getGate().trim().equals("") &&
                    (record.getGate().indexOf(".gif") > 0)) {
                String code = record.getGate()
                                    .substring(0,
                        record.getGate().indexOf(".gif"));
                icon = Bitmap.fromResource("/cars/" + code + ".png");
            }
        } catch (IOException e) {
            icon = null;
        }

        iconLabel.setIcon(icon);

        CarSearchModel model = CarSearchModel.getInstance();
        int days = AppUtils.daysBetween(model.getPickupDate().getTime(),
                model.getDropoffDate().getTime());
        // Total is price times the number of days between pickup and dropoff, e.g. 30.0 × 3 days
        // gives "Total $90.0".
        float total = (record.getScore() * days);
        totalPriceLabel.setText("Total $" + total);

        return this;
    }

    public final Bounds getFocusComponent() {
        return selectionLink;
    }

    /**
     * Opens the detail only when the event's list has the same selection as the results view's
     * list.
     */
    public final void actionPerformed(final ActionEvent evt) {
        Item list;

        if ((list = (Item) evt.getSource()).getSelectedIndex() == FlightForm.getListView(resultsView).getSelectedIndex()) {
            AppUtils.logDebug("Selected Item ------------");
            FlightForm.openDetail(resultsView);
        }
    }
}
