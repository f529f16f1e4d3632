/*
 * Base for the app's Robolectric tests. Before each test it starts an OaServer from the seed file
 * and sets the lsxwork.server property to its address, and after each test it stops the server.
 * The helpers poll rather than sleep a fixed time: waitFor idles the main looper until a condition
 * holds or ten seconds pass, and most other helpers build on it. next takes the intent the last
 * screen started and builds that activity from it, while settle waits for OkGo's HTTP dispatcher
 * to drain. Results from screens started for a result are handed back by back, since each activity
 * here is built on its own.
 */
package com.example.lsxwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.WorktFragment;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.lzy.okgo.OkGo;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import oaserver.OaServer;
import okhttp3.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Starts the OA server stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class OaTestBase {
    protected OaServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed, and the port in use is read back through getPort.
        server = OaServer.start(0, "stubs/oaserver/seed.json");
        // The app takes its server address from this property, so it must be set before any screen
        // is built.
        System.setProperty("lsxwork.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds from now; the condition is checked after each idle, so one
        // that already holds returns on the first pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeps 20 ms between polls, so background HTTP threads can post their replies to the
            // looper.
            LockSupport.parkNanos(20_000_000);
        }
    }

    /** Brings up the activity that from starts. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-slot array lets the lambda keep the intent it polled, since a lambda can't assign
        // a local variable.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // The activity is built from the started intent, so its extras reach it.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        // Runs pending looper work first so the view is current; the click must be handled, or the
        // test fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(view);
        assertTrue(view.performClick());
    }

    /** Waits until every request has been answered and its callback has run. */
    protected static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Counts running and queued calls, so a request waiting behind others still counts; the
        // idle after it runs callbacks posted once the last call ended.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void toast(Activity screen, int id, String toast) {
        click(screen.findViewById(id));
        // Polls because the toast may come only after a server reply.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first TextView under v whose text contains s, or null. */
    protected static TextView withText(View v, String s) {
        // The search is depth-first in child order, so the first match in layout order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = withText(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    protected MainActivity login(String account, String password) {
        LoginActivityK login = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        return next(login, MainActivity.class);
    }

    protected static View tab(MainActivity main, int index, Class<?> type) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        // Returns the view of the first fragment of that class in the manager.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    protected static <T extends Activity> T tile(MainActivity main, String name, Class<T> type) {
        View work = tab(main, 2, WorktFragment.class);
        // Tiles arrive from the server, so this waits until one with the name is shown.
        waitFor(() -> withText(work, name) != null);
        // Clicks the text's parent, the tile itself, not the text view.
        click((View) withText(work, name).getParent());
        return next(main, type);
    }

    /** The list on a pager screen's page, its rows laid out. */
    protected static RecyclerView list(FragmentActivity a, int tab) {
        RecyclerView rv = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab)
                .getView().findViewById(R.id.recyclerView);
        settle();
        // Waits until every item is laid out as a child, so callers can index rows by position.
        waitFor(() -> rv.getChildCount() == rv.getAdapter().getItemCount());
        return rv;
    }

    /** The list's row that shows the text, or null. */
    protected static View row(RecyclerView rv, String s) {
        View v = withText(rv, s);
        while (v != null && v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    /** Taps the button, ticks the named contacts in the search screen it opens and hands them back. */
    protected static void pick(Activity form, int button, String... names) {
        click(form.findViewById(button));
        ContactsSearchActivity search = next(form, ContactsSearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.recyclerView);
        // All 4 contacts must be on screen as rows before any is ticked.
        waitFor(() -> rv.getChildCount() == 4);
        for (String name : names) {
            // Every row showing a given name is clicked to tick it; a name that matches no row is
            // skipped.
            for (int i = 0; i < 4; i++) if (withText(rv.getChildAt(i), name) != null) click(rv.getChildAt(i));
        }
        // Tapping tv_punchcard must finish the search screen, since back waits for that.
        click(search.findViewById(R.id.tv_punchcard));
        back(form, search);
    }

    /** Waits until the screen closes and hands its result to the one that started it. */
    protected static void back(Activity from, Activity screen) {
        waitFor(screen::isFinishing);
        // Delivers the screen's result code and data to the starter, keyed by the intent that
        // started the screen.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts to the server as the user with that id. */
    protected String api(String userId, String path, String json) throws Exception {
        // Calls the server directly with a fresh client and a token issued for that user, so a
        // test can check what another user sees.
        return new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/" + path)
                .header("Authorization", server.issueToken(server.user(userId)))
                .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute().body().string();
    }
}
