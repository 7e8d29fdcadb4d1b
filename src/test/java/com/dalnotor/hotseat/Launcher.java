/*
 * Walks the app's screens the way a user would meet them. It starts the launch intent's activity,
 * lets 1.5 s of looper time pass and prints every visible, non-empty TextView text. Then it waits
 * up to 5 s of wall time for the next activity the app starts, and stops when none comes.
 */
package com.dalnotor.hotseat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches the manifest's launcher activity as a new user on a
 * connected network, with the back-end stand-in running, lets the flow run and prints each screen
 * it reaches with the texts it shows. Not named *Test, so the test run skips it.
 */
public class Launcher extends BackendTest {

    @Test
    public void start() throws Exception {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (next != null) {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            idleFor(1500);
            StringBuilder texts = new StringBuilder();
            collect(screen.getWindow().getDecorView(), texts);
            System.out.println("Screen " + type.getSimpleName() + ":" + texts);
            // Cleared so the loop ends when no new start appears within the wait.
            next = null;
            // Each pass moves the looper clock 10 ms and sleeps 10 ms of real time, giving replies
            // from other threads a chance to arrive.
            for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                idleFor(10);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // getGlobalVisibleRect is false for views that are hidden or off screen, so only texts a
        // user could see are printed.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        // The instanceof test in the condition makes the loop run zero times for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
