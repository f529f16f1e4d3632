/*
 * Lets code outside a calendar react to its selection and paging; each call carries the calendar
 * that fired it.
 */
package com.example.lsxwork.util.necer.listener;

import com.example.lsxwork.util.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    //选中日期或翻页后: year/month 为当前显示的年月, localDate 为选中的日期
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
