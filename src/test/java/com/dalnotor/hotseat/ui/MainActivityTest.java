/*
 * Tests MainActivity for a subscribed, active user. The cards start Profile and Settings, and the
 * play card starts Play or Charging_Fail according to the stored charging status. Each detail row
 * opens and closes on repeated clicks, and a stored currentVersion of "2" opens AppUpdate while
 * "1" does not. Back asks for confirmation in a dialog, and a failed interstitial load is retried.
 */
package com.dalnotor.hotseat.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.callbacks.AdLoadCallback;

import com.dalnotor.hotseat.BackendTest;
import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.util.AppUpdate;
import com.dalnotor.hotseat.util.Charging_Fail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends BackendTest {

    private MainActivity open(String currentVersion) {
        activeUser("0712345678");
        // Stored before the activity is built because the version check runs during setup.
        prefs().edit().putString("currentVersion", currentVersion).apply();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String started() {
        // Consumes the next started intent, so successive calls see successive starts.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void homeOpensProfileAndSettings() {
        MainActivity m = open("1");
        // The interstitial is already loaded by the end of setup.
        assertNotNull(m.interstitialAd);
        m.findViewById(R.id.CardView_73B).performClick();
        assertEquals(Profile.class.getName(), started());
        m.findViewById(R.id.CardView_73C).performClick();
        assertEquals(Settings.class.getName(), started());
        // Opening these screens leaves the home screen running.
        assertFalse(m.isFinishing());
    }

    @Test
    public void eachRowTogglesItsDetail() {
        MainActivity m = open("1");
        int[] rows = {R.id.linearLayout, R.id.linearLayout_1, R.id.linearLayout_16A, R.id.linearLayout_16B, R.id.linearLayout_16C};
        int[] details = {R.id.detail1, R.id.detail2, R.id.detail3, R.id.detail4, R.id.detail5};
        for (int i = 0; i < 5; i++) {
            // The first click shows the detail and the second hides it, so each row ends as it
            // started.
            for (int visibility : new int[] {View.VISIBLE, View.GONE}) {
                m.findViewById(rows[i]).performClick();
                assertEquals(visibility, m.findViewById(details[i]).getVisibility());
            }
        }
    }

    @Test
    public void playCardFollowsChargingStatus() {
        for (String status : new String[] {"UNREGISTERED", "REGISTERED"}) {
            MainActivity m = open("1");
            // Written after setup because the card reads the status when it is clicked.
            prefs().edit().putString("chargingStatus", status).apply();
            m.findViewById(R.id.CardView_73A).performClick();
            boolean fail = status.equals("UNREGISTERED");
            assertEquals((fail ? Charging_Fail.class : Play.class).getName(), started());
            // The UNREGISTERED path clears the status; the REGISTERED path keeps it.
            assertEquals(!fail, prefs().contains("chargingStatus"));
            assertTrue(m.isFinishing());
        }
    }

    @Test
    public void newerVersionOpensAppUpdate() {
        for (String version : new String[] {"2", "1"}) {
            MainActivity m = open(version);
            // Read without waiting, since the update check starts its activity during setup.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            boolean newer = version.equals("2");
            assertEquals(newer ? AppUpdate.class.getName() : null, next == null ? null : next.getComponent().getClassName());
            assertEquals(newer, m.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity m = open("1");
        // "No" first, which closes the dialog and keeps home open; then "yes", which finishes it.
        for (int button : new int[] {R.id.noButton, R.id.yesButton}) {
            m.onBackPressed();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            d.findViewById(button).performClick();
            assertFalse(d.isShowing());
            assertEquals(button == R.id.yesButton, m.isFinishing());
        }
    }

    @Test
    public void failedInterstitialIsReloaded() {
        MainActivity m = open("1");
        // A failed load clears the ad, and after 100 ms of looper time a new one is in place.
        new AdLoadCallback(m, 1).onAdFailedToLoad(null);
        assertNull(m.interstitialAd);
        idleFor(100);
        assertNotNull(m.interstitialAd);
    }
}
