/*
 * Starts the login activity under Robolectric and prints its class name and the server address
 * property. It then prints the text of every visible text view, showing the hint in parentheses
 * when the field is empty. Finally it checks the login button's label and that the password field
 * is visible.
 */
package com.example.lsxwork;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lsxwork.ui.login.LoginActivityK;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The README's start command: prints what the launcher shows. */
public class LaunchTest extends OaTestBase {

    @Test
    public void launcherShowsLoginScreen() {
        Activity activity = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " (server " + System.getProperty("lsxwork.server") + ")");
        print(activity.getWindow().getDecorView());
        assertEquals("登录", text(activity, R.id.btn_login));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_password).getVisibility());
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped, because the loop over its children below never
        // runs.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field with a hint prints the hint in parentheses; a field with text, or
            // with no hint at all, prints its text, which may be empty.
            System.out.println(view.getClass().getSimpleName() + ": " + (text.length() > 0 || text.getHint() == null ? text.getText() : "(" + text.getHint() + ")"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
