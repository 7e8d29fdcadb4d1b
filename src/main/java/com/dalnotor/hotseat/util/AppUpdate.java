/*
 * Update notice screen that shows a banner ad, starts loading a rewarded ad, and hands taps on the
 * update card to ScreenClickListener. While rewardedAd is non-null, the back key shows that ad and
 * RewardDismissCallback takes over. The static backAfterReward then performs the plain back step
 * through a private method that skips this class's override.
 */
package com.dalnotor.hotseat.util;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import com.dalnotor.hotseat.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.callbacks.ScreenClickListener;

import app.callbacks.RewardDismissCallback;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.RewardedAdLoader;

public class AppUpdate extends AppCompatActivity {

    public CardView cardView;
    public RewardedAd rewardedAd;
    public AdView adView;

    // Lets the reward callback fall back to the default back behaviour.
    public static void backAfterReward(AppUpdate update) {
        update.superOnBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));

        cardView = findViewById(R.id.updateCard);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdRequest adRequestReward = new AdRequest.Builder().build();
        // Loading is asynchronous, so rewardedAd stays null, and back behaves normally, until
        // something sets it.
        RewardedAd.load(getApplicationContext(), getString(R.string.ADMOB_HOTSEAT_REWARDED), adRequestReward, new RewardedAdLoader(this, 2));

        cardView.setOnClickListener(new ScreenClickListener(this, 7));
    }

    @Override
    public void onBackPressed() {
        if (rewardedAd != null) {
            rewardedAd.show(this, new RewardDismissCallback(this, 18));

        } else {
            super.onBackPressed();

        }
    }

    @Override
    public void onDestroy() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }
        if (adView != null) {
            // The banner is destroyed to release its resources; the rewarded ad reference is only
            // cleared.
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Static code can't call super, so backAfterReward goes through here and bypasses
     * onBackPressed, which could otherwise show the rewarded ad again.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
