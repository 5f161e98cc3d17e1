package unnamed;

import java.io.IOException;

/**
 * List row renderer: one panel is built once and refilled from a CarRecord on each populate call.
 */
final class ResultRowForm extends Panel implements ActionHandler, Refreshable {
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
    private Panel container;
    private final GeneralForm resultsView;

    public ResultRowForm(final GeneralForm anItemDetailResult) {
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
        Panel spacerPanel = new Panel(spacerLayout = new BoxLayout(1));
        Label spacer = new Label("        ");
        spacerPanel.addComponent(spacer);
        spacer.setStyle("smallFont");
        spacer.getStyle().setAlignment(0);
        spacer.getStyle().setPadding(0, 0, 0, 0);
        spacer.setPaddingBottom(2);
        spacer.setPaddingTop(2);
        spacerPanel.setPaddingBottom(2);
        spacerPanel.setPaddingTop(2);
        spacerPanel.getStyle().setAlignment(130);
        spacerPanel.getStyle().setBackground(0x99003D, true);
        spacerPanel.getStyle().setPadding(0, 0, 0, 0);
        container = spacerPanel;

        setLayout(new BoxLayout(2));
        titleLabel.getStyle().setBackground(resultsView.iconStyle);
        titleLabel.getStyle().setAlignment(0);
        titleLabel.getStyle().setPadding(0, 0, 0, 0);

        // iconLabel is always set by this point, so these checks always pass.
        if (iconLabel != null) {
            iconLabel.getStyle().setAlignment(0);
            iconLabel.getStyle().setPadding(0, 0, 0, 0);
        }

        dateLabel.getStyle().setBackground(resultsView.bgStyle);
        dateLabel.getStyle().setAlignment(0);
        dateLabel.getStyle().setPadding(0, 0, 0, 0);
        timeLabel.getStyle().setBackground(resultsView.iconStyle);
        timeLabel.getStyle().setAlignment(0);
        timeLabel.getStyle().setPadding(0, 0, 0, 0);
        originLabel.getStyle().setBackground(resultsView.iconStyle);
        originLabel.getStyle().setAlignment(0);
        originLabel.getStyle().setPadding(0, 0, 0, 0);
        departureLabel.getStyle().setBackground(resultsView.bgStyle);
        departureLabel.getStyle().setAlignment(0);
        departureLabel.getStyle().setPadding(0, 0, 0, 0);
        destinationLabel.getStyle().setBackground(resultsView.bgStyle);
        destinationLabel.getStyle().setAlignment(0);
        destinationLabel.getStyle().setPadding(0, 0, 0, 0);
        BoxLayout titleLayout;
        Panel titlePanel = new Panel(titleLayout = new BoxLayout(1));
        titlePanel.addComponent(titleLabel);
        titlePanel.addComponent(timeLabel);
        addComponent(titlePanel);

        BoxLayout detailLayout;
        Panel detailPanel = new Panel(detailLayout = new BoxLayout(1));
        detailPanel.addComponent(dateLabel);

        if (iconLabel != null) {
            detailPanel.addComponent(iconLabel);
        }

        detailPanel.addComponent(originLabel);
        // arrivalLabel, totalPriceLabel and selectionLink are never added to the layout, so the
        // text set on them in populate is not displayed.
        addComponent(detailPanel);
        addComponent(departureLabel);
        addComponent(destinationLabel);
        addComponent(container);
        selectionLink.setFocusable(true);
        getStyle().setAlignment(0);
        getStyle().setPadding(0, 0, 0, 0);
    }

    /**
     * After release, populate would throw because every label is null.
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
     * foo must be a CarRecord; a missing name, city, region, phone or location blanks its label,
     * while a missing address or image name leaves the text from the previous row.
     */
    public final Component populate(Object foo, int param, boolean val) {
        CarRecord record = (CarRecord) foo;

        if (record.getName() != null) {
            titleLabel.setText(record.getName());
        } else {
            titleLabel.setText("");
        }

        if (record.getAddress() != null) {
            dateLabel.setText(record.getAddress());
        }

        if (record.getImageName() != null) {
            timeLabel.setText(record.getImageName());
        }

        if (record.getCity() != null) {
            originLabel.setText(record.getCity());
        } else {
            originLabel.setText("");
        }

        if (record.getRegion() != null) {
            departureLabel.setText(record.getRegion());
        } else {
            departureLabel.setText("");
        }

        if (record.getPhone() != null) {
            destinationLabel.setText(record.getPhone());
        } else {
            destinationLabel.setText("");
        }

        if (record.getLocation() != null) {
            arrivalLabel.setText(record.getLocation());
        } else {
            arrivalLabel.setText("");
        }

        Bitmap icon = null;

        try {
            // An image name such as "abc.gif" loads "/cars/abc.png"; no ".gif", or ".gif" at the
            // very start, gives no icon.
            if ((record.getImage() != null) &&
                    !record.getImage().trim().equals("") &&
                    (record.getImage().indexOf(".gif") > 0)) {
                String code = record.getImage()
                                    .substring(0,
                        record.getImage().indexOf(".gif"));
                icon = Bitmap.createFromResource("/cars/" + code + ".png");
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
        float total = (record.getPrice() * days);
        totalPriceLabel.setText("Total $" + total);

        return this;
    }

    public final Component getFocusItem() {
        return selectionLink;
    }

    /**
     * Opens the detail only when the event's list has the same selection as the results view's
     * list.
     */
    public final void actionPerformed(final ActionEvent evt) {
        Item list;

        if ((list = (Item) evt.getSource()).getSelectedIndex() == GeneralForm.getListView(resultsView).getSelectedIndex()) {
            AppUtils.logDebug("Selected Item ------------");
            GeneralForm.openDetail(resultsView);
        }
    }
}
