/*
 * Tests the 工作台 tab. Its tiles follow the user's menu from the server and open their screens.
 * Notices are listed with unread markers that clear once a detail has been seen. The schedule
 * screen opens on this month, moves the selection when a date is tapped, and starts its time
 * wheels at zero. titles joins a list's row texts once every row is laid out.
 */
package com.example.lsxwork;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.fragment.WorktFragment;
import com.example.lsxwork.ui.workt.*;
import com.example.lsxwork.ui.workt.kaoqin.KaoqinActivity;
import com.example.lsxwork.ui.workt.notice.*;
import com.example.lsxwork.ui.workt.schedule.ScheduleActivity;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;
import com.hh.timeselector.timeutil.datedialog.WheelView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WorktTest extends OaTestBase {

    private static String titles(View root, int textId) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // Requires at least one item and every item laid out, so the joined text covers the whole
        // list.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() == rv.getAdapter().getItemCount());
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            s.append(i == 0 ? "" : " ").append(text(rv.getChildAt(i), textId));
        }
        return s.toString();
    }

    private static boolean unread(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.textview_news_unread).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tilesFollowTheMenuAndOpenTheirScreens() {
        MainActivity main = login("zhangsan", "123456");
        RecyclerView rv = tab(main, 2, WorktFragment.class).findViewById(R.id.recyclerView);
        assertEquals("考勤 公告 日程 资产管理 审批 工作汇报", titles(rv, R.id.textview_workt_name));
        Class<?>[] screens = {KaoqinActivity.class, NoticeActivity.class, ScheduleActivity.class,
                TabAssetsActivity.class, TabAuditActivity.class, TabStatementActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(rv.getChildAt(i));
            // The tile's intent is popped and checked without building the screen.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the tiles at indexes 0 and 2, 考勤 and 日程, start without a menu extra.
            assertEquals(i != 0 && i != 2, started.hasExtra("menu"));
        }
    }

    @Test
    public void userWithoutAModuleGetsNoTile() {
        // alice gets no 日程, 资产管理 or 工作汇报 tile, leaving three.
        assertEquals("考勤 公告 审批", titles(tab(login("alice", "123456"), 2, WorktFragment.class), R.id.textview_workt_name));
    }

    @Test
    public void noticeListDetailAndSeen() {
        NoticeActivity notices = tile(login("lisi", "123456"), "公告", NoticeActivity.class);
        RecyclerView all = list(notices, 0);
        RecyclerView mine = list(notices, 1);
        assertEquals("关于元旦放假的通知 年会安排 办公区消防演练", titles(all, R.id.textview_news_title));
        // Page 1 holds only some of the notices; 年会安排 is not among them.
        assertEquals("关于元旦放假的通知 办公区消防演练", titles(mine, R.id.textview_news_title));
        // The first notice starts unread and the second read.
        assertTrue(unread(all, 0));
        assertFalse(unread(all, 1));

        click(all.getChildAt(0));
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        settle();
        assertEquals("关于元旦放假的通知", text(detail, R.id.textview_notice_title));
        assertEquals("发布人: 王五", text(detail, R.id.textview_notice_user));
        assertTrue(text(detail, R.id.textview_notice_content).startsWith("元旦放假安排"));

        // Pausing and resuming the list screen must reload both pages, which then show the opened
        // notice as read while the second row of mine stays unread.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(notices);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(notices);
        waitFor(() -> !unread(all, 0) && !unread(mine, 0));
        assertTrue(unread(mine, 1));
    }

    @Test
    public void scheduleShowsThisMonthTapsAndWheels() {
        ScheduleActivity schedule = tile(login("zhangsan", "123456"), "日程", ScheduleActivity.class);
        MonthCalendar calendar = schedule.findViewById(R.id.miui10Calendar);
        LocalDate today = new LocalDate();
        // Waits for layout so the date cells have positions.
        waitFor(() -> calendar.getWidth() > 0);
        assertEquals(today.withDayOfMonth(1), calendar.getCurrentMonth());
        assertEquals(today, calendar.getSelectedDate());

        // Picks the 15th, or the 16th when today is the 15th, so the tap always moves the
        // selection.
        LocalDate day = today.withDayOfMonth(today.getDayOfMonth() == 15 ? 16 : 15);
        RectF r = calendar.getDateRect(day);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the centre of that date's cell, 50 ms apart, make one tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        assertEquals(day, calendar.getSelectedDate());
        // The tap toasts the selected year.
        assertEquals(String.valueOf(day.getYear()), ShadowToast.getTextOfLatestToast());

        WheelView hour = schedule.findViewById(R.id.hour);
        WheelView minute = schedule.findViewById(R.id.minute);
        // The hour wheel has 24 entries, and both wheels start at 0.
        assertEquals(24, hour.getAdapter().getItemsCount());
        assertEquals("0", hour.getAdapter().getItem(hour.getCurrentItem()));
        assertEquals("0", minute.getAdapter().getItem(minute.getCurrentItem()));
    }
}
