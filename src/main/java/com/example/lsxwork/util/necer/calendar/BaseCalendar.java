/*
 * Holds the selection, the allowed date range, the day painter and the change listener that
 * calendar views build on. Subclasses move the selection through select and clamp and test dates
 * with isAvailable. They report changes through notifyCalendarChange, which always passes the
 * current selection along with the year and month it is given.
 */
package com.example.lsxwork.util.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.lsxwork.util.necer.enumeration.SelectedModel;
import com.example.lsxwork.util.necer.listener.OnCalendarChangedListener;
import com.example.lsxwork.util.necer.painter.CalendarPainter;
import com.example.lsxwork.util.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

//日历的选中状态、可选范围、画笔和回调
public abstract class BaseCalendar extends View {
    private OnCalendarChangedListener onCalendarChangedListener;
    private final CalendarPainter calendarPainter;
    private SelectedModel selectedModel = SelectedModel.SINGLE_SELECTED;
    private LocalDate selectedDate;
    private LocalDate startDate;
    private LocalDate endDate;
    /**
     * Read by subclasses when they change month; set through setDefaultSelectFitst.
     */
    protected boolean defaultSelectFirst;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarPainter = new InnerPainter(context);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setSelectedMode(SelectedModel selectedModel) {
        this.selectedModel = selectedModel;
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    //翻页时默认选中该月第一天(当月为今天)
    public void setDefaultSelectFitst(boolean defaultSelectFirst) {
        this.defaultSelectFirst = defaultSelectFirst;
    }

    //可选日期范围, null 表示不限
    public void setDateInterval(LocalDate startDate, LocalDate endDate) {
        // Changing the range leaves selectedDate as it is, even if it now falls outside; only
        // clamp and isAvailable read the bounds.
        this.startDate = startDate;
        this.endDate = endDate;
        invalidate();
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    public boolean isAvailable(LocalDate date) {
        // Both ends are inclusive: with a range starting on the 5th, the 5th is available and the
        // 4th is not.
        return (startDate == null || !date.isBefore(startDate)) && (endDate == null || !date.isAfter(endDate));
    }

    protected LocalDate clamp(LocalDate date) {
        if (startDate != null && date.isBefore(startDate)) {
            return startDate;
        }
        if (endDate != null && date.isAfter(endDate)) {
            return endDate;
        }
        return date;
    }

    protected void select(LocalDate date) {
        selectedDate = date;
        // The content description carries the date as yyyy-MM-dd text.
        setContentDescription(date.toString());
        invalidate();
    }

    protected void notifyCalendarChange(int year, int month) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, year, month, selectedDate);
        }
    }
}
