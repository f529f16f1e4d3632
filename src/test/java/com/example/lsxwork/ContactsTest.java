package com.example.lsxwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.bean.UserList;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.contacts.*;
import com.example.lsxwork.ui.fragment.ContactsFragment;
import com.example.lsxwork.ui.fragment.MeFragment;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts tab, organisation, search and pick, and the me tab's password, phone, mail and logout. */
public class ContactsTest extends OaTestBase {
    private ShadowActivity.IntentForResult request;

    @Test
    public void contactsInPinyinOrderAndTapShowsServerDetail() {
        server.users().add(JsonParser.parseString("{id:'9',loginName:'no9',userName:'9号',phone:'13800000009'}"));
        MainActivity main = login("zhangsan", "123456");
        RecyclerView list = contacts(main);
        assertEquals("A Alice, L 李四, W 王五, Z 张三, # 9号", rows(list));
        assertEquals(5, LitePal.findAll(UserList.class).size());
        server.user("3").addProperty("deptName", "审计部");
        click(row(list, "王五"));
        UserDetailActivity detail = next(main, UserDetailActivity.class);
        waitFor(() -> text(detail.findViewById(android.R.id.content), R.id.textview_user_dept).equals("审计部"));
    }

    @Test
    public void organisationAndSearchOpenContactsAndPickReturnsTwo() {
        String[] depts = {"行政部", "研发部", "财务部", "研发部"};
        for (int i = 0; i < 4; i++) server.user(String.valueOf(i + 1)).addProperty("deptName", depts[i]);
        MainActivity main = login("zhangsan", "123456");
        rows(contacts(main));
        click(contacts(main).findViewById(R.id.relativelayout_jiagou));
        ContactsListActivity org = next(main, ContactsListActivity.class);
        assertEquals("研发部 Alice, 李四, 财务部 王五, 行政部 张三", rows(org.findViewById(R.id.recyclerView)));
        click(row(org.findViewById(R.id.recyclerView), "张三"));
        next(org, UserDetailActivity.class);

        click(tab(main, 1, ContactsFragment.class).findViewById(R.id.img_me_shearch));
        ContactsSearchActivity search = next(main, ContactsSearchActivity.class);
        type(search, R.id.et_search, "王");
        click(row(search.findViewById(R.id.recyclerView), "王五"));
        next(search, UserDetailActivity.class);

        ContactsSearchActivity pick = Robolectric.buildActivity(ContactsSearchActivity.class).setup().get();
        type(pick, R.id.et_search, "李");
        click(row(pick.findViewById(R.id.recyclerView), "李四"));
        type(pick, R.id.et_search, "0004");
        assertEquals("Alice", rows(pick.findViewById(R.id.recyclerView)));
        click(row(pick.findViewById(R.id.recyclerView), "Alice"));
        click(pick.findViewById(R.id.tv_punchcard));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        List<SortModel.RowsBean> picked = (List<SortModel.RowsBean>) shadowOf(pick).getResultIntent().getSerializableExtra("userinfo");
        assertEquals("李四 Alice", picked.get(0).getUserName() + " " + picked.get(1).getUserName());
    }

    @Test
    public void passwordRefusesWrongOldAndNextLoginNeedsNewOne() {
        MainActivity main = login("lisi", "123456");
        click(me(main).findViewById(R.id.relativelayout_me_pwd));
        UpdatePwdActivity pwd = next(main, UpdatePwdActivity.class);
        type(pwd, R.id.et_pwd_old, "111111");
        tapAndToast(pwd, R.id.btn_next, "原密码错误");
        type(pwd, R.id.et_pwd_old, "123456");
        click(pwd.findViewById(R.id.btn_next));
        waitFor(() -> pwd.findViewById(R.id.et_pwd_new).getVisibility() == View.VISIBLE);
        type(pwd, R.id.et_pwd_new, "654321");
        type(pwd, R.id.et_pwd_confirm, "654321");
        click(pwd.findViewById(R.id.btn_next));
        waitFor(pwd::isFinishing);
        LoginActivityK again = logout(main);
        type(again, R.id.et_account, "lisi");
        type(again, R.id.et_password, "123456");
        tapAndToast(again, R.id.btn_login, "账号或密码错误");
        login("lisi", "654321");
    }

