/*
 * Onboarding screen built on a ViewPager whose pages come from pageLayoutIds, rendered by an
 * IntroPagerAdapter that receives this activity. An interstitial is requested at creation with an
 * AdLoadCallback. showAdThenSplash later either shows that ad with a FullScreenAdCallback
 * attached, or goes straight to Splash when the field holds no ad. The mobile, reference and view
 * fields are public, so outside code can read and set them.
 */
package com.dalnotor.hotseat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dalnotor.hotseat.R;
import com.chaos.view.PinView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.callbacks.FullScreenAdCallback;

import app.callbacks.AdLoadCallback;
import app.callbacks.EmptyIntListener;
import app.callbacks.IntroPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewpager.widget.ViewPager;

public class Intro extends AppCompatActivity {

  public ViewPager pager;

  public int[] pageLayoutIds;

  public EditText phoneInput;

  public RelativeLayout mobilePanel;

  public RelativeLayout otpPanel;

  public PinView otpView;

  public InterstitialAd interstitialAd;

  public String referenceNumber = null;

  public String mobileNumber = null;

  public final EmptyIntListener pageChangeCallback = new EmptyIntListener();

  public static final int DEFAULT_FLAGS = 0;

  /**
   * With a null interstitialAd there is no ad callback to continue the flow, so this method starts
   * Splash and finishes the screen itself.
   */
  public static void showAdThenSplash(Intro intro) {
    if (intro.interstitialAd != null) {
      intro.interstitialAd.show(intro);
      intro.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(intro, 1));
    } else {
      intro.startActivity(new Intent(intro, Splash.class));
      intro.finish();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_intro);
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(getResources().getColor(R.color.bg_color));
    // The order here fixes the page indices: 0 is the phone layout, 1 the OTP layout and 2 the
    // name layout.
    pageLayoutIds = new int[] {
        R.layout.phone_layout,
        R.layout.otp_layout,
        R.layout.name_layout};
    // Set up the pager and its adapter
    pager = findViewById(R.id.pager);
    IntroPagerAdapter pagerAdapter = new IntroPagerAdapter(this);
    pager.setAdapter(pagerAdapter);
    // Register the page change callback
    pager.addOnPageChangeListener(pageChangeCallback);
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(
        this,
        getResources().getString(R.string.INTERSTITIAL_AD),
        adRequest,
        new AdLoadCallback(this, 0));
  }

  @Override
  public final void onDestroy() {
    // Clearing the field means any later showAdThenSplash call takes its no-ad branch.
    if (interstitialAd !=  null) {
      interstitialAd = null;
    }
    super.onDestroy();
  }
}
