package unnamed;

import com.pelratra.ui.DialogScreen;

import java.util.Calendar;
import java.util.Date;

/**
 *  UI component which is display DateDialog and allows user select date
 */
public final class DateField extends BaseScreen implements ActionHandler {

    /**
     * Field parent
     */
    private DialogScreen parent = null;

    /**
     * Field cancelCommand
     */
    private static final ActionItem cancelCommand = new ActionItem("Cancel", 0);

    /**
     * Field dateButton
     */
    private IconButton dateButton;

    /**
     * Field date
     */
    private Date date;
    private Refreshable listener = null;

    /**
     * Field label
     */
    private Label label;

    /**
     * Field MONTHS
     */
    private static String[] MONTHS = {
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    /**
     * Constructor DateField creates DateField
     *
     *
     * @param headText
     * @param position
     * @param parent
     *
     */
    public DateField(String headText, int position, DialogScreen parent) {
        super(AppConstants.verticalLayout);
        this.parent = parent;
        this.label = new Label(headText);
        // Set to the current time at construction. setDate later writes into this same Date
        // object.
        this.date = new Date();
        this.dateButton = new IconButton(formatDate());
        this.dateButton.setAlignment(3);
        this.dateButton.addListener(this);
        this.add(this.label);
        this.add(this.dateButton);
    }

    /**
     * Method getDate
     *
     *
     * @return
     *
     */
    public final Date getDate() {
        return this.date;
    }

    /**
     * Method actionPerformed
     *
     *
     * @param e
     *
     */
    public final void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.dateButton) {
            // A new dialog is built on every press, and cancelCommand is one static instance shared
            // by all DateFields.
            DateDialog dateDialog = new DateDialog(this.parent, this);

            dateDialog.showDialog(cancelCommand, this);
        }
    }

    /**
     * Method setDate
     *
     *
     * @param date
     *
     */
    public final void setDate(Date date) {
        // The time is copied into the existing Date rather than replacing it, so a Date returned
        // earlier by getDate sees the change. The date argument must be non-null.
        this.date.setTime(date.getTime());
        this.dateButton.setText(formatDate());

        if (this.listener != null) {
            // The listener is notified after the button text has been updated.
            this.listener.refresh();
        }
    }

    public final void setListener(Refreshable listener) {
        this.listener = listener;
    }

    /**
     * Method formatDate
     *
     *
     * @return
     *
     */
    private String formatDate() {
        Calendar c = Calendar.getInstance();

        c.setTime(this.date);

        StringBuffer buffer = new StringBuffer();

        buffer.append(c.get(Calendar.DAY_OF_MONTH));
        buffer.append("-");
        // Calendar.MONTH is 0-based and indexes MONTHS directly. There is no zero padding, so day
        // 5 of month index 2 prints as "5-Mar-" followed by the year.
        buffer.append(MONTHS[c.get(Calendar.MONTH)]);
        buffer.append("-");
        buffer.append(c.get(Calendar.YEAR));

        return buffer.toString();
    }
}
