/*
 * Draws each car row of the results list and reacts to list actions. A single panel of labels is
 * built in the constructor and reused. Each getComponent call overwrites every label's text and
 * the icon from the given CarRecord, then returns that same panel, so it always shows the last
 * record filled. The row stacks class and price, then address, agency icon and features, then
 * city, make and a thin coloured bar. Fonts are read from the results screen's iconStyle and
 * bgStyle, so the screen must still hold them when the renderer is built.
 */
package unnamed;

import java.io.IOException;

/**
 * List row renderer: one panel is built once and refilled from a CarRecord on each getComponent call.
 */
final class CarRowRenderer extends Panel implements ActionHandler, ItemRenderer {
    private Label featuresLabel;
    private Label makeLabel;
    private Label agencyCityLabel;
    private Label agencyLabel;
    private Label classLabel;
    private Label addressLabel;
    private Label priceLabel;
    private Label totalPriceLabel;
    private Label iconLabel;
    private Label selectionLink;
    private Panel container;
    /**
     * Used to check that the event's list selection matches the screen's own list, and to open
     * that screen's detail view.
     */
    private final CarResultsScreen resultsView;

    public CarRowRenderer(final CarResultsScreen form) {
        super();
        resultsView = form;
        featuresLabel = new Label("");
        makeLabel = new Label("");
        agencyCityLabel = new Label("");
        addressLabel = new Label("");
        classLabel = new Label("");
        priceLabel = new Label("");
        agencyLabel = new Label("");
        totalPriceLabel = new Label("");
        iconLabel = new Label("");
        selectionLink = new Label("");

        // A 2-by-2 panel with a partly transparent background colour; it is added last, as a thin
        // bar under each row.
        Panel spacerPanel = new Panel(new BoxLayout(1));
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
        classLabel.getStyle().setFont(resultsView.iconStyle);
        classLabel.getStyle().setTransparency(0);
        classLabel.getStyle().setPadding(0, 0, 0, 0);

        if (iconLabel != null) {
            iconLabel.getStyle().setTransparency(0);
            iconLabel.getStyle().setPadding(0, 0, 0, 0);
        }

        addressLabel.getStyle().setFont(resultsView.bgStyle);
        addressLabel.getStyle().setTransparency(0);
        addressLabel.getStyle().setPadding(0, 0, 0, 0);
        priceLabel.getStyle().setFont(resultsView.iconStyle);
        priceLabel.getStyle().setTransparency(0);
        priceLabel.getStyle().setPadding(0, 0, 0, 0);
        featuresLabel.getStyle().setFont(resultsView.iconStyle);
        featuresLabel.getStyle().setTransparency(0);
        featuresLabel.getStyle().setPadding(0, 0, 0, 0);
        agencyCityLabel.getStyle().setFont(resultsView.bgStyle);
        agencyCityLabel.getStyle().setTransparency(0);
        agencyCityLabel.getStyle().setPadding(0, 0, 0, 0);
        makeLabel.getStyle().setFont(resultsView.bgStyle);
        makeLabel.getStyle().setTransparency(0);
        makeLabel.getStyle().setPadding(0, 0, 0, 0);
        Panel titlePanel = new Panel(new BoxLayout(1));
        titlePanel.add(classLabel);
        titlePanel.add(priceLabel);
        add(titlePanel);

        Panel detailPanel = new Panel(new BoxLayout(1));
        detailPanel.add(addressLabel);

        if (iconLabel != null) {
            detailPanel.add(iconLabel);
        }

        detailPanel.add(featuresLabel);
        // agencyLabel, totalPriceLabel and selectionLink are never added to the layout, so the
        // text set on them in getComponent is not displayed.
        add(detailPanel);
        add(agencyCityLabel);
        add(makeLabel);
        add(container);
        // Made focusable because getFocusComponent hands this label to the list as the row's focus
        // component.
        selectionLink.setFocusable(true);
        getStyle().setTransparency(0);
        getStyle().setPadding(0, 0, 0, 0);
    }

    /**
     * After release, getComponent would throw because every label is null.
     */
    public final void release() {
        featuresLabel = null;
        makeLabel = null;
        agencyCityLabel = null;
        agencyLabel = null;
        classLabel = null;
        addressLabel = null;
        priceLabel = null;
        totalPriceLabel = null;
        iconLabel = null;
        selectionLink = null;
        container = null;
    }

    /**
     * value must be a CarRecord; a missing field blanks its label and a missing image name clears the
     * icon.
     */
    public final Component getComponent(Object value, int index, boolean isSelected) {
        // value must be a CarRecord or the cast throws ClassCastException; a null value fails at
        // the first getter call.
        CarRecord record = (CarRecord) value;

        // Each label is also set when its field is missing, because the panel is shared between
        // rows and would otherwise keep the previous row's text.
        if (record.getCarClass() != null) {
            classLabel.setText(record.getCarClass());
        } else {
            classLabel.setText("");
        }

        if (record.getAgencyAddress() != null) {
            addressLabel.setText(record.getAgencyAddress());
        } else {
            addressLabel.setText("");
        }

        if (record.getPriceText() != null) {
            priceLabel.setText(record.getPriceText());
        } else {
            priceLabel.setText("");
        }

        if (record.getFeatures() != null) {
            featuresLabel.setText(record.getFeatures());
        } else {
            featuresLabel.setText("");
        }

        if (record.getAgencyCity() != null) {
            agencyCityLabel.setText(record.getAgencyCity());
        } else {
            agencyCityLabel.setText("");
        }

        if (record.getMake() != null) {
            makeLabel.setText(record.getMake());
        } else {
            makeLabel.setText("");
        }

        if (record.getAgencyName() != null) {
            agencyLabel.setText(record.getAgencyName());
        } else {
            agencyLabel.setText("");
        }

        // Starts null so that every case not matched below clears any icon left from the previous
        // row.
        Bitmap icon = null;

        try {
            // Needs ".gif" after a non-empty name: "abc.gif" loads "/cars/abc.png", while ".gif"
            // alone (index 0) or a name without ".gif" leaves the icon cleared.
            if ((record.getAgencyIcon() != null) &&
                    !record.getAgencyIcon().trim().equals("") &&
                    (record.getAgencyIcon().indexOf(".gif") > 0)) {
                String iconName = record.getAgencyIcon()
                                    .substring(0,
                        record.getAgencyIcon().indexOf(".gif"));
                icon = Bitmap.fromResource("/cars/" + iconName + ".png");
            }
        } catch (IOException e) {
            icon = null;
        }

        iconLabel.setIcon(icon);

        CarSearchModel model = CarSearchModel.getInstance();
        // Stay length comes from the shared CarSearchModel dates: price 40 over 3 days gives
        // 120.0f, set as "Total $120.0".
        int days = AppUtils.daysBetween(model.getPickupDate().getTime(),
                model.getDropoffDate().getTime());
        float total = (record.getPrice() * days);
        totalPriceLabel.setText("Total $" + total);

        // The same panel is returned for every row and index; isSelected is not used to change it.
        return this;
    }

    public final Component getFocusComponent() {
        return selectionLink;
    }

    public final void actionPerformed(final ActionEvent evt) {
        // Opens the detail view only when the source list's selection matches the results screen's
        // list selection; openDetail then reads the selected car from the screen's list.
        if (((ItemList) evt.getSource()).getSelectedIndex() == CarResultsScreen.getListView(resultsView).getSelectedIndex()) {
            AppUtils.logDebug("Selected Item ------------");
            CarResultsScreen.openDetail(resultsView);
        }
    }
}
