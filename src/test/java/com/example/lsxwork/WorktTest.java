package com.example.lsxwork;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.fragment.WorktFragment;
import com.example.lsxwork.ui.workt.TabAssetsActivity;
import com.example.lsxwork.ui.workt.TabAuditActivity;
import com.example.lsxwork.ui.workt.TabStatementActivity;
import com.example.lsxwork.ui.workt.kaoqin.KaoqinActivity;
import com.example.lsxwork.ui.workt.notice.NoticeActivity;
import com.example.lsxwork.ui.workt.notice.NoticeDetailActivity;
import com.example.lsxwork.ui.workt.schedule.ScheduleActivity;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;
import com.hh.timeselector.timeutil.datedialog.WheelView;
import com.lzy.okgo.OkGo;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work tab: tiles by the user's menu, notices (list, detail, seen), the schedule calendar. */
public class WorktTest extends OaTestBase {

    private static RecyclerView tiles(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WorktFragment && f.getView() != null));
        Fragment work = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WorktFragment).findFirst().get();
        return list(work.getView());
    }

    /** The fragment's list once its rows are laid out. */
    private static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() == rv.getAdapter().getItemCount());
        return rv;
    }

    private static String texts(RecyclerView rv, int textId) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            s.append(i == 0 ? "" : " ").append(((TextView) rv.getChildAt(i).findViewById(textId)).getText());
        }
        return s.toString();
    }

    @Test
    public void tilesFollowTheMenuAndOpenTheirScreens() {
        MainActivity main = login("zhangsan", "123456");
        RecyclerView rv = tiles(main);
        assertEquals("考勤 公告 日程 资产管理 审批 工作汇报", texts(rv, R.id.textview_workt_name));
        Class<?>[] screens = {KaoqinActivity.class, NoticeActivity.class, ScheduleActivity.class,
                TabAssetsActivity.class, TabAuditActivity.class, TabStatementActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(rv.getChildAt(i));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(i != 0 && i != 2, started.hasExtra("menu"));
        }
    }

    @Test
    public void userWithoutAModuleGetsNoTile() {
        assertEquals("考勤 公告 审批", texts(tiles(login("alice", "123456")), R.id.textview_workt_name));
    }

    @Test
    public void noticeListDetailAndSeen() {
        MainActivity main = login("lisi", "123456");
        click(tiles(main).getChildAt(1));
        ActivityController<NoticeActivity> c = Robolectric.buildActivity(NoticeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView all = list(c.get().getSupportFragmentManager().getFragments().get(0).getView());
        assertEquals("关于元旦放假的通知 年会安排 办公区消防演练", texts(all, R.id.textview_news_title));
        assertEquals(View.VISIBLE, all.getChildAt(0).findViewById(R.id.textview_news_unread).getVisibility());
        assertEquals(View.GONE, all.getChildAt(1).findViewById(R.id.textview_news_unread).getVisibility());
        RecyclerView mine = list(c.get().getSupportFragmentManager().getFragments().get(1).getView());
        assertEquals("关于元旦放假的通知 办公区消防演练", texts(mine, R.id.textview_news_title));

        click(all.getChildAt(0));
        NoticeDetailActivity detail = next(c.get(), NoticeDetailActivity.class);
        TextView title = detail.findViewById(R.id.textview_notice_title);
        waitFor(() -> title.length() > 0 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals("关于元旦放假的通知", title.getText().toString());
        assertEquals("发布人: 王五", ((TextView) detail.findViewById(R.id.textview_notice_user)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.textview_notice_content)).getText().toString().startsWith("元旦放假安排"));

        c.pause().resume();
        waitFor(() -> all.getChildAt(0).findViewById(R.id.textview_news_unread).getVisibility() == View.GONE
                && mine.getChildAt(0).findViewById(R.id.textview_news_unread).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, mine.getChildAt(1).findViewById(R.id.textview_news_unread).getVisibility());
    }

    @Test
    public void noticeNotForTheUserIsRefused() {
        login("alice", "123456");
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent().putExtra("noticeid", "2")).setup().get();
        waitFor(() -> "公告不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) detail.findViewById(R.id.textview_notice_title)).getText().toString());
    }

    @Test
    public void scheduleShowsThisMonthTapsAndWheels() {
        MainActivity main = login("zhangsan", "123456");
        click(tiles(main).getChildAt(2));
        ScheduleActivity schedule = next(main, ScheduleActivity.class);
        MonthCalendar calendar = schedule.findViewById(R.id.miui10Calendar);
        LocalDate today = new LocalDate();
        waitFor(() -> calendar.getWidth() > 0);
        assertEquals(today.withDayOfMonth(1), calendar.getCurrentMonth());
        assertEquals(today, calendar.getSelectedDate());

        LocalDate day = today.withDayOfMonth(today.getDayOfMonth() == 15 ? 16 : 15);
        RectF r = calendar.getDateRect(day);
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        assertEquals(day, calendar.getSelectedDate());
        assertEquals(String.valueOf(day.getYear()), ShadowToast.getTextOfLatestToast());

        WheelView hour = schedule.findViewById(R.id.hour);
        WheelView minute = schedule.findViewById(R.id.minute);
        assertEquals("1", hour.getAdapter().getItem(hour.getCurrentItem()));
        assertEquals(24, hour.getAdapter().getItemsCount());
        assertEquals("0", minute.getAdapter().getItem(minute.getCurrentItem()));
        assertEquals(View.GONE, schedule.findViewById(R.id.type).getVisibility());
    }
}
