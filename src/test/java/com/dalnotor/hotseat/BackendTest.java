/*
 * Base for the Robolectric tests: it starts a QuizBackend before each test and stops it after.
 * Helpers read the app's preferences, seed a subscribed user and pump the main looper until a
 * condition holds. Others wait for activity starts and follow them. Replies come from Volley's
 * threads and are posted to the main looper, so tests wait with runUntil rather than idling once.
 */
package com.dalnotor.hotseat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dalnotor.hotseat.backend.QuizBackend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import prefs.PreferenceStore;

/** Runs each test against a fresh back-end stand-in, with helpers to let the app's work finish. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected QuizBackend backend;

    @Before
    public void startBackend() {
        backend = QuizBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Same file the app uses, so tests can seed or inspect any key directly.
     */
    protected static SharedPreferences prefs() {
        return PreferenceStore.getPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores a registered, active user as Intro leaves one. */
    protected String activeUser(String mobile) {
        String mask = backend.subscribe(mobile);
        // Writes the keys straight to the file in one apply, so all three appear together before
        // the activity under test reads them.
        prefs().edit().putString("mobile", mobile).putString("mask", mask).putString("active", "1").apply();
        return mask;
    }

    /** Runs the main looper, waiting for the back end's replies, until done holds (10 s at most). */
    protected static void runUntil(BooleanSupplier done) {
        // Measured in wall-clock time rather than looper time, because the replies being awaited
        // come from real threads.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // With frames paused, replies posted from Volley's threads run once the clock moves.
            if (ShadowChoreographer.isPaused()) {
                idleFor(1);
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                // The short sleep gives those threads time to post their replies between looper
                // passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass on the main looper (animations, timers, posted ad callbacks). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the app starts an activity and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields a later start;
        // the one-element array lets the lambda hand the intent out.
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next activity the app starts, asserts its class and starts it. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        // Fails with both class names when the app started a different screen.
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
