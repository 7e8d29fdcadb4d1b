package com.dalnotor.hotseat.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.util.AppUpdate;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.datepicker.l_2;

import prefs.PreferenceStore;

import base.BaseActivity;

import app.callbacks.ActionClickListener;
import app.callbacks.AdLoadCallback;
import app.callbacks.EmptyAdListener;
import callbacks.FirstNativeAdListener;
import callbacks.FourthNativeAdListener;
import app.callbacks.NavClickListener;
import callbacks.SecondNativeAdListener;
import callbacks.ThirdNativeAdListener;

public class MainActivity extends BaseActivity {

  public TextView constraintLayoutTextView;

  public TextView secondTextView;

  public TextView thirdTextView;

  public TextView fourthTextView;

  public TextView fifthTextView;

  public LinearLayout linearLayout;

  public LinearLayout secondLinearLayout;

  public LinearLayout thirdLinearLayout;

  public LinearLayout fourthLinearLayout;

  public LinearLayout fifthLinearLayout;

  public CardView firstCardView;

  public CardView secondCardView;

  public CardView thirdCardView;

  public InterstitialAd interstitialAd;

  public static final int DEFAULT_FLAGS = 0;

  public static void closeApp(MainActivity activity, AdView adView, Dialog dialog) {
    adView.destroy();
    dialog.dismiss();
    activity.superOnBackPressed();
    activity.finish();
  }

  @Override
  public final void onBackPressed() {
    final Dialog exitDialog = new Dialog(MainActivity.this);
    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    exitDialog.setCancelable(false);
    exitDialog.setContentView(R.layout.exit_dialog);
    exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    final CardView noButton = exitDialog.findViewById(R.id.noButton);
    final CardView yesButton = exitDialog.findViewById(R.id.yesButton);
    AdRequest adRequest = new AdRequest.Builder().build();
    AdView adViewExit = exitDialog.findViewById(R.id.adView);
    adViewExit.loadAd(adRequest);
    yesButton.setOnClickListener(new ActionClickListener(this, adViewExit, exitDialog, 1));
    noButton.setOnClickListener(new l_2(exitDialog, 5));
    exitDialog.show();
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    layoutParams.copyFrom(exitDialog.getWindow().getAttributes());
    layoutParams.width = (int)((getResources().getDisplayMetrics().widthPixels) * (0.8));
    exitDialog.getWindow().setAttributes(layoutParams);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_main);
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(getResources().getColor(R.color.bg_color));
    // Initialize UI elements
    constraintLayoutTextView = findViewById(2131296579);
    secondTextView = findViewById(2131296580);
    thirdTextView = findViewById(2131296581);
    fourthTextView = findViewById(2131296582);
    fifthTextView = findViewById(2131296583);
    linearLayout = findViewById(R.id.linearLayout);
    secondLinearLayout = findViewById(R.id.linearLayout_1);
    thirdLinearLayout = findViewById(R.id.linearLayout_16A);
    fourthLinearLayout = findViewById(R.id.linearLayout_16B);
    fifthLinearLayout = findViewById(R.id.linearLayout_16C);
    firstCardView = findViewById(R.id.CardView_73A);
    secondCardView = findViewById(R.id.CardView_73B);
    thirdCardView = findViewById(R.id.CardView_73C);
    AdView adViewLeaderboard = findViewById(R.id.adView);
    AdRequest adRequest2 = new AdRequest.Builder().build();
    adViewLeaderboard.loadAd(adRequest2);
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(
        this,
        getString(R.string.INTERSTITIAL_AD),
        adRequest,
        new AdLoadCallback(this, 1));
    new AdLoader.Builder(this, getString(R.string.NATIVE_AD))
        .forNativeAd(new FirstNativeAdListener(this))
        .withAdListener(new EmptyAdListener(0))
        .withNativeAdOptions(new NativeAdOptions.Builder().build())
        .build()
        .loadAd(new AdRequest.Builder().build());
    new AdLoader.Builder(this, getString(R.string.NATIVE_AD))
        .forNativeAd(new SecondNativeAdListener(this))
        .withAdListener(new EmptyAdListener(1))
        .withNativeAdOptions(new NativeAdOptions.Builder().build())
        .build()
        .loadAd(new AdRequest.Builder().build());
    new AdLoader.Builder(this, getString(R.string.NATIVE_AD))
        .forNativeAd(new ThirdNativeAdListener(this))
        .withAdListener(new EmptyAdListener(2))
        .withNativeAdOptions(new NativeAdOptions.Builder().build())
        .build()
        .loadAd(new AdRequest.Builder().build());
    new AdLoader.Builder(this, getString(R.string.NATIVE_AD))
        .forNativeAd(new FourthNativeAdListener(this))
        .withAdListener(new EmptyAdListener(3))
        .withNativeAdOptions(new NativeAdOptions.Builder().build())
        .build()
        .loadAd(new AdRequest.Builder().build());
    try {
      PackageInfo Version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
      int onlineVersion = Integer.parseInt(
          PreferenceStore.getPreferences(getApplicationContext()).getString("currentVersion", ""));
      int appVersion = Version.versionCode;
      if (onlineVersion > appVersion) {
        Intent intent = new Intent(this, AppUpdate.class);
        startActivity(intent);
        finish();
      }
    } catch (Exception e) {
      Toast.makeText(
              MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
    linearLayout.setOnClickListener(new NavClickListener(this, 0));
    secondLinearLayout.setOnClickListener(new NavClickListener(this, 1));
    thirdLinearLayout.setOnClickListener(new NavClickListener(this, 2));
    fourthLinearLayout.setOnClickListener(new NavClickListener(this, 3));
    fifthLinearLayout.setOnClickListener(new NavClickListener(this, 4));
    firstCardView.setOnClickListener(new NavClickListener(this, 5));
    secondCardView.setOnClickListener(new NavClickListener(this, 6));
    thirdCardView.setOnClickListener(new NavClickListener(this, 7));
  }

  @Override
  public final void onDestroy() {
    if (interstitialAd !=  null) {
      interstitialAd = null;
    }
    super.onDestroy();
  }

  private void superOnBackPressed() {
    super.onBackPressed();
  }
}
