/*
 * Shows one flight's details in a dialog built as a vertical stack of rows, each row pairing a
 * label with a value. A single shared screen is handed out by getInstance. The flight comes either
 * from setFlight before the form is attached, or from updateResults, which replaces the flight and
 * rebuilds every row. buildFlightDetails writes the header rows and then calls buildAirportSection
 * once for the departure side and once for the arrival side. releaseMemory drops both the flight
 * and the shared instance, so the next getInstance call starts with an empty screen.
 */
package unnamed;

import java.util.Vector;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;

/**
 *
 * A screen containing detail on an individual flight.
 *
 */
public final class FlightDetailScreen extends DialogScreen implements ResultListener {
    
    // static instance
    private static FlightDetailScreen instance = null;
    
    // the flight we're displaying.
    private FlightInfo flight = null;
    
    /**
     * get this singleton screen
     * @return the screen
     */
    public static FlightDetailScreen getInstance() {
        // The screen is created lazily on first request and reused afterwards, until releaseMemory
        // clears it.
        if (instance == null) {
            instance = new FlightDetailScreen();
        }
        return instance;
    }
    
    /**
     * hidden constructor
     **/
    private FlightDetailScreen() {
        
        
    }
    
    public final void releaseMemory() {
        super.releaseMemory();
        this.flight = null;
        // Clearing the static reference means a later getInstance builds a new screen instead of
        // reusing the released one.
        instance = null;
    }
    
    
    public final void setFlight(FlightInfo flight) {
        // Only stores the flight and does not redraw; the rows change at the next attachForm or
        // updateResults.
        this.flight = flight;
    }
    
    /**
     * get the screen title
     * @return the screen title.
     */
    public final String getTitle() {
        // Until a flight is set, the title falls back to the fixed text "Loading", matching the
        // placeholder row built when flight is null.
        return flight != null ? flight.getDisplayName() : "Loading";
    }
    
