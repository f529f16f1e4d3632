/*
 * Checks the message row on the main screen and the screens behind it. Pushes seeded on the test
 * server give the row its newest text and its unread badge. Tapping the row opens NewsTabActivity,
 * whose page 0 lists unread pushes and page 1 read ones, each loading more rows as the list
 * scrolls. A JPush broadcast sent by hand must reach both the main screen and the IM list. A text
 * received through the EMClient chat manager must open its chat, where texts and a picture are
 * then sent.
 */
package com.example.lsxwork;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.example.lsxwork.bean.UserList;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.fragment.MeFragment;
import com.example.lsxwork.ui.im.*;
import com.example.lsxwork.ui.tab.NewsTabActivity;
import com.hyphenate.chat.*;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends OaTestBase {

    @Test
    public void tabRowIsBlankWithoutUnreadPush() {
        MainActivity main = login("wangwu", "123456");
        settle();
        // wangwu has no unread push, so the row's text is empty and the unread count is hidden.
        assertEquals("", text(main, R.id.message));
        assertEquals(View.GONE, main.findViewById(R.id.unread_msg_number).getVisibility());
    }

    @Test
    public void rowShowsNewestPushAndOpensListsThatPageAndMarkRead() {
        MainActivity main = login("zhangsan", "123456");
        settle();
        assertEquals("[公告] 关于元旦放假的通知", text(main, R.id.message));
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_msg_number).getVisibility());
        click(main.findViewById(R.id.list_itease_layout));
        NewsTabActivity tab = next(main, NewsTabActivity.class);
        settle();
        RecyclerView unread = page(tab, 0);
        // Only 10 of the 13 unread rows come with the first load; the rest arrive as the list
        // scrolls.
        assertEquals(10, unread.getAdapter().getItemCount());
        assertEquals(2, page(tab, 1).getAdapter().getItemCount());
        // Scrolling to the end loads the 3 remaining unread rows, making 13.
        assertEquals(13, rows(unread, 13));

        String[] screens = {"NoticeDetail", "StatementDetail", "AssetsDetail", "ReserveSpDetail", "OverTimeSpDetail",
                "PaymentSpDetail", "BaoXiaoSpDetail", "GoOutSpDetail", "TravelSpDetail", "RecruitSpDetail",
                "BeComeSpDetail", "LeaveSpDetail", "BukaSpDetail"};
        // Each push opens its own detail screen with the record id from the seed. A notice passes
        // it as noticeid, and every other kind passes it as detailId.
        String[] ids = {"1", "1", "1", "a7", "a5", "a8", "a3", "a2", "a4", "a9", "a10", "a1", "a6"};
        for (int i = 0; i < screens.length; i++) {
            // Row 0 is always the next unread push, because opening one drops it from the list;
            // after pass i the count is 12 minus i.
            unread.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            click(unread.findViewHolderForAdapterPosition(0).itemView);
            // getNextStartedActivity removes the intent it returns, so each pass reads the one
            // started by its own click.
            Intent started = shadowOf(tab).getNextStartedActivity();
            assertTrue(started.getComponent().getClassName().endsWith("." + screens[i] + "Activity"));
            assertEquals(ids[i], started.getStringExtra(i == 0 ? "noticeid" : "detailId"));
            assertEquals(screens.length - 1 - i, unread.getAdapter().getItemCount());
        }
        // Lets every request sent by the taps finish, so the reopened screen sees all 13 pushes as
        // read.
        settle();

        click(main.findViewById(R.id.list_itease_layout));
        NewsTabActivity again = next(main, NewsTabActivity.class);
        settle();
        // Nothing is unread now, and the read page holds the first 2 plus the 13 just opened, 15
        // in all.
        assertEquals(0, page(again, 0).getAdapter().getItemCount());
        assertEquals(15, rows(page(again, 1), 15));
    }

    @Test
    public void receiverHandsPushToTabRowAndImList() {
        MainActivity main = login("zhangsan", "123456");
        settle();
        EaseIMListActivity imList = Robolectric.buildActivity(EaseIMListActivity.class).setup().get();
        tab(main, 3, MeFragment.class);
        // The broadcast carries the app's package as category and a JSON extra with title, status,
        // type and user id, shaped like a JPush custom message.
        main.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.example.lsxwork")
                .putExtra(JPushInterface.EXTRA_TITLE, "审批")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "王五的报销申请待您审批")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"title\":\"报销\",\"status\":\"待审批\",\"type\":\"0\",\"userid\":\"12\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The main row joins the extra's title and the message with no space, while the IM list
        // puts the title in brackets before it.
        assertEquals("报销王五的报销申请待您审批", text(main, R.id.message));
        assertEquals("[报销] 王五的报销申请待您审批", text(imList, R.id.message));
    }

    @Test
    public void receivedTextOpensItsChatWhereTextsAndAPictureAreSent() {
        MainActivity main = login("zhangsan", "123456");
        // Waits until all 4 contacts are stored, so sender id 2 can be shown by name.
        waitFor(() -> LitePal.findAll(UserList.class).size() == 4);
        EMClient.getInstance().chatManager().receiveTxtMessage("2", "在吗");
        ListView conversations = main.findViewById(R.id.ease_list);
        waitFor(() -> conversations.getChildCount() == 1);
        View row = conversations.getChildAt(0);
        // The row reads name, last text and unread count: 李四 for user 2, the text, and 1.
        assertEquals("李四 在吗 1", text(row, R.id.ease_name) + " " + text(row, R.id.ease_message) + " " + text(row, R.id.ease_unread));
        assertTrue(shadowOf(conversations).performItemClick(0));
        EaseIMActivity chat = next(main, EaseIMActivity.class);
        assertEquals("李四", text(chat, R.id.toolbar_title));
        RecyclerView messages = chat.findViewById(R.id.rv_chatList);
        waitFor(() -> messages.getChildCount() == 1);
        assertEquals("在吗", text(messages.getChildAt(0), R.id.tv_left));
        // The empty string is sent last, and the check for 4 rows below (1 received, 2 texts, 1
        // picture) requires that it adds no message.
        for (String s : new String[]{"你好", "明天开会", ""}) {
            type(chat, R.id.et_content, s);
            click(chat.findViewById(R.id.bt_send));
        }
        click(chat.findViewById(R.id.bt_send_img));
        // The upload entry in the picture dialog starts an activity for a result, which is then
        // answered with a content URI as if a picture had been picked.
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.linearlayout_usersetting_upload));
        Uri picture = Uri.parse("content://com.example.files/document/合影.jpg");
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        waitFor(() -> messages.getChildCount() == 4);
        assertEquals("你好", text(messages.findViewHolderForAdapterPosition(1).itemView, R.id.tv_right));
        assertEquals("明天开会", text(messages.findViewHolderForAdapterPosition(2).itemView, R.id.tv_right));
        assertEquals(View.VISIBLE, messages.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_right).getVisibility());

        // Pausing and resuming the main screen must refresh the conversation row, which then shows
        // the picture marker and no unread count, because the chat was opened.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> "[图片]".equals(text(conversations.getChildAt(0), R.id.ease_message)));
        assertEquals(View.GONE, conversations.getChildAt(0).findViewById(R.id.ease_unread).getVisibility());
        // The image body keeps the picked URI as its local URL.
        assertEquals(picture.toString(), ((EMImageMessageBody) EMClient.getInstance().chatManager().getConversation("2").getLastMessage().getBody()).getLocalUrl());
    }

    /**
     * FragmentPagerAdapter tags each page's fragment android:switcher:<pager id>:<position>, so
     * the page is found by its position.
     */
    private static RecyclerView page(NewsTabActivity tab, int page) {
        return tab.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page)
                .getView().findViewById(R.id.recyclerView);
    }

    /** Scrolls to the end of the list until it holds the expected rows (later pages load on the way). */
    private static int rows(RecyclerView list, int expected) {
        // Each pass jumps to the last row, whose binding asks for the next page, until the count
        // reaches expected. A larger count also passes, and settle lets a last page land before
        // the count is returned.
        waitFor(() -> {
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            return list.getAdapter().getItemCount() >= expected;
        });
        settle();
        return list.getAdapter().getItemCount();
    }
}
