/*
 * Checks the AppUpdate screen: its card opens the app's store page, and back press goes through
 * the held rewarded ad, or finishes at once when no ad is held.
 */
package com.dalnotor.hotseat.util;

import static org.junit.Assert.*;

import android.content.Intent;

import com.dalnotor.hotseat.BackendTest;
import com.dalnotor.hotseat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppUpdateTest extends BackendTest {

    @Test
    public void cardOpensTheStorePage() {
        Robolectric.buildActivity(AppUpdate.class).setup().get().findViewById(R.id.updateCard).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalnotor.hotseat", store.getDataString());
    }

    @Test
    public void backGoesThroughTheRewardedAd() {
        for (boolean ad : new boolean[] {true, false}) {
            AppUpdate u = Robolectric.buildActivity(AppUpdate.class).setup().get();
            if (!ad) u.rewardedAd = null;
            u.onBackPressed();
            // With the rewarded ad held, back press does not finish at once; 100 ms of idle time
            // lets the ad finish the screen. With the ad nulled, the screen finishes immediately.
            assertEquals(!ad, u.isFinishing());
            idleFor(100);
            assertTrue(u.isFinishing());
        }
    }
}