    /**
     * show the flight detail dialog.
     * @param c the container to add the flight detail dialog to.
     */
    protected final void attachForm(Container c) {
        // Rows are added to the dialog returned by getDialog().
        buildFlightDetails();
    }
    
    
    private void buildFlightDetails() {
        Font labelInsets = Font.createNative(0, 0, 8);
        Font valueInsets = Font.createNative(0, 1, 8);
        Font titleInsets = Font.createNative(0, 1, 0);
        // One X_AXIS layout object is passed to every row panel built in this method, while the
        // dialog itself uses the Y_AXIS layout, so rows stack vertically and each row's parts sit
        // side by side.
        BoxLayout verticalLayout = new BoxLayout(BoxLayout.Y_AXIS);
        BoxLayout horizontalLayout = new BoxLayout(BoxLayout.X_AXIS);
        getDialog().setLayout(verticalLayout);
        // With no flight yet, only the loading message is added (else branch), so the screen can
        // be attached before any results arrive.
        if (flight != null) {
            Label flightDetailsTitle = new Label("Flight Details");
            flightDetailsTitle.getStyle().setFont(titleInsets);
            flightDetailsTitle.getStyle().setPadding(0, 0, 5, 0);
            flightDetailsTitle.getStyle().setTransparency(0);
            flightDetailsTitle.getStyle().setBgColor(0xFF3333);
            getDialog().add(flightDetailsTitle);
            
            Panel statusRow = new Panel(horizontalLayout);
            Label statusLebl = new Label("Status:");
            statusLebl.getStyle().setFont(labelInsets);
            statusLebl.getStyle().setPadding(0, 0, 5, 0);
            statusLebl.getStyle().setTransparency(0);
            statusRow.add(statusLebl);
           
            String statusText = "";
            if (this.flight != null) {
                // The flight's status is compared with each state constant in turn, and the first
                // match picks the text. For example, STATE_CANCELLED gives "Cancelled", and both
                // STATE_UPDATED and STATE_DELETE_PENDING give "Unknown". A status that matches
                // none of them leaves the value label empty.
                if (this.flight.getStatus().equals(FlightInfo.STATE_UPDATED) || this.flight.getStatus().equals(FlightInfo.STATE_DELETE_PENDING)) {
                    statusText = "Unknown";
                } else if (this.flight.getStatus().equals(FlightInfo.STATE_CANCELLED)) {
                    statusText = "Cancelled";
                } else if (this.flight.getStatus().equals(FlightInfo.STATE_NONE)) {
                    statusText = "Not Operational";
                } else if (this.flight.getStatus().equals(FlightInfo.STATE_LOCKED)) {
                    statusText = "Landed";
                } else if (this.flight.getStatus().equals(FlightInfo.STATE_SYNCED)) {
                    statusText = "Scheduled";
                } else if (this.flight.getStatus().equals(FlightInfo.STATE_ACTIVE)) {
                    statusText = "In Flight";
                } else if (this.flight.getStatus().equals(FlightInfo.STATE_DELETED)) {
                    statusText = "Diverted";
                }    
            }
            
            Label statusValue = new Label(statusText);
            statusValue.getStyle().setFont(valueInsets);
            statusValue.getStyle().setPadding(0, 0, 5, 0);
            statusValue.getStyle().setTransparency(0);
            
            statusRow.add(statusValue);
            getDialog().add(statusRow);
            
            Panel airlineRow = new Panel(horizontalLayout);
            Label airlineLebl = new Label("Airline:");
            airlineLebl.getStyle().setFont(labelInsets);
            airlineLebl.getStyle().setPadding(0, 0, 5, 0);
            airlineLebl.getStyle().setTransparency(0);
            airlineRow.add(airlineLebl);
            
            Label airlineValue = new Label(this.flight.getAirlineName());
            airlineValue.getStyle().setFont(valueInsets);
            airlineValue.getStyle().setPadding(0, 0, 5, 0);
            airlineValue.getStyle().setTransparency(0);
            
            airlineRow.add(airlineValue);
            
            getDialog().add(airlineRow);
            
            Panel flightNumberRow = new Panel(horizontalLayout);
            Label flightNumberLebl = new Label("Flight #:");
            flightNumberLebl.getStyle().setFont(labelInsets);
            flightNumberLebl.getStyle().setPadding(0, 0, 5, 0);
            flightNumberLebl.getStyle().setTransparency(0);
            flightNumberRow.add(flightNumberLebl);
            
            // Appending an empty string turns the number into text for the Label.
            Label flightNumberValue = new Label(this.flight.getNumber()+"");
            flightNumberValue.getStyle().setFont(valueInsets);
            flightNumberValue.getStyle().setPadding(0, 0, 5, 0);
            flightNumberValue.getStyle().setTransparency(0);
            
            flightNumberRow.add(flightNumberValue);
            
            getDialog().add(flightNumberRow);
            
            Panel dateRow = new Panel(horizontalLayout);
            Label dateLebl = new Label("Date:");
            dateLebl.getStyle().setFont(labelInsets);
            dateLebl.getStyle().setPadding(0, 0, 5, 0);
            dateLebl.getStyle().setTransparency(0);
            dateRow.add(dateLebl);
            
            // The flight timestamp is formatted with the day-and-date pattern. Per airport, the
            // estimated time uses a different pattern.
            Label dateValue = new Label(AppUtils.formatDate(this.flight.getTimestamp(), DateFormatter.dayDatePattern));
            dateValue.getStyle().setFont(valueInsets);
            dateValue.getStyle().setPadding(0, 0, 5, 0);
            dateValue.getStyle().setTransparency(0);
            
            dateRow.add(dateValue);
            getDialog().add(dateRow);
            
            
            
            Label departureSectionTitle = new Label("Take-off");
            departureSectionTitle.getStyle().setFont(titleInsets);
            departureSectionTitle.getStyle().setPadding(0, 0, 5, 0);
            departureSectionTitle.getStyle().setTransparency(0);
            departureSectionTitle.getStyle().setBgColor(0xFF3333);
            getDialog().add(departureSectionTitle);
            
            // Rows are added in call order, so the departure rows appear directly under the
            // "Take-off" title and the arrival rows under "Landing".
            buildAirportSection(this.flight.getDeparture());
            
            
            Label arrivalSectionTitle = new Label("Landing");
            arrivalSectionTitle.getStyle().setFont(titleInsets);
            arrivalSectionTitle.getStyle().setPadding(0, 0, 5, 0);
            arrivalSectionTitle.getStyle().setTransparency(0);
            arrivalSectionTitle.getStyle().setBgColor(0xFF3333);
            getDialog().add(arrivalSectionTitle);
            
            buildAirportSection(this.flight.getArrival());
            
            
            
            
            
        } else {
            // Placeholder shown while no flight is set. updateResults removes it along with every
            // other row before rebuilding.
            Label messageLebl = new Label("Loading flight detail.");
            messageLebl.getStyle().setFont(labelInsets);
            messageLebl.getStyle().setPadding(0, 0, 5, 0);
            messageLebl.getStyle().setTransparency(0);
            getDialog().add(messageLebl);
            
            
        }
        
    }
    
