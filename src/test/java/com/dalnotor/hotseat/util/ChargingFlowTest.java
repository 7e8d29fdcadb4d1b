/*
 * Walks the screen chain that follows a charge. Charging_Fail's card leads through Fetch_User_Data
 * and Splash_Int_Ads to MainActivity for a registered user, and to Intro for a number the back end
 * does not know. It also checks that Splash_Int_Ads routes on the active flag and keeps an
 * interstitial after its app-open ad fails.
 */
package com.dalnotor.hotseat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalnotor.hotseat.BackendTest;
import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ads.Splash_Int_Ads;
import com.dalnotor.hotseat.ui.Intro;
import com.dalnotor.hotseat.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.callbacks.AppOpenAdLoader;

public class ChargingFlowTest extends BackendTest {

    @Test
    public void chargingFailCardLeadsThroughFetchUserDataToMain() {
        activeUser("0712345678");
        // Each follow call continues on the screen the previous one started, so the order of these
        // lines must match the order of the chain.
        Robolectric.buildActivity(Charging_Fail.class).setup().get().findViewById(R.id.cardView).performClick();
        follow(Fetch_User_Data.class);
        follow(Splash_Int_Ads.class);
        follow(MainActivity.class);
        assertEquals("REGISTERED", prefs().getString("chargingStatus", ""));
    }

    @Test
    public void unknownNumberIsSentToIntro() {
        // The mobile number is stored without activeUser, so the back end answers "unknown user"
        // and chargingStatus is never written.
        prefs().edit().putString("mobile", "0712345678").apply();
        Robolectric.buildActivity(Fetch_User_Data.class).setup();
        follow(Intro.class);
        assertEquals("unknown user", lastToast());
        assertEquals("", prefs().getString("chargingStatus", ""));
    }

    @Test
    public void splashIntAdsRoutesOnActiveAndFallsBackToAudienceNetwork() {
        // With no active user, Splash_Int_Ads goes to Intro.
        Robolectric.buildActivity(Splash_Int_Ads.class).setup();
        follow(Intro.class);
        activeUser("0712345678");
        // The activity is built but not set up, so its lifecycle does not run and only the failed
        // load below drives the routing.
        Splash_Int_Ads ads = Robolectric.buildActivity(Splash_Int_Ads.class).get();
        new AppOpenAdLoader(ads).onAdFailedToLoad(null);
        follow(MainActivity.class);
        assertNotNull(ads.interstitialAd);
    }
}
