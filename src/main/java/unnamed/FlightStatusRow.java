/*
 * Renders flight status rows by refilling one shared panel from the owner's flight vector each
 * time the list asks for the row at an index. The constructor builds the panel once: the airline
 * name, an optional logo, three label-value rows for take-off, landing and status, and the owner's
 * header panel at the bottom. getComponent turns a flight's status and delay into a text.
 * actionPerformed opens the owner's detail view when the list that fired has the same selection as
 * the owner's list.
 */
package unnamed;

import java.io.IOException;

/**
 * List row renderer for flight status, filled from the owner's flight vector at the row's index.
 */
final class FlightStatusRow extends Panel implements ActionHandler, ItemRenderer {
    private Label airlineLabel;
    private Label logoLabel;
    private Label takeOffLabel;
    private Label takeOffValue;
    private Label landingLabel;
    private Label landingValue;
    private Label statusLabel;
    private Label statusValue;
    private Label footer;
    private final FlightStatusScreen owner;

    public FlightStatusRow(final FlightStatusScreen owner) {
        super();
        this.owner = owner;
        airlineLabel = new Label("");
        logoLabel = new Label("");
        takeOffLabel = new Label("Take-off: ");
        takeOffValue = new Label("");
        landingLabel = new Label("Landing: ");
        landingValue = new Label("");
        statusLabel = new Label("Status: ");
        statusValue = new Label("");
        footer = new Label("");

        // Labels and values use two native fonts that differ only in their second argument.
        Font labelInsets = Font.createNative(0, 0, 8);
        Font valueInsets = Font.createNative(0, 1, 8);
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        BoxLayout rowLayout = new BoxLayout(BoxLayout.X_AXIS);
        Panel takeOffPanel = new Panel(rowLayout);
        airlineLabel.getStyle().setFont(valueInsets);
        airlineLabel.getStyle().setPadding(0, 0, 5, 0);
        airlineLabel.getStyle().setTransparency(0);
        add(airlineLabel);
        logoLabel.getStyle().setTransparency(0);
        logoLabel.getStyle().setPadding(2, 0, 5, 0);
        add(logoLabel);
        takeOffLabel.getStyle().setFont(labelInsets);
        takeOffLabel.getStyle().setPadding(0, 0, 5, 0);
        takeOffLabel.getStyle().setTransparency(0);
        takeOffValue.getStyle().setFont(valueInsets);
        takeOffValue.getStyle().setPadding(0, 0, 5, 0);
        takeOffValue.getStyle().setTransparency(0);
        takeOffPanel.add(takeOffLabel);
        takeOffPanel.add(takeOffValue);
        add(takeOffPanel);
        Panel landingPanel = new Panel(rowLayout);
        landingLabel.getStyle().setFont(labelInsets);
        landingLabel.getStyle().setPadding(0, 0, 5, 0);
        landingLabel.getStyle().setTransparency(0);
        landingValue.getStyle().setFont(valueInsets);
        landingValue.getStyle().setPadding(0, 0, 5, 0);
        landingValue.getStyle().setTransparency(0);
        landingPanel.add(landingLabel);
        landingPanel.add(landingValue);
        add(landingPanel);
        Panel statusPanel = new Panel(rowLayout);
        statusLabel.getStyle().setFont(labelInsets);
        statusLabel.getStyle().setPadding(0, 0, 5, 0);
        statusLabel.getStyle().setTransparency(0);
        statusValue.getStyle().setFont(valueInsets);
        statusValue.getStyle().setPadding(0, 0, 5, 0);
        statusValue.getStyle().setTransparency(0);
        statusPanel.add(statusLabel);
        statusPanel.add(statusValue);
        add(statusPanel);
        add(FlightStatusScreen.getHeaderPanel(owner));
        // footer is focusable so that getFocusComponent can return it as the row's focus target.
        footer.setFocusable(true);
        getStyle().setTransparency(0);
        getStyle().setPadding(0, 0, 0, 0);
    }