    /**
     * Appends four rows for one end of the flight, in order: airport, estimated time, terminal and
     * gate. Each row reads its value straight from the endpoint, and the label and value fonts are
     * rebuilt the same way as in buildFlightDetails.
     */
    private void buildAirportSection(FlightEndpoint endpoint) {
        Font labelInsets = Font.createNative(0, 0, 8);
        Font valueInsets = Font.createNative(0, 1, 8);
        BoxLayout horizontalLayout = new BoxLayout(BoxLayout.X_AXIS);
        
        Panel airRow = new Panel(horizontalLayout);
        Label airportLbl = new Label("Airport:");
        airportLbl.getStyle().setFont(labelInsets);
        airportLbl.getStyle().setPadding(0, 0, 5, 0);
        airportLbl.getStyle().setTransparency(0);
        airRow.add(airportLbl);
        Label airportValue = new Label(endpoint.getAirport());
        airportValue.getStyle().setFont(valueInsets);
        airportValue.getStyle().setPadding(0, 0, 5, 0);
        airportValue.getStyle().setTransparency(0);
        
        airRow.add(airportValue);
        getDialog().add(airRow);
        
        Panel estRow = new Panel(horizontalLayout);
        Label estLbl = new Label("Estimated:");
        estLbl.getStyle().setFont(labelInsets);
        estLbl.getStyle().setPadding(0, 0, 5, 0);
        estLbl.getStyle().setTransparency(0);
        estRow.add(estLbl);
        // The estimated time comes from the endpoint's start date, converted to milliseconds and
        // formatted as a time with day and month.
        Label estimatedValue = new Label(AppUtils.formatDate(endpoint.getStartDate().getTimeMillis(), DateFormatter.timeWithDayMonthParen));
        estimatedValue.getStyle().setFont(valueInsets);
        estimatedValue.getStyle().setPadding(0, 0, 5, 0);
        estimatedValue.getStyle().setTransparency(0);
        estRow.add(estimatedValue);
        getDialog().add(estRow);
        
        
        Panel terminaRow = new Panel(horizontalLayout);
        Label terminalLbl = new Label("Terminal:");
        terminalLbl.getStyle().setFont(labelInsets);
        terminalLbl.getStyle().setPadding(0, 0, 5, 0);
        terminalLbl.getStyle().setTransparency(0);
        terminaRow.add(terminalLbl);
        // The terminal row shows the side's terminal.
        Label terminalValue = new Label(endpoint.getTerminal());
        terminalValue.getStyle().setFont(valueInsets);
        terminalValue.getStyle().setPadding(0, 0, 5, 0);
        terminalValue.getStyle().setTransparency(0);
        terminaRow.add(terminalValue);
        getDialog().add(terminaRow);
        
        
        Panel gateRow = new Panel(horizontalLayout);
        Label gateLbl = new Label("Gate:");
        gateLbl.getStyle().setFont(labelInsets);
        gateLbl.getStyle().setPadding(0, 0, 5, 0);
        gateLbl.getStyle().setTransparency(0);
        gateRow.add(gateLbl);
        // The gate row shows the side's gate.
        Label gateValue = new Label(endpoint.getGate());
        gateValue.getStyle().setFont(valueInsets);
        gateValue.getStyle().setPadding(0, 0, 5, 0);
        gateValue.getStyle().setTransparency(0);
        
        gateRow.add(gateValue);
        getDialog().add(gateRow);
    }
    
    public final void showError(String error) {
        // Settings are reloaded before a MessageDialog titled "Error" is constructed with the
        // given text.
        AppUtils.reloadSettings();
        new MessageDialog("Error", error);
    }
    
    /**
     * update the results in the UI
     * @param results a set of current results
     */
    public final void updateResults(Vector results){
        // A null result set is ignored, so the rows already on screen stay as they are.
        if (results == null)
            return;
        
        // Only the first element is read, cast to FlightInfo. Any further elements are ignored.
        FlightInfo fi =(FlightInfo)results.elementAt(0);
        // A null first element also leaves the current flight and rows untouched.
        if (fi != null) {
            flight = fi;
            
            // All existing rows must be removed first. Otherwise buildFlightDetails would append a
            // second full set, or leave the loading message above the new details.
            getDialog().removeAll();
            buildFlightDetails();
            
            // The dialog title is set directly to the new flight's display name, the same text
            // getTitle now returns.
            getDialog().setTitle(flight.getDisplayName());
            // Revalidating after the rebuild makes the dialog lay out the newly added rows.
            getDialog().revalidate();
        }
    }
    
}
