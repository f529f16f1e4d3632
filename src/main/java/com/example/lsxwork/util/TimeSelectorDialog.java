/*
 * Shows two number wheels, hour 0–23 and minute 0–59, in a dialog. setCurrentDate sets both wheels
 * from a Date, and the OK button only closes the dialog.
 */
package com.example.lsxwork.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

//选时、分的对话框
public class TimeSelectorDialog extends AlertDialog {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public TimeSelectorDialog(Context context) {
        super(context);
        hourPicker = createPicker(context, 23);
        minutePicker = createPicker(context, 59);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(hourPicker);
        layout.addView(minutePicker);
        setTitle("选择时间");
        setView(layout);
        // A null listener still adds the button; pressing it dismisses the dialog.
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
    }

    private static NumberPicker createPicker(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Two-digit formatting shows 7 as "07".
        picker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        return picker;
    }

    public void setCurrentDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The time is read in the default time zone with the 24-hour field, so 21:05 sets the
        // wheels to 21 and 05.
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
    }
}
