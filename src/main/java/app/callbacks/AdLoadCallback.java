/*
 * Stores interstitial load results into the interstitialAd field of one of five activities, chosen
 * by type: 0 Intro, 1 MainActivity, 2 Play, 3 Profile, anything else Settings. A loaded ad is
 * stored, and a failure stores null. target must be an instance of the class its type names, or
 * the cast throws.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.Intro;
import com.dalnotor.hotseat.ui.MainActivity;
import com.dalnotor.hotseat.ui.Play;
import com.dalnotor.hotseat.ui.Profile;
import com.dalnotor.hotseat.ui.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final int type;
    public final AppCompatActivity target;

    public AdLoadCallback(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only type 1 retries. It clears the field and at once starts a new load with a fresh
        // callback of the same type, so repeated failures keep requesting with no count or delay
        // in this code.
        switch (this.type) {
            case 0:
                ((Intro) this.target).interstitialAd = null;
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.interstitialAd = null;
                InterstitialAd.load(mainActivity, mainActivity.getString(R.string.full_ads_id), new AdRequest.Builder().build(), new AdLoadCallback(mainActivity, 1));
                return;
            case 2:
                ((Play) this.target).interstitialAd = null;
                return;
            case 3:
                ((Profile) this.target).interstitialAd = null;
                return;
            default:
                ((Settings) this.target).interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // Each success overwrites whatever ad the activity held before.
        switch (this.type) {
            case 0:
                ((Intro) this.target).interstitialAd = ad;
                return;
            case 1:
                ((MainActivity) this.target).interstitialAd = ad;
                return;
            case 2:
                ((Play) this.target).interstitialAd = ad;
                return;
            case 3:
                ((Profile) this.target).interstitialAd = ad;
                return;
            default:
                ((Settings) this.target).interstitialAd = ad;
                return;
        }
    }
}
