package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * Simple grid based calendar implementation for manual selection (a Panel implementation) that shows the
 * current month.
 * 
 */
public final class CalendarPicker extends Panel2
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
     * Field dayLabels
     */
    private ListenerList dayLabels = new ListenerList();

    /**
     * Field styleCache
     */
    private ListenerList styleCache = new ListenerList();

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

        Panel2 midPanel = new Panel2(new GridLayout(4));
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
        nextButton.addListener((ActionHandler) dayGrid);
        prevButton.addListener((ActionHandler) dayGrid);
        // The month text comes from the grid, while the year label at 1235 comes from currentTime
        // itself.
        monthLabel = new Label(lookupMonthName(dayGrid.getMonth()));

        Calendar c = Calendar.getInstance();

        c.setTime(new Date(currentTime));
        monthLabel.getStyle().setTransparency(0);

        int y = c.get(Calendar.YEAR);

        yearLabel = new Label("" + y);
        yearLabel.getStyle().setTransparency(0);

        Panel2 monthYear = new Panel2(new BoxLayout(1));

        monthYear.setFocusable(false);
        monthYear.add(prevButton);

        Panel2 dateLine = new Panel2(new BoxLayout(1));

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
     * @param cd
     *
     * @return
     *
     */
    static IconButton getPrevButton(CalendarPicker cd)
    {
        return cd.prevButton;
    }

    /**
     * Method getNextButton
     *
     *
     * @param cd
     *
     * @return
     *
     */
    static IconButton getNextButton(CalendarPicker cd)
    {
        return cd.nextButton;
    }

    /**
     * Method getDayTimes
     *
     *
     * @param cd
     *
     * @return
     *
     */
    static long[] getDayTimes(CalendarPicker cd)
    {
        return cd.dayTimes;
    }

    /**
     * Method getDayLabels
     *
     *
     * @param cd
     *
     * @return
     *
     */
    static ListenerList getDayLabels(CalendarPicker cd)
    {
        return cd.dayLabels;
    }

    /**
     * Method getStyleCache
     *
     *
     * @param cd
     *
     * @return
     *
     */
    static ListenerList getStyleCache(CalendarPicker cd)
    {
        return cd.styleCache;
    }
}
