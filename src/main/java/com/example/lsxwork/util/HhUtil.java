package com.example.lsxwork.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.example.lsxwork.bean.HourDay;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;

import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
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

    /**
     * 毫秒时间转文字, format 为空时用 yyyy-MM-dd HH:mm
     */
    public static String longToDate(long time, String format) {
        return new SimpleDateFormat(ExampleUtil.isEmpty(format) ? DEFAULT_FORMAT : format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 毫秒时间按 format 的精度取整后的 Date, 如 yyyy-MM-dd HH:mm 去掉秒和毫秒
     */
    public static Date longToDate1(long time, String format) {
        String f = ExampleUtil.isEmpty(format) ? DEFAULT_FORMAT : format;
        return parseServerTime1(longToDate(time, f), f);
    }

    /**
     * 文字转 Date; format 为空时先试 yyyy-MM-dd HH:mm 再试 yyyy-MM-dd; 解析不了返回 null
     */
    public static Date parseServerTime1(String time, String format) {
        if (time == null) {
            return null;
        }
        String[] formats = ExampleUtil.isEmpty(format) ? new String[]{DEFAULT_FORMAT, "yyyy-MM-dd"} : new String[]{format};
        for (String f : formats) {
            try {
                return new SimpleDateFormat(f, Locale.getDefault()).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 两个 yyyy-MM-dd HH:mm 时间相隔的整天数和余下的小时数, 结束早于开始时为 0
     */
    public static HourDay getTimeExpend(String startTime, String endTime) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(DEFAULT_FORMAT);
        int hours = Hours.hoursBetween(formatter.parseLocalDateTime(startTime), formatter.parseLocalDateTime(endTime)).getHours();
        hours = Math.max(0, hours);
        return new HourDay(hours / 24, hours % 24);
    }

    /**
     * 输入备注的对话框(已显示): 确定把文字交给 listener, 取消关闭
     */
    public static AlertDialog getAlertDialogRemarks(Context context, final StringListener listener) {
        final EditText editText = new EditText(context);
        editText.setHint("请输入备注");
        return new AlertDialog.Builder(context)
                .setTitle("备注")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> listener.onReturnString(editText.getText().toString().trim()))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 选日期的对话框(调用方 show), 初始选中 current
     */
    public static AlertDialog getAlertDialogL(Context context, LocalDate current, DateListener listener) {
        return getDateDialog(context, current, null, null, listener);
    }

    /**
     * 同 getAlertDialogL, 只能选 startDate 到 endDate 之间的日期
     */
    public static AlertDialog getAlertDialogNo(Context context, LocalDate current, LocalDate startDate, LocalDate endDate, DateListener listener) {
        return getDateDialog(context, current, startDate, endDate, listener);
    }

    private static AlertDialog getDateDialog(Context context, LocalDate current, LocalDate startDate, LocalDate endDate, final DateListener listener) {
        final MonthCalendar calendar = new MonthCalendar(context);
        calendar.setDateInterval(startDate, endDate);
        calendar.jumpDate(current == null ? new LocalDate() : current);
        return new AlertDialog.Builder(context)
                .setTitle("选择日期")
                .setView(calendar)
                .setPositiveButton("确定", (dialog, which) -> listener.onReturnDate(calendar.getSelectedDate(), 0, 0, 0))
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * 系统日期选择, withTime 时接着选时间; 结果 yyyy-MM-dd 或 yyyy-MM-dd HH:mm
     */
    public static void showDateTimeDialog(final Context context, final boolean withTime, final StringListener listener) {
        final LocalDateTime now = new LocalDateTime();
        new DatePickerDialog(context, (view, year, month, day) -> {
            final String date = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, day);
            if (!withTime) {
                listener.onReturnString(date);
                return;
            }
            new TimePickerDialog(context, (v, hour, minute) ->
                    listener.onReturnString(date + String.format(Locale.getDefault(), " %02d:%02d", hour, minute)),
                    now.getHourOfDay(), now.getMinuteOfHour(), true).show();
        }, now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth()).show();
    }

    /**
     * 确认对话框(已显示, 不可点外部取消); dialog 为调用方之前的对话框, 显示中时先关掉
     */
    public static AlertDialog showDialog(Dialog dialog, Context context, String title, String message, String positive, String negative,
                                         DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .show();
    }
}
