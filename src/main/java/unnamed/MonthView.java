package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Seven by seven calendar grid: one row of day names, then 42 day cells covering up to six weeks.
 */
final class MonthView extends Panel2
    implements ActionHandler
{

    private final CalendarPicker picker;
    private IconButton selectedCell;
    private IconButton dayCells[];
    private CellStyle selectedStyle;
    private long displayTime;
    private long selectedTime;

    public MonthView(CalendarPicker calendarpicker, long l)
    {
        super(new GridLayoutSpec(7, 7));
        picker = calendarpicker;
        dayCells = new IconButton[42];
        selectedTime = -1L;
        setStyleName("MonthView");
        selectedStyle = StyleRegistry.getInstance().getStyle("CalendarSelectedDay");
        for(int i = 0; i < CalendarPicker.getWeekdayNames().length; i++)
            add(CalendarPicker.createWeekdayLabel(i));

        for(int j = 0; j < dayCells.length; j++)
        {
            dayCells[j] = CalendarPicker.createDayButton();
            add(dayCells[j]);
            // Up from cells 0 to 3 goes to the previous button and up from cells 4 to 7 to the next
            // button; populateDays later sets the cell text.
            if(j <= 3)
                dayCells[j].setNextFocusUp(CalendarPicker.getPrevButton(calendarpicker));
            else
            if(j <= 7)
                dayCells[j].setNextFocusUp(CalendarPicker.getNextButton(calendarpicker));
            dayCells[j].addListener(this);
        }

        populateDays(l);
    }

    /**
     * Rebuilds the grid only when the day in l differs from displayTime, so asking for the same
     * day again changes nothing.
     */
    private void populateDays(long l)
    {
        repaint();
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(new Date(displayTime));
        // Fields 10 to 14 are HOUR, HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so both dates are
        // normalised to 01:00 before comparing.
        calendar.set(10, 1);
        calendar.set(11, 1);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        int i = calendar.get(1);
        int j = calendar.get(2);
        int k = calendar.get(5);
        calendar.setTime(new Date(l));
        calendar.set(10, 1);
        calendar.set(11, 1);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        int i1 = calendar.get(1);
        int j1 = calendar.get(2);
        int k1 = calendar.get(5);
        if(i1 != i || j1 != j || k1 != k)
        {
            displayTime = calendar.getTime().getTime();
            // The first populated day becomes the selection if nothing has been selected yet.
            if(selectedTime == -1L)
                selectedTime = displayTime;
            int l1 = calendar.get(2);
            calendar.set(5, 1);
            long l2 = calendar.getTime().getTime();
            int i2 = calendar.get(7);
            // 0x5265c00 is 86400000 ms, one day; stepping back from the 1st reaches the last day
            // of the previous month.
            calendar.setTime(new Date(calendar.getTime().getTime() - 0x5265c00L));
            calendar.set(10, 1);
            calendar.set(11, 1);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            int k2 = calendar.get(5);
            int i3 = 0;
            CellStyle cellstyle;
            cellstyle = CalendarPicker.createDayButton().getStyle();
            // leading cells show the end of the previous month
            if(i2 > 1)
            {
                // Walks back a day at a time from the previous month's last day until DAY_OF_WEEK
                // is 1, so the leading cells begin on the first day of the week.
                for(i2 = calendar.get(7); i2 > 1; i2 = calendar.get(7))
                    calendar.setTime(new Date(calendar.getTime().getTime() - 0x5265c00L));

                int l3 = calendar.get(5);
                // Fills the cells from that start day through the previous month's last day; for
                // example, days 28 to 30 take cells 0 to 2.
                for(; i3 <= k2 - l3; i3++)
                {
                    dayCells[i3].setCellStyle(new CellStyle(cellstyle));
                    dayCells[i3].setSelectable(false);
                    dayCells[i3].setText((new StringBuffer()).append("").append(l3 + i3).toString());
                }

            }
            // Moves to the 1st of the next month and steps back one day, so i4 is the length of
            // the displayed month.
            calendar.set(2, (l1 + 1) % 12);
            calendar.set(5, 1);
            calendar.setTime(new Date(calendar.getTime().getTime() - 0x5265c00L));
            int i4 = calendar.get(5);
            int j4;
            for(j4 = i3; j4 < dayCells.length && j4 - i3 + 1 <= i4; j4++)
            {
                dayCells[j4].setSelectable(true);
                dayCells[j4].setText((new StringBuffer()).append("").append(j4 - i3 + 1).toString());
                // Each selectable cell records its day's start time in the picker, and these times
                // are matched against selectedTime to restore the highlight.
                CalendarPicker.getDayTimes(picker)[j4] = l2;
                if(CalendarPicker.getDayTimes(picker)[j4] == selectedTime)
                {
                    dayCells[j4].setCellStyle(new CellStyle(selectedStyle));
                    selectedCell = dayCells[j4];
                } else
                {
                    dayCells[j4].setCellStyle(new CellStyle(cellstyle));
                }
                l2 += 0x5265c00L;
            }

            // The remaining cells show the next month's days starting at 1 and cannot be selected.
            for(int j3 = 1; j4 < dayCells.length; j4++)
            {
                dayCells[j4].setCellStyle(new CellStyle(cellstyle));
                dayCells[j4].setSelectable(false);
                dayCells[j4].setText((new StringBuffer()).append("").append(j3++).toString());
            }

        }
    }

    public final int getDayOfMonth()
    {
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(new Date(displayTime));
        return calendar.get(5);
    }

    public final int getMonth()
    {
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(new Date(displayTime));
        return calendar.get(2);
    }

    /**
     * Builds the 1st of month j in year i, then steps back a day at a time until the calendar
     * month equals j.
     */
    private void setMonthYear(int i, int j)
    {
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTimeZone(TimeZone.getDefault());
        calendar.set(2, j);
        calendar.set(5, 1);
        calendar.set(1, i);
        long l = (calendar.getTime()).getTime();
        for(; calendar.get(2) != j; calendar.setTime(new Date(l)))
            l -= 0x5265c00L;
        populateDays(l);
    }

    public final int getYear()
    {
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(new Date(displayTime));
        return calendar.get(1);
    }

    protected final void fireAction()
    {
        picker.refreshLabels();
        super.fireAction();
        CalendarPicker.getDayLabels(picker).fireAction(new ActionEvent(picker));
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        Object obj = null;
        if((obj = actionevent.getSource()) == CalendarPicker.getNextButton(picker))
        {
            // Month 11 is December, so moving forward rolls over to January of the next year.
            int i = getMonth() + 1, j = getYear();
            if(i > 11)
            {
                i = 0;
                j++;
            }
            setMonthYear(j, i);
            CalendarPicker.getStyleCache(picker).fireIntPair(-1, 2);
            picker.refreshLabels();
            return;
        }
        if(obj == CalendarPicker.getPrevButton(picker))
        {
            int i = getMonth() - 1, j = getYear();
            if(i < 0)
            {
                i = 11;
                j--;
            }
            setMonthYear(j, i);
            CalendarPicker.getStyleCache(picker).fireIntPair(-1, 2);
            picker.refreshLabels();
            return;
        }
        for(int l = 0; l < dayCells.length; l++)
            if(obj == dayCells[l] && dayCells[l].isShown())
            {
                // The old selected cell takes the clicked cell's plain style before the clicked
                // cell is highlighted.
                selectedCell.setCellStyle(new CellStyle(dayCells[l].getStyle()));
                dayCells[l].setCellStyle(new CellStyle(selectedStyle));
                selectedTime = CalendarPicker.getDayTimes(picker)[l];
                selectedCell = dayCells[l];
                fireAction();
                if(!getContainer().isSelectable())
                    setActive(false);
                return;
            }

    }

    static long getSelectedTime(MonthView monthview)
    {
        return monthview.selectedTime;
    }
}
