/*
 * Launches Splash under Robolectric and checks which screen it routes to, together with the
 * preference and back-end side effects. The screen goes to Intro when the device is offline or the
 * user is not active, and to MainActivity for an active user. An active user also gets a daily
 * refill when the stored dailyCharge date is a day or more old and readable, plus a token request
 * that depends on the mobile prefix. The last check shows that a failed app-open ad still routes
 * and keeps an interstitial.
 */
package com.dalnotor.hotseat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callbacks.AppOpenAdCallback;

import com.dalnotor.hotseat.BackendTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class SplashTest extends BackendTest {

    private static String daysAgo(int days) {
        // days * 86400000L is computed in long, so it is the number of milliseconds in that many
        // days. daysAgo(2) gives the date two days before today, formatted yyyy-MM-dd in the
        // default locale, which is the format Splash compares against.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** Launches Splash, lets the fade-in end and returns the screen it opens. */
    private static String launch() {
        Robolectric.buildActivity(Splash.class).setup();
        // 1500 ms is enough for the fade-in to end before the next screen is read.
        idleFor(1500);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void offlineShowsToastAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Both the mobile and the Wi-Fi network are reported as disconnected.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Robolectric.buildActivity(Splash.class).setup();
        // Even 3000 ms of idle time starts no screen; only the offline toast appears.
        idleFor(3000);
        assertEquals("No Internet Connection. Please Try Again Later.", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void newUserReachesIntro() {
        assertEquals(Intro.class.getName(), launch());
        // A user who is not active reaches Intro without any back-end call.
        assertTrue(backend.requests.isEmpty());
        // a Wi-Fi-only device has no mobile network info
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Repeats the launch with mobile info set to null and Wi-Fi connected. Splash must treat
        // this as online and still reach Intro.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(Intro.class.getName(), launch());
    }

    @Test
    public void activeUserIsRefilledAndReachesMain() {
        activeUser("0712345678");
        // A date two days old with limit "0" meets the refill condition.
        prefs().edit().putString("dailyCharge", daysAgo(2)).putString("limit", "0").apply();
        assertEquals(MainActivity.class.getName(), launch());
        // The refill sets limit to 3 and fiftyFifty and switch to 1, and moves dailyCharge to
        // today.
        assertEquals("3", prefs().getString("limit", ""));
        assertEquals("1", prefs().getString("fiftyFifty", ""));
        assertEquals("1", prefs().getString("switch", ""));
        assertEquals(daysAgo(0), prefs().getString("dailyCharge", ""));
        assertEquals("1", prefs().getString("currentVersion", ""));
        assertEquals("REGISTERED", prefs().getString("chargingStatus", ""));
        // The update check is sent before the token request, and the 071 prefix sends the token
        // request to /sl/token.
        assertEquals("[/app/update, /sl/token]", backend.requests.toString());
    }

    @Test
    public void tokenRequestFollowsTheCarrierPrefix() {
        // A null endpoint means no token request is sent. The 079 number still reaches
        // MainActivity but never gets a chargingStatus.
        String[][] cases = {{"0701234567", "/sl/token"}, {"0721234567", "/idea/token"}, {"0741234567", "/idea/token"}, {"0791234567", null}};
        for (String[] c : cases) {
            backend.requests.clear();
            // Cleared for each case so a chargingStatus from an earlier number cannot satisfy a
            // later check.
            prefs().edit().clear().apply();
            activeUser(c[0]);
            assertEquals(MainActivity.class.getName(), launch());
            // The mobile number is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1] != null, backend.requests.contains(c[1]));
            assertEquals(c[0], c[1] != null, prefs().contains("chargingStatus"));
        }
    }

    @Test
    public void refillNeedsADayOrMoreAndAReadableDate() {
        // Today's date is less than a day old, an empty value cannot be parsed, and the
        // slash-separated value is not yyyy-MM-dd. None of the three may trigger a refill.
        for (String stored : new String[] {daysAgo(0), "", "16/12/2026"}) {
            prefs().edit().clear().apply();
            activeUser("0712345678");
            prefs().edit().putString("dailyCharge", stored).putString("limit", "0").apply();
            assertEquals(MainActivity.class.getName(), launch());
            assertEquals(stored, "0", prefs().getString("limit", ""));
            assertFalse(stored, prefs().contains("fiftyFifty"));
        }
    }

    @Test
    public void onlyActiveOneLeadsToMain() {
        // Any "active" value other than "1" sends the user to Intro.
        prefs().edit().putString("active", "0").apply();
        assertEquals(Intro.class.getName(), launch());
    }

    @Test
    public void failedAppOpenAdFallsBackToAudienceNetworkThenRoutes() {
        activeUser("0712345678");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Reports a failed app-open ad load straight to the callback. Splash must still open
        // MainActivity and finish, and it keeps an interstitial as a fallback.
        new AppOpenAdCallback(splash).onAdFailedToLoad(null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.interstitialAd != null && splash.isFinishing());
    }
}
