/*
 * Receives com.facebook.ads interstitial events for a splash screen; type 0 ties it to a
 * Splash_Int_Ads owner and any other type to a Splash. The ad is shown as soon as it loads, and
 * both dismissal and errors move the owner on to its next screen. Clicks, display and impressions
 * are ignored.
 */
package app.callbacks;

import com.dalnotor.hotseat.ads.Splash_Int_Ads;
import com.dalnotor.hotseat.ui.Splash;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import androidx.appcompat.app.AppCompatActivity;

public final class InterstitialListener implements InterstitialAdListener {
    public final AppCompatActivity owner;
    public final int type;

    public InterstitialListener(AppCompatActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        switch (type) {
            case 0:
                Splash_Int_Ads.openMainActivity((Splash_Int_Ads) owner);
                return;
            default:

                Splash.routeToNextScreen((Splash) owner);
                return;
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // An error routes exactly like a dismissal, so a failed ad still lets the splash proceed.
        switch (type) {
            case 0:
                Splash_Int_Ads.openMainActivity((Splash_Int_Ads) owner);
                return;
            default:
                Splash.routeToNextScreen((Splash) owner);
                return;
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Shows through the owner's interstitialAd field, so the owner must have stored the ad
        // there before this callback fires.
        switch (type) {
            case 0:
                ((Splash_Int_Ads) owner).interstitialAd.show();
                return;
            default:
                ((Splash) owner).interstitialAd.show();
                return;
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
