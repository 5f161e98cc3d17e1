package unnamed;

import java.io.IOException;

/**
 * List row renderer for flight status, filled from the owner's flight vector at index param.
 */
final class FlightStatusRow extends Panel implements ActionHandler, Refreshable {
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

        Insets labelInsets = Insets.create(0, 0, 8);
        Insets valueInsets = Insets.create(0, 1, 8);
        setLayout(new BoxLayout(2));

        // The three label/value panels share one layout instance.
        BoxLayout columnLayout = new BoxLayout(1);
        Panel takeOffPanel = new Panel(columnLayout);
        airlineLabel.getStyle().setMargin(valueInsets);
        airlineLabel.getStyle().setPadding(0, 0, 5, 0);
        airlineLabel.getStyle().setAlignment(0);
        addComponent(airlineLabel);
        logoLabel.getStyle().setAlignment(0);
        logoLabel.getStyle().setPadding(2, 0, 5, 0);
        addComponent(logoLabel);
        takeOffLabel.getStyle().setMargin(labelInsets);
        takeOffLabel.getStyle().setPadding(0, 0, 5, 0);
        takeOffLabel.getStyle().setAlignment(0);
        takeOffValue.getStyle().setMargin(valueInsets);
        takeOffValue.getStyle().setPadding(0, 0, 5, 0);
        takeOffValue.getStyle().setAlignment(0);
        takeOffPanel.addComponent(takeOffLabel);
        takeOffPanel.addComponent(takeOffValue);
        addComponent(takeOffPanel);
        Panel landingPanel = new Panel(columnLayout);
        landingLabel.getStyle().setMargin(labelInsets);
        landingLabel.getStyle().setPadding(0, 0, 5, 0);
        landingLabel.getStyle().setAlignment(0);
        landingValue.getStyle().setMargin(valueInsets);
        landingValue.getStyle().setPadding(0, 0, 5, 0);
        landingValue.getStyle().setAlignment(0);
        landingPanel.addComponent(landingLabel);
        landingPanel.addComponent(landingValue);
        addComponent(landingPanel);
        Panel statusPanel = new Panel(columnLayout);
        statusLabel.getStyle().setMargin(labelInsets);
        statusLabel.getStyle().setPadding(0, 0, 5, 0);
        statusLabel.getStyle().setAlignment(0);
        statusValue.getStyle().setMargin(valueInsets);
        statusValue.getStyle().setPadding(0, 0, 5, 0);
        statusValue.getStyle().setAlignment(0);
        statusPanel.addComponent(statusLabel);
        statusPanel.addComponent(statusValue);
        addComponent(statusPanel);
        addComponent(FlightStatusScreen.getHeaderPanel(owner));
        footer.setFocusable(true);
        getStyle().setAlignment(0);
        getStyle().setPadding(0, 0, 0, 0);
    }

    /**
     * A null flight vector or a null entry leaves the row with what it showed before.
     */
    public final Component populate(Object foo, int param, boolean val) {
        FlightInfo flight;

        if (FlightStatusScreen.getFlights(owner) == null) {
            return this;
        } else if ((flight = (FlightInfo) FlightStatusScreen.getFlights(owner)
                                                                  .elementAt(param)) == null) {
            return this;
        }

        Bitmap logo = null;

        try {
            String code;

            // A logo loads only for codes of two or more characters; on failure the logo label is
            // hidden.
            if (((code = flight.getAirlineCode()) != null) &&
                    (code.length() > 1)) {
                logo = Bitmap.createFromResource("/airlines/" + code +
                        ".png");
            }
        } catch (IOException e) {
            logo = null;
        }

        if (logo != null) {
            logoLabel.setIcon(logo);
        } else {
            // Never shown again in this method, so a reused row stays without a logo even when a
            // later flight has one.
            logoLabel.setShown(false);
        }

        airlineLabel.setText(flight.getAirlineName());
        takeOffValue.setText(flight.getDeparture().getTime() + " " +
            AppUtils.formatDateTime(flight.getDeparture().getDateTime().getValue(),
                DateFormatter.timePattern));
        landingValue.setText(flight.getArrival().getTime() + " " +
            AppUtils.formatDateTime(flight.getArrival().getDateTime().getValue(),
                DateFormatter.timePattern));

        String status;
        Label valueLabel = statusValue;

        // A null status is treated as empty and reported by the delay branch.
        if ((status = flight.getStatus()) == null) {
            status = "";
        }

        String text;

        if (status.equals(FlightInfo.NOT_AVAILABLE) ||
                status.equals(FlightInfo.UNKNOWN)) {
            text = "Unknown";
        } else if (status.equals(FlightInfo.CANCELLED)) {
            text = "Cancelled";
        } else if (status.equals(FlightInfo.NOT_OPERATIONAL)) {
            text = "Not Operational";
        } else {
            int delay;

            // A departed flight reports departure delay; every other status reports arrival delay.
            delay = status.equals(FlightInfo.DEPARTED)
                ? flight.getDeparture().getDelay()
                : flight.getArrival().getDelay();

            // True only when delay is 0.
            if ((delay >= 0) && (delay <= 0)) {
                text = "On Time";
            } else {
                // Minutes split into hours and minutes, e.g. 135 gives "Delayed 2h 15m" and -20
                // gives "Early by 20m".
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

            if (status.equals(FlightInfo.EN_ROUTE)) {
                text = "En Route - " + text;
            } else if (status.equals(FlightInfo.LANDED)) {
                text = "Landed - " + text;
            }
        }

        valueLabel.setText(text);

        return this;
    }

    public final Component getFocusItem() {
        return footer;
    }

    public final void actionPerformed(final ActionEvent evt) {
        Item list = (Item) evt.getSource();

        // Opens only when flights exist and both lists agree on the selected index.
        if ((FlightStatusScreen.getFlights(owner).size() > 0) &&
                (list.getSelectedIndex() == FlightStatusScreen.getFlightList(owner).getSelectedIndex())) {
            FlightStatusScreen.openSelectedFlight(owner);
        }
    }
}
