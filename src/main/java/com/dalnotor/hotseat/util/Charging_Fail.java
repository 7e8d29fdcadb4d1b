/*
 * Charging-failure screen that shows a banner ad, starts a rewarded ad load through
 * RewardedAdLoader, and passes taps on its card to ScreenClickListener. Unlike AppUpdate, it keeps
 * the default back behaviour, and onDestroy releases the banner and clears both ad fields.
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

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.RewardedAdLoader;

public class Charging_Fail extends AppCompatActivity {

    public AdView adView;
    public RewardedAd rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charging_fail);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner and rewarded loads run side by side, each with its own fresh AdRequest.
        adView.loadAd(adRequest);

        AdRequest adRequestReward = new AdRequest.Builder().build();
        // The loader gets this activity and 3, where the Settings and AppUpdate screens pass 1 and
        // 2.
        RewardedAd.load(getApplicationContext(), getString(R.string.ADMOB_HOTSEAT_REWARDED), adRequestReward, new RewardedAdLoader(this, 3));

        CardView cardView = findViewById(R.id.cardView);

        // The tap handler gets this activity and 8; AppUpdate's card uses 7.
        cardView.setOnClickListener(new ScreenClickListener(this, 8));
    }

    @Override
    public void onDestroy() {
        // Drops both ad references before the activity goes away. The banner is destroyed first.
        if (rewardedAd != null) {
            rewardedAd = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

}
