// Stand-in for Google Mobile Ads: a rewarded ad that loads unless the unit id is empty, shows nothing and grants its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId.isEmpty()) loadCallback.onAdFailedToLoad(new LoadAdError());
            else loadCallback.onAdLoaded(new RewardedAd());
        });
    }

    // The app sets no full-screen callback on a rewarded ad: showing it only grants the reward.
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // Granted at once here; Google Mobile Ads grants the reward only once the ad has been
        // watched.
        new Handler(Looper.getMainLooper()).post(() -> rewardListener.onUserEarnedReward(new RewardItem() {}));
    }
}
