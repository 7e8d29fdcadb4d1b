/*
 * Splash screen that picks the next screen from the stored "active" preference. When it is "1", an
 * app-open ad is requested with an AppOpenAdLoader built around this activity; otherwise the user
 * is sent to Intro and this activity finishes. The static helpers take the activity as a
 * parameter, so callback objects holding it can drive navigation and ad loading.
 * loadInterstitialAd stores the new ad in the public interstitialAd field before loading it.
 */
package com.dalnotor.hotseat.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.Intro;
import com.dalnotor.hotseat.ui.MainActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.callbacks.AppOpenAdLoader;
import app.callbacks.InterstitialListener;

import prefs.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;

public class Splash_Int_Ads extends AppCompatActivity {

  public InterstitialAd interstitialAd;

  public AppOpenAd appOpenAd;

  /**
   * Finishing right after starting MainActivity removes the splash from the back stack, so Back
   * from the main screen never lands here.
   */
  public static void openMainActivity(Splash_Int_Ads ads) {
    ads.startActivity(new Intent(ads.getApplicationContext(), MainActivity.class));
    ads.finish();
  }

  public static void loadInterstitialAd(Splash_Int_Ads ads) {
    InterstitialAd interstitialAd = new InterstitialAd(
        ads.getApplicationContext(),
        ads.getString(R.string.PLACEMENT_IN_INT));
    ads.interstitialAd = interstitialAd;
    InterstitialListener listener = new InterstitialListener(ads, 0);
    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_splash);
    LottieAnimationView animationView = findViewById(R.id.animation_view);
    animationView.setVisibility(View.VISIBLE);
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(getResources().getColor(R.color.bg_color));
    // A missing preference defaults to "", which fails the equals check and routes to Intro, as
    // any value other than "1" does.
    if (PreferenceStore.getPreferences(getApplicationContext()).getString("active", "").equals("1")) {
      AdRequest adRequest = new AdRequest.Builder().build();
      AppOpenAd.load(
          getApplicationContext(),
          getString(R.string.APP_OPEN_AD),
          adRequest,
          new AppOpenAdLoader(Splash_Int_Ads.this));
    } else {
      Intent intent = new Intent(getApplicationContext(), Intro.class);
      startActivity(intent);
      finish();
    }
  }

}
