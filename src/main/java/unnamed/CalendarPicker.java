package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * Simple grid based calendar implementation for manual selection (a Panel implementation) that shows the
 * current month.
 * 
 */
public final class CalendarPicker extends Panel
{

    /**
     * Field SHORT_WEEKDAYS
     */
    private static final String[] SHORT_WEEKDAYS = {
        "Su", "M", "Tu", "W", "Th", "F", "Sa"
    };

    /**
     * Field prevButton
     */
    private IconButton prevButton;

    /**
     * Field nextButton
     */
    private IconButton nextButton;

    /**
     * Field dayGrid
     */
    private MonthView dayGrid;

    /**
     * Field yearLabel
     */
    private Label yearLabel;

    /**
     * Field monthLabel
     */
    private Label monthLabel;

    /**
     * Field dayTimes
     */
    private long[] dayTimes = new long[6 * 7];

    /**
     * Field actionListeners
     */
    private ListenerList actionListeners = new ListenerList();

    /**
     * Field dataChangeListeners
     */
    private ListenerList dataChangeListeners = new ListenerList();

    /**
     * Field WEEKDAY_NAMES
     */
    private static final String[] WEEKDAY_NAMES = {
        "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
    };

    /**
     * Field MONTH_NAMES
     */
    private static final String[] MONTH_NAMES = {
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    /**
     * Constructor CalendarPicker creates CalendarPicker
     *
     *
     * @param currentTime
     *
     */
    private CalendarPicker(long currentTime)
    {
        super(new BorderLayout());
        setStyleName("Calendar");

        Panel midPanel = new Panel(new FlowLayout(4));
        IconButton next = new IconButton(">>");

        next.setStyleName("CalendarNavigation");
        // The navigation buttons start hidden and disabled. Their actions go to the day grid.
        next.setVisible(false);
        next.setEnabled(false);
        nextButton = next;

        IconButton prev = new IconButton("<<");

        prev.setStyleName("CalendarNavigation");
        prev.setVisible(false);
        prev.setEnabled(false);
        prevButton = prev;
        dayGrid = new MonthView(this, currentTime);
        nextButton.addListener(dayGrid);
        prevButton.addListener(dayGrid);
        // The month text comes from the grid, while the year label comes from currentTime itself.
        monthLabel = new Label(lookupMonthName(dayGrid.getMonth()));

        Calendar c = Calendar.getInstance();

        c.setTime(new Date(currentTime));
        monthLabel.getStyle().setTransparency(0);

        int y = c.get(Calendar.YEAR);

        yearLabel = new Label("" + y);
        yearLabel.getStyle().setTransparency(0);

        Panel monthYear = new Panel(new BoxLayout(BoxLayout.X_AXIS));

        monthYear.setFocusable(false);
        monthYear.add(prevButton);

        Panel dateLine = new Panel(new BoxLayout(BoxLayout.X_AXIS));

        dateLine.setStyleName("CalendarDate");
        dateLine.add(monthLabel);
        dateLine.add(yearLabel);
        monthYear.add(dateLine);
        monthYear.add(nextButton);
        midPanel.add(monthYear);
        add("North", midPanel);
        add("Center", dayGrid);
    }

    /**
     * Constructor CalendarPicker creates CalendarPicker
     *
     */
    public CalendarPicker()
    {
        this(System.currentTimeMillis());
    }

    /**
     * Method lookupMonthName
     *
     *
     * @param currentMonth
     *
     * @return
     *
     */
    private static String lookupMonthName(int currentMonth)
    {
        // An override is looked up under "Calendar." plus the English abbreviation, for example
        // "Calendar.Mar" for index 2, and its value must be a String. With no table or no entry
        // the abbreviation is returned. currentMonth must be between 0 and 11.
        Hashtable h = StyleRegistry.getInstance()
                                   .getTranslations();
        String baseLookup = MONTH_NAMES[currentMonth];

        if (h != null)
        {
            Object o = h.get("Calendar." + baseLookup);

            if (o != null)
            {
                return (String) o;
            }
        }

        return baseLookup;
    }

    /**
     * Method refreshLabels
     *
     */
    final void refreshLabels()
    {
        Calendar c = Calendar.getInstance();

        c.set(Calendar.YEAR, dayGrid.getYear());
        c.set(Calendar.MONTH, dayGrid.getMonth());
        c.set(Calendar.DAY_OF_MONTH, dayGrid.getDayOfMonth());

        // Both labels are re-read from the grid. The parent is revalidated so that it lays out
        // again when the text width changes.
        monthLabel.setText(lookupMonthName(dayGrid.getMonth()));
        yearLabel.setText("" + dayGrid.getYear());
        monthLabel.getParent()
                  .revalidate();
    }

    /**
     * Method getDate
     *
     *
     * @return
     *
     */
    public final Date getDate()
    {
        // Returns a new Date on every call, built from the grid's selected time.
        return new Date(MonthView.getSelectedTime(dayGrid));
    }

    /**
     * Method paint
     *
     *
     * @param g
     *
     */
    public final void paint(Graphics g)
    {
        super.paint(g);
    }

    /**
     * Method createDayButton
     *
     *
     * @return
     *
     */
    protected static IconButton createDayButton()
    {
        // Day buttons start hidden and disabled.
        IconButton iconButton = new IconButton();

        iconButton.setAlignment(4);
        iconButton.setStyleName("CalendarDay");
        iconButton.setVisible(false);
        iconButton.setEnabled(false);

        return iconButton;
    }

    /**
     * Method createWeekdayLabel
     *
     *
     * @param position
     *
     * @return
     *
     */
    protected static Label createWeekdayLabel(int position)
    {
        // Looks up a localized full weekday name and falls back to the short form. Position 0 is
        // Sunday, and position must be between 0 and 6.
        String s = StyleRegistry.getInstance()
                                .getLocalized(WEEKDAY_NAMES[position],
                                              SHORT_WEEKDAYS[position]);
        Label l = new Label(s, "CalendarTitle");

        l.setVisible(false);
        l.setEnabled(false);

        return l;
    }

    /**
     * Method getWeekdayNames
     *
     *
     * @return
     *
     */
    static String[] getWeekdayNames()
    {
        // Returns the shared array itself, so any write by a caller changes it for every user.
        return WEEKDAY_NAMES;
    }

    /**
     * Method getPrevButton
     *
     *
     * @param picker
     *
     * @return
     *
     */
    static IconButton getPrevButton(CalendarPicker picker)
    {
        return picker.prevButton;
    }

    /**
     * Method getNextButton
     *
     *
     * @param picker
     *
     * @return
     *
     */
    static IconButton getNextButton(CalendarPicker picker)
    {
        return picker.nextButton;
    }

    /**
     * Method getDayTimes
     *
     *
     * @param picker
     *
     * @return
     *
     */
    static long[] getDayTimes(CalendarPicker picker)
    {
        return picker.dayTimes;
    }

    /**
     * Method getActionListeners
     *
     *
     * @param picker
     *
     * @return
     *
     */
    static ListenerList getActionListeners(CalendarPicker picker)
    {
        return picker.actionListeners;
    }

    /**
     * Method getDataChangeListeners
     *
     *
     * @param picker
     *
     * @return
     *
     */
    static ListenerList getDataChangeListeners(CalendarPicker picker)
    {
        return picker.dataChangeListeners;
    }
}
