package com.example.lsxwork;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.im.EaseIMActivity;
import com.example.lsxwork.ui.im.EaseIMListActivity;
import com.example.lsxwork.ui.tab.NewsTabActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages tab, push list, push arrival and chat, each from the launcher. */
public class MessagesTest extends OaTestBase {

    @Test
    public void tabRowShowsNewestPushAndOpensList() {
        MainActivity main = login("zhangsan", "123456");
        settle();
        assertEquals("[公告] 关于元旦放假的通知", text(main, R.id.message));
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_msg_number).getVisibility());
        click(main.findViewById(R.id.list_itease_layout));
        next(main, NewsTabActivity.class);
    }

    @Test
    public void tabRowIsBlankWithoutUnreadPush() {
        MainActivity main = login("wangwu", "123456");
        settle();
        assertEquals("", text(main, R.id.message));
        assertEquals(View.GONE, main.findViewById(R.id.unread_msg_number).getVisibility());
        click(main.findViewById(R.id.list_itease_layout));
        NewsTabActivity tab = next(main, NewsTabActivity.class);
        settle();
        assertEquals(0, list(tab, 0).getAdapter().getItemCount());
        assertEquals(1, list(tab, 1).getAdapter().getItemCount());
    }

    @Test
    public void listsPageAndTapOpensScreenAndMarksRead() {
        MainActivity main = login("zhangsan", "123456");
        click(main.findViewById(R.id.list_itease_layout));
        NewsTabActivity tab = next(main, NewsTabActivity.class);
        RecyclerView unread = list(tab, 0);
        settle();
        assertEquals(10, unread.getAdapter().getItemCount());
        assertEquals(2, list(tab, 1).getAdapter().getItemCount());
        assertEquals(13, rows(unread, 13));

        String[] screens = {"NoticeDetail", "StatementDetail", "AssetsDetail", "ReserveSpDetail", "OverTimeSpDetail",
                "PaymentSpDetail", "BaoXiaoSpDetail", "GoOutSpDetail", "TravelSpDetail", "RecruitSpDetail",
                "BeComeSpDetail", "LeaveSpDetail", "BukaSpDetail"};
        String[] ids = {"1", "1", "1", "a7", "a5", "a8", "a3", "a2", "a4", "a9", "a10", "a1", "a6"};
        for (int i = 0; i < screens.length; i++) {
            unread.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            click(unread.findViewHolderForAdapterPosition(0).itemView);
            Intent started = shadowOf(tab).getNextStartedActivity();
            assertTrue(started.getComponent().getClassName().endsWith("." + screens[i] + "Activity"));
            assertEquals(ids[i], started.getStringExtra(i == 0 ? "noticeid" : "detailId"));
            assertEquals(screens.length - 1 - i, unread.getAdapter().getItemCount());
        }
        settle();
        tab.finish();

        click(main.findViewById(R.id.list_itease_layout));
        NewsTabActivity again = next(main, NewsTabActivity.class);
        RecyclerView none = list(again, 0);
        assertEquals(15, rows(list(again, 1), 15));
        assertEquals(0, none.getAdapter().getItemCount());
    }

    @Test
    public void receiverHandsPushToTabRowAndImList() {
        MainActivity main = login("zhangsan", "123456");
        settle();
        EaseIMListActivity imList = Robolectric.buildActivity(EaseIMListActivity.class).setup().get();
        main.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.example.lsxwork")
                .putExtra(JPushInterface.EXTRA_TITLE, "审批")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "王五的报销申请待您审批")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"title\":\"报销\",\"status\":\"待审批\",\"type\":\"0\",\"userid\":\"12\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("报销王五的报销申请待您审批", text(main, R.id.message));
        assertEquals("[报销] 王五的报销申请待您审批", text(imList, R.id.message));
        assertEquals("待审批", text(imList, R.id.status_right));
        EaseIMListActivity reopened = Robolectric.buildActivity(EaseIMListActivity.class).setup().get();
        assertEquals("[报销] 王五的报销申请待您审批", text(reopened, R.id.message));
        click(reopened.findViewById(R.id.list_itease_layout));
        next(reopened, NewsTabActivity.class);
    }

    @Test
    public void chatShowsSentTextsButNoEmptyOne() {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", "2"));
        MainActivity main = login("zhangsan", "123456");
        shadowOf(Looper.getMainLooper()).idle();
        ListView conversations = main.findViewById(R.id.ease_list);
        assertTrue(conversations.getCount() > 0);
        shadowOf(conversations).performItemClick(0);
        EaseIMActivity chat = next(main, EaseIMActivity.class);
        RecyclerView messages = chat.findViewById(R.id.rv_chatList);
        int before = messages.getAdapter().getItemCount();
        for (String s : new String[]{"你好", "明天开会", ""}) {
            type(chat, R.id.et_content, s);
            click(chat.findViewById(R.id.bt_send));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 2, messages.getAdapter().getItemCount());
        assertEquals("你好", text(messages.findViewHolderForAdapterPosition(before).itemView, R.id.tv_right));
        assertEquals("明天开会", text(messages.findViewHolderForAdapterPosition(before + 1).itemView, R.id.tv_right));
        assertEquals("明天开会", EMClient.getInstance().chatManager().getConversation("2").getLastMessage().getBody().getMessage());

        for (int id : new int[]{R.id.linearlayout_usersetting_cancel, R.id.linearlayout_camera_finish,
                R.id.linearlayout_usersetting_upload}) {
            click(chat.findViewById(R.id.bt_send_img));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            click(dialog.findViewById(id));
            assertFalse(dialog.isShowing());
        }

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", EMClient.getInstance().getCurrentUser());
    }

    /** Waits until every request has been answered and its callback has run. */
    private static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(NewsTabActivity tab, int page) {
        ViewPager pager = tab.findViewById(R.id.viewPager);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** Scrolls to the end of the list until it holds the expected rows (later pages load on the way). */
    private static int rows(RecyclerView list, int expected) {
        waitFor(() -> {
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            return list.getAdapter().getItemCount() >= expected;
        });
        settle();
        return list.getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
