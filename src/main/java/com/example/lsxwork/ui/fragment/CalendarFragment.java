/*
 * Builds a screen with a single-selection month calendar and three wheel pickers, all set up once
 * in init from views found in mView. Picking a date in the calendar shows the listener's x
 * argument as a toast. The type wheel uses LxsNumericWheelAdapter, does not wrap and is hidden.
 * The hour wheel runs 0 to 23 and the minute wheel 0 to 59; both wrap around and start at 0. No
 * presenter is created, and loadData does nothing.
 */
package com.example.lsxwork.ui.fragment;

import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseDFragment;
import com.example.lsxwork.base.BaseFragmentPresenter;
import com.example.lsxwork.ui.adapter.LxsNumericWheelAdapter;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.TimeSelectorDialog;
import com.example.lsxwork.util.necer.calendar.BaseCalendar;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;
import com.example.lsxwork.util.necer.enumeration.SelectedModel;
import com.example.lsxwork.util.necer.listener.OnCalendarChangedListener;
import com.example.lsxwork.util.necer.painter.InnerPainter;
import com.hh.timeselector.timeutil.datedialog.NumericWheelAdapter;
import com.hh.timeselector.timeutil.datedialog.WheelView;

import org.joda.time.LocalDate;

/**
 * The annotation marks the class for API level O (26) and above, so lint flags any use of it from
 * code that may run on older versions.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class CalendarFragment extends BaseDFragment {
    private MonthCalendar miui10Calendar;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        miui10Calendar = mView.findViewById(R.id.miui10Calendar);
        miui10Calendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int x, int y, LocalDate localDate) {
                showToast("" + x);
            }

        });
        TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(getActivity());
        timeSelectorDialog.setCurrentDate(HhUtil.longToDate1(System.currentTimeMillis(),"yyyy-MM-dd HH:mm"));
        InnerPainter calendarPainter = (InnerPainter) miui10Calendar.getCalendarPainter();
        RectF r = new RectF();
        r.inset(80,80);
        miui10Calendar.setDefaultSelectFitst(true);

        WheelView wv_type=mView.findViewById(R.id.type);
        wv_type.setAdapter(new LxsNumericWheelAdapter());
        wv_type.setCyclic(false);
        wv_type.TEXT_SIZE=36;
        wv_type.setCurrentItem(0, false);
        wv_type.setVisibility(View.GONE);
        WheelView wv_hour=mView.findViewById(R.id.hour);
        // NumericWheelAdapter(0, 23) gives the 24 hour values 0 through 23; with cyclic scrolling,
        // moving past 23 wraps back to 0.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hour.setCyclic(true);
        wv_hour.setLabel("时");
        wv_hour.setCurrentItem(0);
        wv_hour.TEXT_SIZE=36;
        wv_hour.setVisibility(View.VISIBLE);
        WheelView wv_minute=mView.findViewById(R.id.minute);
        wv_minute.setVisibility(View.VISIBLE);
        // The 0 to 59 range gives 60 minute values, and setCyclic(true) lets scrolling past 59
        // wrap to 0.
        wv_minute.setAdapter(new NumericWheelAdapter(0, 59));
        wv_minute.setCyclic(true);
        wv_minute.setLabel("分");
        wv_minute.TEXT_SIZE=36;
        wv_minute.setCurrentItem(0);
    }

    @Override
    public void loadData() {

    }

    @Override
    public BaseFragmentPresenter initPresenter() {
        // Returning null leaves this fragment without a presenter; nothing in this class reads
        // mPresenter.
        return null;
    }

    
}
