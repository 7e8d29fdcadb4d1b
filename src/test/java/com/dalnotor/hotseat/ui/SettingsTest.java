/*
 * Opens Settings as an active user and checks where each option leads. These include share and
 * rate intents, the Privacy, Terms, Rules and Profile screens, back handling and unsubscribing.
 * Held rewarded and interstitial ads are nulled out to cover the paths without ads. Unsubscribe
 * checks read backend.requests to see which endpoint the mobile prefix selected.
 */
package com.dalnotor.hotseat.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalnotor.hotseat.BackendTest;
import com.dalnotor.hotseat.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends BackendTest {
    /**
     * Expected both as the shared text and as the rating page address.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.dalnotor.hotseat";

    /**
     * Marks the number as active before the screen is built, so Settings reads that user from its
     * first lifecycle call.
     */
    private Settings open(String mobile) {
        activeUser(mobile);
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    @Test
    public void settingsShowsVersionAndOpensProfile() {
        Settings s = open("0712345678");
        assertEquals("Version: 1.0", ((TextView) s.findViewById(R.id.textVersion)).getText().toString());
        s.interstitialAd = null;
        s.findViewById(R.id.optionSix).performClick();
        assertEquals(Profile.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareAndRateUseTheStorePage() {
        Settings s = open("0712345678");
        s.findViewById(R.id.optionOne).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing wraps an ACTION_SEND intent in a chooser, so the store page is found inside the
        // chooser's EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        s.findViewById(R.id.optionTwo).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void optionsOpenTheirScreensThroughTheHeldInterstitial() {
        Settings s = open("0712345678");
        // Each row pairs an option view with the screen it must open.
        Object[][] cases = {{R.id.optionThree, Privacy.class}, {R.id.optionFour, Terms.class}, {R.id.optionFive, Rules.class}, {R.id.optionSix, Profile.class}};
        for (boolean ad : new boolean[] {true, false}) {
            if (!ad) s.interstitialAd = null;
            for (Object[] c : cases) {
                s.findViewById((int) c[0]).performClick();
                // With the interstitial held, nothing has started right after the click; the
                // screen appears only when nextStarted is asked for it. With the ad nulled, the
                // screen starts at once.
                assertEquals(ad, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
                assertEquals(((Class<?>) c[1]).getName(), nextStarted().getComponent().getClassName());
            }
        }
    }

    @Test
    public void backGoesThroughTheHeldAds() {
        // 0: option Back with the rewarded ad held; 1: back with the interstitial held; 2: option Back, no ads.
        for (int c = 0; c < 3; c++) {
            Settings s = open("0712345678");
            // Case 0 keeps both ads, so the rewarded ad decides; case 1 keeps only the
            // interstitial; case 2 keeps neither.
            if (c > 0) s.rewardedAd = null;
            if (c > 1) s.interstitialAd = null;
            if (c == 1) s.onBackPressed();
            else s.findViewById(R.id.optionEight).performClick();
            // Only case 2, with no ad held, finishes on the click itself. The others finish after
            // 100 ms of idle time lets the ad run.
            assertEquals(c == 2, s.isFinishing());
            idleFor(100);
            assertTrue(s.isFinishing());
        }
    }

    @Test
    public void unsubscribeFollowsThePrefix() {
        // Numbers starting 070 or 071 must call /sl/unsubscribe, and those starting 072 or 078
        // must call /idea/unsubscribe.
        String[][] cases = {{"0701234567", "/sl/unsubscribe"}, {"0712345678", "/sl/unsubscribe"}, {"0721234567", "/idea/unsubscribe"}, {"0781234567", "/idea/unsubscribe"}};
        for (String[] c : cases) {
            // Cleared for each case so the final check sees only that case's single request.
            backend.requests.clear();
            View u = open(c[0]).findViewById(R.id.unsubscribe);
            u.performClick();
            // The button is disabled as soon as it is clicked, which blocks a second request while
            // one is in flight.
            assertFalse(u.isEnabled());
            Intent next = nextStarted();
            assertEquals(Splash.class.getName(), next.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TASK makes Splash start in a fresh task, with no Settings left
            // behind it.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertEquals("unsubscribed", lastToast());
            assertEquals("0", prefs().getString("active", ""));
            assertEquals(List.of(c[1]), backend.requests);
        }
    }

    @Test
    public void unsubscribeFailuresToastAndStay() {
        // The 079 prefix matches no endpoint, so a toast is shown and no request is sent.
        open("0791234567").findViewById(R.id.unsubscribe).performClick();
        assertEquals("Mobile number not recognize.", lastToast());
        assertTrue(backend.requests.isEmpty());
        // The mask is changed so that the back end refuses the same kind of request. The button
        // comes back enabled, "active" keeps the "1" set by the earlier open, and no screen
        // starts.
        prefs().edit().putString("mobile", "0711111111").putString("mask", "unknown").apply();
        View u = Robolectric.buildActivity(Settings.class).setup().get().findViewById(R.id.unsubscribe);
        u.performClick();
        runUntil(u::isEnabled);
        assertEquals("unknown user", lastToast());
        assertEquals("1", prefs().getString("active", ""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
