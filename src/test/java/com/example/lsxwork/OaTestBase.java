package com.example.lsxwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.lsxwork.ui.MainActivity;
import com.example.lsxwork.ui.login.LoginActivityK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import oaserver.OaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the OA server stand-in for each test and points the app at it; helpers to drive screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OaTestBase {
    protected OaServer server;

    @Before
    public void startServer() throws Exception {
        server = OaServer.start(0, "stubs/oaserver/seed.json");
        System.setProperty("lsxwork.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the activity that {@code from} starts and brings it up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(view);
        assertTrue(view.performClick());
    }

    /** From the launcher, logs in with the typed account and password and returns the main screen. */
    protected MainActivity login(String account, String password) {
        LoginActivityK login = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        return next(login, MainActivity.class);
    }
}
