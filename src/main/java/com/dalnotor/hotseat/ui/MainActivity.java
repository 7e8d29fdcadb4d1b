/*
 * Home screen that binds five detail texts, five navigation rows and three cards. It requests a
 * banner, an interstitial and four native ads, and compares a stored version number with the
 * installed one. Each navigation view gets a NavClickListener carrying its own index from 0 to 7,
 * which lets the listener class tell them apart. Back does not leave directly: it opens a
 * non-cancelable exit dialog with its own banner, whose yes button is wired to an
 * ActionClickListener holding this activity, that banner and the dialog.
 */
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
import app.callbacks.ScreenClickListener;

import prefs.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ActionClickListener;
import app.callbacks.AdLoadCallback;
import app.callbacks.EmptyAdListener;
import app.callbacks.MainNativeAdListener1;
import app.callbacks.MainNativeAdListener4;
import app.callbacks.NavClickListener;
import app.callbacks.MainNativeAdListener2;
import app.callbacks.MainNativeAdListener3;

public class MainActivity extends AppCompatActivity {

  public TextView titleView;

  public TextView scoreView;

  public TextView coinsView;

  public TextView levelView;

  public TextView rankView;

  public LinearLayout linearLayout;

  public LinearLayout secondLinearLayout;

  public LinearLayout thirdLinearLayout;

  public LinearLayout fourthLinearLayout;

  public LinearLayout fifthLinearLayout;

  public CardView playCard;

  public CardView profileCard;

  public CardView settingsCard;

  public InterstitialAd interstitialAd;

  public static final int DEFAULT_FLAGS = 0;

  /**
   * Runs in order: it destroys the dialog banner, dismisses the dialog, runs the inherited back
   * handling and then calls finish. It goes through superOnBackPressed because a static method
   * cannot call super on an instance.
   */
  public static void exitApp(MainActivity activity, AdView adView, Dialog dialog) {
    adView.destroy();
    dialog.dismiss();
    activity.superOnBackPressed();
    activity.finish();
  }

  @Override
  public final void onBackPressed() {
    final Dialog exitDialog = new Dialog(MainActivity.this);
    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Because the dialog is not cancelable, neither Back nor an outside tap dismisses it, and the
    // user must pick a button.
    exitDialog.setCancelable(false);
    exitDialog.setContentView(R.layout.exit_dialog);
    // A transparent window background lets the layout's own shape show instead of the default
    // dialog frame.
    exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    final CardView noButton = exitDialog.findViewById(R.id.noButton);
    final CardView yesButton = exitDialog.findViewById(R.id.yesButton);
    AdRequest adRequest = new AdRequest.Builder().build();
    AdView adViewExit = exitDialog.findViewById(R.id.adView);
    adViewExit.loadAd(adRequest);
    yesButton.setOnClickListener(new ActionClickListener(this, adViewExit, exitDialog, 1));
    noButton.setOnClickListener(new ScreenClickListener(exitDialog, 5));
    exitDialog.show();
    // The width is set after show() on a copy of the current attributes, so the other attributes
    // are kept. Example: on a screen 1080 pixels wide, the dialog gets (int)(1080 * 0.8) = 864
    // pixels.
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
    titleView = findViewById(R.id.detail1);
    scoreView = findViewById(R.id.detail2);
    coinsView = findViewById(R.id.detail3);
    levelView = findViewById(R.id.detail4);
    rankView = findViewById(R.id.detail5);
    linearLayout = findViewById(R.id.linearLayout);
    secondLinearLayout = findViewById(R.id.linearLayout_1);
    thirdLinearLayout = findViewById(R.id.linearLayout_16A);
    fourthLinearLayout = findViewById(R.id.linearLayout_16B);
    fifthLinearLayout = findViewById(R.id.linearLayout_16C);
    playCard = findViewById(R.id.CardView_73A);
    profileCard = findViewById(R.id.CardView_73B);
    settingsCard = findViewById(R.id.CardView_73C);
    AdView adViewLeaderboard = findViewById(R.id.adView);
    AdRequest bannerRequest = new AdRequest.Builder().build();
    adViewLeaderboard.loadAd(bannerRequest);
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(
        this,
        getString(R.string.INTERSTITIAL_AD),
        adRequest,
        new AdLoadCallback(this, 1));
    // Four native loaders are started one after another without waiting. Each has its own
    // MainNativeAdListener class and its own EmptyAdListener index, so each loaded ad goes to a
    // different listener.
    new AdLoader.Builder(this, getString(R.string.NATIVE_AD))
        .forNativeAd(new MainNativeAdListener1(this))
        .withAdListener(new EmptyAdListener(0))
        .withNativeAdOptions(new NativeAdOptions.Builder().build())
        .build()
        .loadAd(new AdRequest.Builder().build());
    new AdLoader.Builder(this, getString(R.string.NATIVE_AD))
        .forNativeAd(new MainNativeAdListener2(this))
        .withAdListener(new EmptyAdListener(1))
        .withNativeAdOptions(new NativeAdOptions.Builder().build())
        .build()
        .loadAd(new AdRequest.Builder().build());
    new AdLoader.Builder(this, getString(R.string.NATIVE_AD))
        .forNativeAd(new MainNativeAdListener3(this))
        .withAdListener(new EmptyAdListener(2))
        .withNativeAdOptions(new NativeAdOptions.Builder().build())
        .build()
        .loadAd(new AdRequest.Builder().build());
    new AdLoader.Builder(this, getString(R.string.NATIVE_AD))
        .forNativeAd(new MainNativeAdListener4(this))
        .withAdListener(new EmptyAdListener(3))
        .withNativeAdOptions(new NativeAdOptions.Builder().build())
        .build()
        .loadAd(new AdRequest.Builder().build());
    // When the stored "currentVersion" is larger than versionCode, AppUpdate opens and this screen
    // finishes. Example: a stored "12" with versionCode 10 opens AppUpdate, while a stored "10"
    // keeps the user here.
    try {
      PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
      // A missing preference yields "", and Integer.parseInt("") throws NumberFormatException, as
      // does any non-numeric value; the catch below turns that into a toast.
      int onlineVersion = Integer.parseInt(
          PreferenceStore.getPreferences(getApplicationContext()).getString("currentVersion", ""));
      int appVersion = packageInfo.versionCode;
      if (onlineVersion > appVersion) {
        Intent intent = new Intent(this, AppUpdate.class);
        startActivity(intent);
        finish();
      }
    } catch (Exception e) {
      // Any failure in the check only shows its message as a toast, and onCreate goes on to attach
      // the listeners.
      Toast.makeText(
              MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
    // These listeners are attached even after the update branch has called finish, because
    // onCreate still runs to its end.
    linearLayout.setOnClickListener(new NavClickListener(this, 0));
    secondLinearLayout.setOnClickListener(new NavClickListener(this, 1));
    thirdLinearLayout.setOnClickListener(new NavClickListener(this, 2));
    fourthLinearLayout.setOnClickListener(new NavClickListener(this, 3));
    fifthLinearLayout.setOnClickListener(new NavClickListener(this, 4));
    playCard.setOnClickListener(new NavClickListener(this, 5));
    profileCard.setOnClickListener(new NavClickListener(this, 6));
    settingsCard.setOnClickListener(new NavClickListener(this, 7));
  }

  @Override
  public final void onDestroy() {
    if (interstitialAd !=  null) {
      interstitialAd = null;
    }
    super.onDestroy();
  }

  /**
   * Gives exitApp access to the inherited back handling, which the dialog-showing override above
   * replaces.
   */
  private void superOnBackPressed() {
    super.onBackPressed();
  }
}
