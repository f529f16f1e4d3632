package com.example.lsxwork;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.fragment.ContactsFragment;
import com.example.lsxwork.ui.fragment.MeFragment;
import com.example.lsxwork.ui.fragment.NewsListFragment;
import com.example.lsxwork.ui.fragment.WorktFragment;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends OaTestBase {

    @Test
    public void passwordLoginStoresUserAndTokenThenOpensMain() {
        MainActivity main = login("zhangsan", "123456");
        BaseApplication app = BaseApplication.getInstance();
        assertEquals("login", app.getSharedPreferencesValue("account_data"));
        String token = app.getSharedPreferencesValue("token");
        assertNotNull(token);
        assertEquals(token, OkGo.getInstance().getCommonHeaders().get("Authorization"));
        List<NewUserApi> users = LitePal.findAll(NewUserApi.class);
        assertEquals(1, users.size());
        assertEquals("张三", users.get(0).getUserName());
        assertEquals("1", users.get(0).getIdlxs());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivityK login = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        type(login, R.id.et_account, "zhangsan");
        type(login, R.id.et_password, "bad");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(BaseApplication.getInstance().getSharedPreferencesValue("account_data"));
    }

    @Test
    public void codeRequestSendsAccountAndCodeLogsIn() {
        LoginActivityK login = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        type(login, R.id.et_account, "lisi");
        click(login.findViewById(R.id.btn_code));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.codes.get("2");
        assertNotNull(code);
        login("lisi", code);
        assertEquals("李四", LitePal.findAll(NewUserApi.class).get(0).getUserName());
    }

    @Test
    public void restartSkipsLoginAndMainShowsFourTabs() {
        login("zhangsan", "123456");
        LoginActivityK again = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        MainActivity main = next(again, MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        String[] titles = {"消息", "通讯录", "工作台", "我的"};
        Class<?>[] fragments = {NewsListFragment.class, ContactsFragment.class, WorktFragment.class, MeFragment.class};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Class<?> shown = fragments[i];
            assertTrue(main.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f.getClass() == shown && f.isVisible()));
        }
        assertEquals("张三", ((TextView) main.findViewById(R.id.textview_me_name)).getText().toString());
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.textview_me_phone)).getText().toString());
    }
}