    public final Component getComponent(Object item, int index, boolean selected) {
        FlightInfo flight;

        // With no flight vector, or with a null entry at the index, the panel is returned still
        // holding whatever the previous row left in it.
        if (FlightStatusScreen.getFlights(owner) == null) {
            return this;
        } else if ((flight = (FlightInfo) FlightStatusScreen.getFlights(owner)
                                                                  .elementAt(index)) == null) {
            return this;
        }

        Bitmap logo = null;

        try {
            String code;

            // A logo is looked up only for codes of two or more characters, at
            // /airlines/<code>.png. A missing or unreadable resource hides the logo label instead
            // of failing the row.
            if (((code = flight.getAirlineCode()) != null) &&
                    (code.length() > 1)) {
                logo = Bitmap.fromResource("/airlines/" + code +
                        ".png");
            }
        } catch (IOException e) {
            logo = null;
        }

        if (logo != null) {
            logoLabel.setIcon(logo);
            logoLabel.setShown(true);
        } else {
            logoLabel.setShown(false);
        }

        airlineLabel.setText(flight.getAirlineName());
        takeOffValue.setText(flight.getDeparture().getAirport() + " " +
            AppUtils.formatDateTime(flight.getDeparture().getStartDate().getTimeMillis(),
                DateFormatter.timePattern));
        landingValue.setText(flight.getArrival().getAirport() + " " +
            AppUtils.formatDateTime(flight.getArrival().getStartDate().getTimeMillis(),
                DateFormatter.timePattern));

        String status;
        Label valueLabel = statusValue;

        // A null status becomes empty so the equals checks below cannot throw. An empty status
        // then falls through to the arrival-delay branch and gets no prefix.
        if ((status = flight.getStatus()) == null) {
            status = "";
        }

        String text;

        if (status.equals(FlightInfo.STATE_DELETE_PENDING) ||
                status.equals(FlightInfo.STATE_UPDATED)) {
            text = "Unknown";
        } else if (status.equals(FlightInfo.STATE_CANCELLED)) {
            text = "Cancelled";
        } else if (status.equals(FlightInfo.STATE_NONE)) {
            text = "Not Operational";
        } else {
            int delay;

            // Active flights use the departure delay and all others the arrival delay, and the
            // value is treated as minutes.
            delay = status.equals(FlightInfo.STATE_ACTIVE)
                ? flight.getDeparture().getDelay()
                : flight.getArrival().getDelay();

            // The two bounds together hold only for a delay of zero.
            if ((delay >= 0) && (delay <= 0)) {
                text = "On Time";
            } else {
                // Example: a delay of 75 gives 1 hour and 15 minutes, so the text is "Delayed 1h
                // 15m". A delay of -20 gives 0 hours, so the shorter form "Early by 20m" is used.
                int hours = Math.abs(delay) / 60;
                int minutes = Math.abs(delay) % 60;

                if (hours > 0) {
                    text = (delay > 0 ? "Delayed" : "Early by") + " " +
                        hours + "h " + minutes + "m";
                } else {
                    text = (delay > 0 ? "Delayed" : "Early by") + " " +
                        minutes + "m";
                }
            }

            // The prefix goes in front of the delay text, so an active flight 75 minutes late
            // shows "En Route - Delayed 1h 15m". Locked flights get "Landed - " instead.
            if (status.equals(FlightInfo.STATE_ACTIVE)) {
                text = "En Route - " + text;
            } else if (status.equals(FlightInfo.STATE_LOCKED)) {
                text = "Landed - " + text;
            }
        }

        valueLabel.setText(text);

        return this;
    }

    public final Component getFocusComponent() {
        return footer;
    }

    public final void actionPerformed(final ActionEvent evt) {
        ItemList list = (ItemList) evt.getSource();

        // The detail view opens only when there is at least one flight and the firing list's
        // selection equals the owner's list view selection, so an event from a list with a
        // different selection is ignored.
        if ((FlightStatusScreen.getFlights(owner).size() > 0) &&
                (list.getSelectedIndex() == FlightStatusScreen.getListView(owner).getSelectedIndex())) {
            FlightStatusScreen.openDetail(owner);
        }
    }
}
