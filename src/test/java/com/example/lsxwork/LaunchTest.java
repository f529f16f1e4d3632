package com.example.lsxwork;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lsxwork.ui.login.LoginActivityK;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The README's start command: the launcher under Robolectric against the server stand-in; prints the screen. */
public class LaunchTest extends OaTestBase {

    @Test
    public void launcherShowsLoginScreen() {
        Activity activity = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("== " + activity.getClass().getSimpleName() + " (server " + System.getProperty("lsxwork.server") + ")\n" + screen);
        assertEquals("登录", ((TextView) activity.findViewById(R.id.btn_login)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_password).getVisibility());
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            out.append(view.getClass().getSimpleName()).append(' ').append(id).append(": ")
                    .append(text.getText()).append(text.getText().length() == 0 && text.getHint() != null ? "(" + text.getHint() + ")" : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
