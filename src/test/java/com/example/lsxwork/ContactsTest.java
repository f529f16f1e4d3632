/*
 * Robolectric tests of the contacts and Me tabs: list order and letter groups, detail,
 * organisation and search screens, the fragment's subscription across detach and attach, and
 * changing password, phone and mail. Codes are read from the server's code map, and lists are laid
 * out on a 4000-pixel square before rows are read, so rows can be counted and found by name.
 */
package com.example.lsxwork;

import android.app.*;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.contacts.*;
import com.example.lsxwork.ui.fragment.*;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.google.gson.JsonParser;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTest extends OaTestBase {

    @Test
    public void contactsInPinyinOrderAndTapShowsServerDetail() {
        // A user whose name starts with a digit, expected last, under #.
        server.users().add(JsonParser.parseString("{id:'9',loginName:'no9',userName:'9号',phone:'13800000009'}"));
        MainActivity main = login("zhangsan", "123456");
        RecyclerView list = contacts(main);
        assertEquals("A Alice, L 李四, W 王五, Z 张三, # 9号", rows(list));
        // The department changes on the server after the list has loaded, so the detail must read
        // it from the server.
        server.user("3").addProperty("deptName", "审计部");
        click(contact(list, "王五"));
        UserDetailActivity detail = next(main, UserDetailActivity.class);
        waitFor(() -> text(detail, R.id.textview_user_dept).equals("审计部"));
    }

    @Test
    public void contactsDropTheirBusSubscriptionWithTheirView() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        contacts(main);
        Fragment f = main.getSupportFragmentManager().getFragments().stream().filter(ContactsFragment.class::isInstance).findFirst().get();
        // The subscription field is read by reflection, before detach and again after attach.
        Field bus = ContactsFragment.class.getDeclaredField("mDisposable");
        bus.setAccessible(true);
        Disposable first = (Disposable) bus.get(f);
        main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        // Detaching the fragment must dispose the subscription it held.
        assertTrue(first.isDisposed());
        main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        // Reading the field again after attach must give a live subscription.
        assertFalse(((Disposable) bus.get(f)).isDisposed());
    }

    @Test
    public void organisationAndSearchOpenContacts() {
        MainActivity main = login("zhangsan", "123456");
        click(contacts(main).findViewById(R.id.relativelayout_jiagou));
        ContactsListActivity org = next(main, ContactsListActivity.class);
        // The organisation screen lists contacts under department headers.
        assertEquals("研发部 Alice, 李四, 财务部 王五, 行政部 张三", rows(org.findViewById(R.id.recyclerView)));
        click(contact(org.findViewById(R.id.recyclerView), "张三"));
        next(org, UserDetailActivity.class);

        click(tab(main, 1, ContactsFragment.class).findViewById(R.id.img_me_shearch));
        ContactsSearchActivity search = next(main, ContactsSearchActivity.class);
        // A digit query must match exactly one contact; a name query then opens its match.
        type(search, R.id.et_search, "0004");
        assertEquals("Alice", rows(search.findViewById(R.id.recyclerView)));
        type(search, R.id.et_search, "王");
        click(contact(search.findViewById(R.id.recyclerView), "王五"));
        next(search, UserDetailActivity.class);
    }

    @Test
    public void passwordChangeThenLogoutAndTheLoginNeedsTheNewOne() {
        MainActivity main = login("lisi", "123456");
        click(me(main).findViewById(R.id.relativelayout_me_pwd));
        UpdatePwdActivity pwd = next(main, UpdatePwdActivity.class);
        type(pwd, R.id.et_pwd_old, "111111");
        // A wrong old password is refused with a toast.
        toast(pwd, R.id.btn_next, "原密码错误");
        type(pwd, R.id.et_pwd_old, "123456");
        click(pwd.findViewById(R.id.btn_next));
        // Only a correct old password reveals the new-password field.
        waitFor(() -> pwd.findViewById(R.id.et_pwd_new).getVisibility() == View.VISIBLE);
        type(pwd, R.id.et_pwd_new, "654321");
        type(pwd, R.id.et_pwd_confirm, "654321");
        click(pwd.findViewById(R.id.btn_next));
        waitFor(pwd::isFinishing);
        click(me(main).findViewById(R.id.btn_exit));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        next(main, LoginActivityK.class);
        // The login screen is built by hand, since Robolectric records started activities without
        // launching them.
        LoginActivityK again = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        type(again, R.id.et_account, "lisi");
        type(again, R.id.et_password, "123456");
        // The old password must now fail and start no activity; the new one logs in.
        toast(again, R.id.btn_login, "账号或密码错误");
        assertNull(shadowOf(again).getNextStartedActivity());
        login("lisi", "654321");
    }

    @Test
    public void phoneChangesThroughBothCodesAndMeTabShowsIt() {
        MainActivity main = login("wangwu", "123456");
        click(me(main).findViewById(R.id.relativelayout_me_phone));
        UpdatePhone phone = next(main, UpdatePhone.class);
        String code = code(phone, "13800000003");
        // Any other six digits is wrong: a code of 000000 makes the wrong entry 111111, any other
        // code makes it 000000.
        type(phone, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        toast(phone, R.id.btn_next, "验证码错误");
        type(phone, R.id.et_code, code);
        click(phone.findViewById(R.id.btn_next));
        waitFor(() -> phone.findViewById(R.id.et_phone_new).getVisibility() == View.VISIBLE);
        type(phone, R.id.et_phone_new, "13900000003");
        // The new number needs its own code.
        type(phone, R.id.et_code, code(phone, "13900000003"));
        click(phone.findViewById(R.id.btn_next));
        waitFor(phone::isFinishing);
        // Main's pause and resume callbacks run before waiting for the Me tab to show the new
        // number.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> text(me(main), R.id.textview_me_phone).equals("13900000003"));
    }

    @Test
    public void mailBindsByCodeThenIsRemoved() {
        MainActivity main = login("lisi", "123456");
        // A user with no mail bound starts at 未绑定.
        assertEquals("未绑定", text(me(main), R.id.textview_me_emil));
        EmailAddActivity add = mail(main);
        type(add, R.id.et_email, "lisi@oa.test");
        type(add, R.id.et_code, code(add, "lisi@oa.test"));
        click(add.findViewById(R.id.btn_save));
        back(main, add);
        assertEquals("lisi@oa.test", text(me(main), R.id.textview_me_emil));

        EmailAddActivity del = mail(main);
        click(del.findViewById(R.id.btn_del));
        back(main, del);
        assertEquals("未绑定", text(me(main), R.id.textview_me_emil));
    }

    private static RecyclerView contacts(MainActivity main) {
        RecyclerView list = tab(main, 1, ContactsFragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    private static View me(MainActivity main) {
        return tab(main, 3, MeFragment.class);
    }

    private static EmailAddActivity mail(MainActivity main) {
        click(me(main).findViewById(R.id.relativelayout_me_mail));
        // The mail screen is started for a result and built from that recorded intent, since
        // Robolectric does not launch it.
        return Robolectric.buildActivity(EmailAddActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Taps 获取验证码 and returns the code the server sent to the key. */
    private String code(Activity screen, String key) {
        // Dropping any earlier code for the key keeps the wait from matching a stale one.
        server.codes.remove(key);
        click(screen.findViewById(R.id.btn_send_code));
        waitFor(() -> server.codes.containsKey(key));
        return server.codes.get(key);
    }

    /** The list's contact rows, laid out. */
    private static List<View> items(RecyclerView list) {
        // An exact 4000-pixel measure and layout give rows room to exist as child views, so rows
        // below a normal screen are read too.
        int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 4000, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children without a name view are skipped, so only contact rows are kept.
            if (row.findViewById(R.id.tv_name) != null) rows.add(row);
        }
        return rows;
    }

    /** The rows as "A name, name, B name". */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (View row : items(list)) {
            out.append(out.length() > 0 ? ", " : "");
            // A letter is written only when its header is visible, e.g. two contacts under L give
            // L name, name.
            if (row.findViewById(R.id.tv_letter).getVisibility() == View.VISIBLE) out.append(text(row, R.id.tv_letter)).append(' ');
            out.append(text(row, R.id.tv_name));
        }
        return out.toString();
    }

    private static View contact(RecyclerView list, String name) {
        // Laid out first so the row is among the list's children when searched.
        items(list);
        return row(list, name);
    }
}
