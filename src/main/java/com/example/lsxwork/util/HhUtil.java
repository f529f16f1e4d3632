/*
 * Formats and parses times as text, works out a span in days and hours, and builds the app's
 * dialogs for remarks, dates and confirmations. DEFAULT_FORMAT is the shared pattern: it stands in
 * for an empty format and is the only pattern getTimeExpend accepts. The date dialogs wrap a
 * MonthCalendar and report its selection through DateListener. The remark dialog reports trimmed
 * text through StringListener.
 */
package com.example.lsxwork.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.example.lsxwork.bean.HourDay;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;

import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HhUtil {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";

    public interface StringListener {
        void onReturnString(String s);
    }

    public interface DateListener {
        void onReturnDate(LocalDate localDate, int type, int h, int m);
    }

    //format 为空时用 DEFAULT_FORMAT
    public static String longToDate(long time, String format) {
        // A new SimpleDateFormat is built per call, in the device's locale and time zone, so calls
        // share no formatter state.
        return new SimpleDateFormat(ExampleUtil.isEmpty(format) ? DEFAULT_FORMAT : format, Locale.getDefault()).format(new Date(time));
    }

    //按 format 的精度取整, 如 yyyy-MM-dd HH:mm 去掉秒和毫秒
    public static Date longToDate1(long time, String format) {
        String f = ExampleUtil.isEmpty(format) ? DEFAULT_FORMAT : format;
        // Formatting and then parsing back drops every field the pattern lacks: with
        // DEFAULT_FORMAT, 10:15:42.500 comes back as 10:15:00.000 on the same day.
        return parseServerTime1(longToDate(time, f), f);
    }

    //format 为空时先试 DEFAULT_FORMAT 再试 yyyy-MM-dd; 解析不了返回 null
    public static Date parseServerTime1(String time, String format) {
        if (time == null) {
            return null;
        }
        String[] formats = ExampleUtil.isEmpty(format) ? new String[]{DEFAULT_FORMAT, "yyyy-MM-dd"} : new String[]{format};
        for (String f : formats) {
            try {
                // The first pattern that parses wins. Text in "yyyy-MM-dd" form fails the first
                // pattern for lack of a time and is caught by the second. parse reads from the
                // start and can leave trailing text unread.
                return new SimpleDateFormat(f, Locale.getDefault()).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    //两个 DEFAULT_FORMAT 时间相隔的整天数和余下的小时数, 结束早于开始时为 0
    public static HourDay getTimeExpend(String startTime, String endTime) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(DEFAULT_FORMAT);
        // Joda parsing throws IllegalArgumentException when either string does not match
        // DEFAULT_FORMAT. hoursBetween counts whole hours, so a part hour is dropped.
        int hours = Hours.hoursBetween(formatter.parseLocalDateTime(startTime), formatter.parseLocalDateTime(endTime)).getHours();
        hours = Math.max(0, hours);
        // Example: 08:00 on one day to 10:30 two days later is 50 hours, which gives 2 days and 2
        // hours.
        return new HourDay(hours / 24, hours % 24);
    }

    public static AlertDialog getAlertDialogRemarks(Context context, final StringListener listener) {
        final EditText editText = new EditText(context);
        editText.setHint("请输入备注");
        // The text is trimmed and may be empty; the dialog is already shown when it is returned.
        return new AlertDialog.Builder(context)
                .setTitle("备注")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> listener.onReturnString(editText.getText().toString().trim()))
                .setNegativeButton("取消", null)
                .show();
    }

    //选日期的对话框, 由调用方 show
    public static AlertDialog getAlertDialogL(Context context, LocalDate current, DateListener listener) {
        return getAlertDialogNo(context, current, null, null, listener);
    }

    //只能选 startDate 到 endDate 之间的日期 (null 为不限)
    public static AlertDialog getAlertDialogNo(Context context, LocalDate current, LocalDate startDate, LocalDate endDate, final DateListener listener) {
        final MonthCalendar calendar = new MonthCalendar(context);
        // The range is set before jumpDate so that jumpDate clamps current into it; in the other
        // order, a date outside the range could start out selected.
        calendar.setDateInterval(startDate, endDate);
        calendar.jumpDate(current == null ? new LocalDate() : current);
        // OK reports the calendar's current selection with type, hour and minute all 0; a
        // selection exists from the start, because MonthCalendar selects a date when built.
        return new AlertDialog.Builder(context)
                .setTitle("选择日期")
                .setView(calendar)
                .setPositiveButton("确定", (dialog, which) -> listener.onReturnDate(calendar.getSelectedDate(), 0, 0, 0))
                .setNegativeButton("取消", null)
                .create();
    }

    //dialog 为调用方之前的对话框, 显示中时先关掉
    public static AlertDialog showDialog(Dialog dialog, Context context, String title, String message, String positive, String negative,
                                         DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Dismissing first keeps only one of these dialogs on screen when a caller passes in its
        // last one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog is not cancelable, so back and outside taps do nothing and only the buttons
        // close it; a null listener just dismisses it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .show();
    }
}
