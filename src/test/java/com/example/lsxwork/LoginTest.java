/*
 * Drives the login screen against the test server. A wrong password leaves the user on the screen
 * with an error toast. A right password stores the account flag, the token and the user record,
 * and the main screen opens. Verification codes are requested for a known account, and an unknown
 * account or an unreachable server is answered with a toast. A stored login makes a newly built
 * login screen go straight to the main screen and its four tabs.
 */
package com.example.lsxwork;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.fragment.*;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends OaTestBase {

    @Test
    public void wrongPasswordStaysThenRightOneStoresUserAndToken() {
        LoginActivityK login = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        type(login, R.id.et_account, "zhangsan");
        type(login, R.id.et_password, "bad");
        toast(login, R.id.btn_login, "账号或密码错误");
        // No activity was started, so the failed login kept the user on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        login("zhangsan", "123456");
        BaseApplication app = BaseApplication.getInstance();
        assertEquals("login", app.getSharedPreferencesValue("account_data"));
        // The token saved in preferences must also be the Authorization header that OkGo sends as
        // a common header.
        assertEquals(app.getSharedPreferencesValue("token"), OkGo.getInstance().getCommonHeaders().get("Authorization"));
        assertEquals("张三", LitePal.findAll(NewUserApi.class).get(0).getUserName());
        // No log line may contain the password.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> String.valueOf(l.msg).contains("123456")));
    }

    @Test
    public void codeRequestMakesACodeForTheAccount() {
        LoginActivityK login = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        type(login, R.id.et_account, "nobody");
        toast(login, R.id.btn_code, "账号不存在");
        type(login, R.id.et_account, "lisi");
        String running = System.getProperty("lsxwork.server");
        // Points the app at port 9 on localhost so the code request fails and the screen must
        // toast a server error; the running address is put back right after.
        System.setProperty("lsxwork.server", "http://127.0.0.1:9");
        toast(login, R.id.btn_code, "服务器异常");
        System.setProperty("lsxwork.server", running);
        toast(login, R.id.btn_code, "验证码已发送");
        // The server keeps the code it made under the user id, 2 for lisi, and logging in with
        // that code as the password must reach MainActivity.
        login("lisi", server.codes.get("2"));
    }

    @Test
    public void restartSkipsLoginAndMainShowsFourTabs() {
        login("zhangsan", "123456");
        // The first login was stored, so a freshly built login screen starts MainActivity by
        // itself, with nothing typed.
        MainActivity main = next(Robolectric.buildActivity(LoginActivityK.class).setup().get(), MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        String[] titles = {"消息", "通讯录", "工作台", "我的"};
        Class<?>[] fragments = {NewsListFragment.class, ContactsFragment.class, WorktFragment.class, MeFragment.class};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            // Selecting a tab posts work to the main looper; idling runs it so the pager and the
            // fragments catch up before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
            Class<?> shown = fragments[i];
            assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getClass() == shown && f.isVisible()));
        }
        // Index 3 is the fourth tab, MeFragment, which shows the logged-in user's name and phone.
        View me = tab(main, 3, MeFragment.class);
        assertEquals("张三", text(me, R.id.textview_me_name));
        assertEquals("13800000001", text(me, R.id.textview_me_phone));
    }
}