    @Test
    public void phoneChangesThroughBothCodesAndMeTabShowsIt() {
        MainActivity main = login("wangwu", "123456");
        click(me(main).findViewById(R.id.relativelayout_me_phone));
        UpdatePhone phone = next(main, UpdatePhone.class);
        String code = code(phone, "13800000003");
        type(phone, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tapAndToast(phone, R.id.btn_next, "验证码错误");
        type(phone, R.id.et_code, code);
        click(phone.findViewById(R.id.btn_next));
        waitFor(() -> phone.findViewById(R.id.et_phone_new).getVisibility() == View.VISIBLE);
        type(phone, R.id.et_phone_new, "13800000001");
        tapAndToast(phone, R.id.btn_send_code, "该手机号已被使用");
        type(phone, R.id.et_phone_new, "13900000003");
        type(phone, R.id.et_code, code(phone, "13900000003"));
        click(phone.findViewById(R.id.btn_next));
        waitFor(phone::isFinishing);
        assertEquals("13900000003", server.user("3").get("phone").getAsString());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> true);
        assertEquals("13900000003", text(me(main), R.id.textview_me_phone));
    }

    @Test
    public void mailBindsByCodeThenIsRemoved() {
        MainActivity main = login("lisi", "123456");
        assertEquals("未绑定", text(me(main), R.id.textview_me_emil));
        EmailAddActivity add = mailScreen(main);
        type(add, R.id.et_email, "lisi@oa.test");
        type(add, R.id.et_code, code(add, "lisi@oa.test"));
        click(add.findViewById(R.id.btn_save));
        back(main, add);
        assertEquals("lisi@oa.test", text(me(main), R.id.textview_me_emil));
        assertEquals("lisi@oa.test", server.user("2").get("eMail").getAsString());

        EmailAddActivity del = mailScreen(main);
        click(del.findViewById(R.id.btn_del));
        back(main, del);
        assertEquals("未绑定", text(me(main), R.id.textview_me_emil));
        assertEquals("", server.user("2").get("eMail").getAsString());
    }

    @Test
    public void logoutOpensLoginAndStartDoesNotSkipIt() {
        MainActivity main = login("zhangsan", "123456");
        logout(main);
        assertTrue(main.isFinishing());
        assertTrue(LitePal.findAll(NewUserApi.class).isEmpty());
        LoginActivityK start = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        waitFor(() -> true);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    private RecyclerView contacts(MainActivity main) {
        RecyclerView list = tab(main, 1, ContactsFragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    private View me(MainActivity main) {
        return tab(main, 3, MeFragment.class);
    }

    private View tab(MainActivity main, int index, Class<?> type) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type);
    }

    private EmailAddActivity mailScreen(MainActivity main) {
        click(me(main).findViewById(R.id.relativelayout_me_mail));
        request = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(EmailAddActivity.class, request.intent).setup().get();
    }

    private void back(MainActivity main, Activity screen) {
        waitFor(screen::isFinishing);
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps 获取验证码 and returns the code the server sent to the key. */
    private String code(Activity screen, String key) {
        server.codes.remove(key);
        click(screen.findViewById(R.id.btn_send_code));
        waitFor(() -> server.codes.containsKey(key));
        return server.codes.get(key);
    }

    private static void tapAndToast(Activity screen, int id, String toast) {
        click(screen.findViewById(id));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private LoginActivityK logout(MainActivity main) {
        click(me(main).findViewById(R.id.btn_exit));
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        return next(main, LoginActivityK.class);
    }

    /** The list's contact rows, laid out. */
    private static List<View> items(View list) {
        int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 4000, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            if (row.findViewById(R.id.tv_name) != null) rows.add(row);
        }
        return rows;
    }

    /** Shown rows as "letters name, name, ...", a group's letters before its first row. */
    private static String rows(View list) {
        StringBuilder out = new StringBuilder();
        for (View row : items(list)) {
            out.append(out.length() > 0 ? ", " : "");
            if (row.findViewById(R.id.tv_letter).getVisibility() == View.VISIBLE) out.append(text(row, R.id.tv_letter)).append(' ');
            out.append(text(row, R.id.tv_name));
        }
        return out.toString();
    }

    private static View row(View list, String name) {
        for (View row : items(list)) if (name.equals(text(row, R.id.tv_name))) return row;
        throw new AssertionError(name);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
