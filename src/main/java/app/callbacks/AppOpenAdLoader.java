/*
 * Handles the outcome of loading an app open ad for a Splash_Int_Ads screen. A loaded ad is stored
 * on that screen and shown at once; a failed load falls back to an interstitial.
 */
package app.callbacks;

import com.dalnotor.hotseat.ads.Splash_Int_Ads;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {
    public final Splash_Int_Ads splashAds;

    public AppOpenAdLoader(Splash_Int_Ads splashad) {
        super();
        this.splashAds = splashad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Splash_Int_Ads.loadInterstitialAd(splashAds);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        splashAds.appOpenAd = appOpenAd;
        appOpenAd.show(splashAds);
        // Type 0 sends this ad's dismiss and show-failure events back through this loader to its
        // screen.
        splashAds.appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 0));
    }
}
