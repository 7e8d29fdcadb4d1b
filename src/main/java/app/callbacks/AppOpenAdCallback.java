/*
 * Receives the result of an app open ad load for Splash, showing the ad at once on success and
 * falling back to Splash's interstitial loader on failure.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.dalnotor.hotseat.ui.Splash;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

// Shows the app open ad on Splash as soon as it is loaded
public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final Splash splash;

    public AppOpenAdCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onAdLoaded(@NonNull AppOpenAd ad) {
        // The ad is kept on Splash so the activity holds a reference to the ad it is showing.
        splash.appOpenAd = ad;
        splash.appOpenAd.show(splash);
        splash.appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 8));
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Failure path: Splash moves on to the interstitial load instead of waiting.
        Splash.loadInterstitialAd(splash);
    }

}
