/*
 * Shows the schedule screen by placing a CalendarFragment in its frame; the class requires API 26.
 */
package com.example.lsxwork.ui.workt.schedule;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.ui.fragment.CalendarFragment;

//日程: 月历和时、分选择
@RequiresApi(api = Build.VERSION_CODES.O)
public class ScheduleActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("日程");
        // Only on first creation: after recreation the fragment manager restores the existing
        // CalendarFragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout_schedule, new CalendarFragment()).commit();
        }
    }
}
