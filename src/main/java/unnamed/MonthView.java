/*
 * A month calendar grid for a CalendarPicker: a row of weekday labels above 42 day buttons.
 * populateDays fills the buttons with the end of the previous month, the displayed month and the
 * start of the next. It records each displayed day's time in the picker's day-time array at that
 * button's index. The picker's next and previous buttons change the month through setMonthYear.
 * Clicking a selectable day moves the highlight, records selectedTime and fires actions to the
 * picker's listeners. displayTime and selectedTime are normalised to 01:00 so they compare exactly
 * with the recorded times.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

final class MonthView extends Panel
    implements ActionHandler
{

    private final CalendarPicker picker;
    private IconButton selectedCell;
    private IconButton dayCells[];
    private CellStyle selectedStyle;
    private long displayTime;
    private long selectedTime;

    public MonthView(CalendarPicker calendarPicker, long time)
    {
        // Seven columns by seven rows: one row of weekday labels and six rows for the 42 day
        // cells.
        super(new GridLayout(7, 7));
        picker = calendarPicker;
        dayCells = new IconButton[42];
        // -1 means nothing is chosen yet; the first rebuild makes the displayed day the selection.
        selectedTime = -1L;
        setStyleName("MonthView");
        selectedStyle = StyleRegistry.getInstance().getStyle("CalendarSelectedDay");
        // Labels are added before the buttons so they take the grid's first cells.
        for(int i = 0; i < CalendarPicker.getWeekdayNames().length; i++)
            add(CalendarPicker.createWeekdayLabel(i));

        for(int j = 0; j < dayCells.length; j++)
        {
            dayCells[j] = CalendarPicker.createDayButton();
            add(dayCells[j]);
            // Up from cells 0 to 3 goes to the previous button and up from cells 4 to 7 to the next
            // button; populateDays later sets the cell text.
            if(j <= 3)
                dayCells[j].setNextFocusUp(CalendarPicker.getPrevButton(calendarPicker));
            else
            if(j <= 7)
                dayCells[j].setNextFocusUp(CalendarPicker.getNextButton(calendarPicker));
            // Every cell reports clicks to actionPerformed, which finds the clicked cell by
            // identity.
            dayCells[j].addListener(this);
        }

        // displayTime is still 0 here, so the grid is built unless time falls on the same day as
        // time 0.
        populateDays(time);
    }

    /**
     * Rebuilds the grid only when the day of time differs from displayTime, so asking for the same
     * day again changes nothing.
     */
    private void populateDays(long time)
    {
        // A repaint is requested even when the day is unchanged and nothing is rebuilt.
        repaint();
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(new Date(displayTime));
        // Both dates are normalised to 01:00 before comparing.
        calendar.set(Calendar.HOUR, 1);
        // HOUR_OF_DAY, set after HOUR, decides the hour.
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int oldYear = calendar.get(Calendar.YEAR);
        int oldMonth = calendar.get(Calendar.MONTH);
        int oldDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(new Date(time));
        calendar.set(Calendar.HOUR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if(year != oldYear || month != oldMonth || day != oldDay)
        {
            // displayTime holds the normalised 01:00 value of the new day.
            displayTime = calendar.getTime().getTime();
            if(selectedTime == -1L)
                selectedTime = displayTime;
            int displayMonth = calendar.get(Calendar.MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // dayTime starts at the 1st of the month at 01:00 and grows by one day per filled
            // cell.
            long dayTime = calendar.getTime().getTime();
            // Calendar.SUNDAY is 1, so a month that starts on a Sunday gets no leading cells.
            int weekday = calendar.get(Calendar.DAY_OF_WEEK);
            // 0x5265c00L is 86,400,000 ms, one day; stepping back from the 1st lands on the
            // previous month's last day.
            calendar.setTime(new Date(calendar.getTime().getTime() - 0x5265c00L));
            calendar.set(Calendar.HOUR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            int lastDayOfPreviousMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int leadingCells = 0;
            CellStyle cellstyle;
            cellstyle = CalendarPicker.createDayButton().getStyle();
            // leading cells show the end of the previous month
            if(weekday > Calendar.SUNDAY)
            {
                // Walks back a day at a time from the previous month's last day until DAY_OF_WEEK
                // is Sunday, so the leading cells begin on the first day of the week.
                for(weekday = calendar.get(Calendar.DAY_OF_WEEK); weekday > Calendar.SUNDAY; weekday = calendar.get(Calendar.DAY_OF_WEEK))
                    calendar.setTime(new Date(calendar.getTime().getTime() - 0x5265c00L));

                // For example, if a month starts on a Wednesday after a 30-day month, the walk
                // stops on Sunday the 28th, and cells 0 to 2 show 28, 29 and 30 (30 - 28 + 1
                // cells).
                int firstLeadingDay = calendar.get(Calendar.DAY_OF_MONTH);
                for(; leadingCells <= lastDayOfPreviousMonth - firstLeadingDay; leadingCells++)
                {
                    // Leading cells cannot be selected and get no entry in the picker's day times.
                    dayCells[leadingCells].setCellStyle(new CellStyle(cellstyle));
                    dayCells[leadingCells].setSelectable(false);
                    dayCells[leadingCells].setText((new StringBuffer()).append("").append(firstLeadingDay + leadingCells).toString());
                }

            }
            // Moves to the 1st of the next month and steps back one day, so monthLength is the
            // length of the displayed month.
            calendar.set(Calendar.MONTH, (displayMonth + 1) % 12);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.setTime(new Date(calendar.getTime().getTime() - 0x5265c00L));
            int monthLength = calendar.get(Calendar.DAY_OF_MONTH);
            int cell;
            // Stops at the month's last day or at cell 42; with 6 leading cells, a 31-day month
            // fills cells 6 to 36.
            for(cell = leadingCells; cell < dayCells.length && cell - leadingCells + 1 <= monthLength; cell++)
            {
                dayCells[cell].setSelectable(true);
                dayCells[cell].setText((new StringBuffer()).append("").append(cell - leadingCells + 1).toString());
                // The time is stored at the cell's own index, so actionPerformed reads a clicked
                // cell's time by the same index.
                CalendarPicker.getDayTimes(picker)[cell] = dayTime;
                // The exact match works because both values come from the same 01:00
                // normalisation.
                if(CalendarPicker.getDayTimes(picker)[cell] == selectedTime)
                {
                    dayCells[cell].setCellStyle(new CellStyle(selectedStyle));
                    selectedCell = dayCells[cell];
                } else
                {
                    dayCells[cell].setCellStyle(new CellStyle(cellstyle));
                }
                dayTime += 0x5265c00L;
            }

            // The remaining cells are numbered from 1 as the next month and cannot be selected.
            for(int nextMonthDay = 1; cell < dayCells.length; cell++)
            {
                dayCells[cell].setCellStyle(new CellStyle(cellstyle));
                dayCells[cell].setSelectable(false);
                dayCells[cell].setText((new StringBuffer()).append("").append(nextMonthDay++).toString());
            }

        }
    }

    public final int getDayOfMonth()
    {
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(new Date(displayTime));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public final int getMonth()
    {
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(new Date(displayTime));
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Builds the 1st of the month in the year, then steps back a day at a time until the calendar
     * month equals month.
     */
    private void setMonthYear(int year, int month)
    {
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // time keeps the current time of day from Calendar.getInstance(); populateDays normalises
        // it.
        long time = (calendar.getTime()).getTime();
        for(; calendar.get(Calendar.MONTH) != month; calendar.setTime(new Date(time)))
            time -= 0x5265c00L;
        // The 1st of another month is a different day from displayTime, so the grid is rebuilt and
        // displayTime moves to that 1st.
        populateDays(time);
    }

    public final int getYear()
    {
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(new Date(displayTime));
        return calendar.get(Calendar.YEAR);
    }

    protected final void fireAction()
    {
        // The picker's labels are refreshed first, then this panel's own listeners run, then the
        // picker's listeners get an event with the picker as source.
        picker.refreshLabels();
        super.fireAction();
        CalendarPicker.getActionListeners(picker).fireAction(new ActionEvent(picker));
    }

    public final void actionPerformed(ActionEvent evt)
    {
        Object source = null;
        if((source = evt.getSource()) == CalendarPicker.getNextButton(picker))
        {
            // Moving forward from December rolls over to January of the next year.
            int month = getMonth() + 1, year = getYear();
            if(month > Calendar.DECEMBER)
            {
                month = Calendar.JANUARY;
                year++;
            }
            setMonthYear(year, month);
            CalendarPicker.getDataChangeListeners(picker).fireDataChanged(-1, 2);
            picker.refreshLabels();
            return;
        }
        if(source == CalendarPicker.getPrevButton(picker))
        {
            int month = getMonth() - 1, year = getYear();
            // Moving back from January rolls over to December of the previous year.
            if(month < Calendar.JANUARY)
            {
                month = Calendar.DECEMBER;
                year--;
            }
            setMonthYear(year, month);
            CalendarPicker.getDataChangeListeners(picker).fireDataChanged(-1, 2);
            picker.refreshLabels();
            return;
        }
        // Clicks on leading or trailing cells reach this loop but are ignored because those cells
        // are not selectable.
        for(int i = 0; i < dayCells.length; i++)
            if(source == dayCells[i] && dayCells[i].isSelectable())
            {
                // The old highlighted cell takes a copy of the clicked cell's current style before
                // the clicked cell is restyled as selected.
                selectedCell.setCellStyle(new CellStyle(dayCells[i].getStyle()));
                dayCells[i].setCellStyle(new CellStyle(selectedStyle));
                // The time is read from the picker's day times at the cell's index, where
                // populateDays wrote it.
                selectedTime = CalendarPicker.getDayTimes(picker)[i];
                selectedCell = dayCells[i];
                fireAction();
                // Outside single-focus mode, the grid gives up its active state after a day is
                // chosen.
                if(!getContainer().isSingleFocusMode())
                    setActive(false);
                return;
            }

    }

    static long getSelectedTime(MonthView monthview)
    {
        return monthview.selectedTime;
    }
}
