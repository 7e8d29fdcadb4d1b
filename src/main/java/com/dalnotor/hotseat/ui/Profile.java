/*
 * Profile screen that fills account details and an amount from two server calls keyed by the
 * stored mobile number, alongside an interstitial and one native ad. onCreate loads the ads, binds
 * the text views, shows the loading panel and queues a profile request and an amount request, then
 * wires the back button. Each request has its own success and error callback objects built around
 * this activity. Those callbacks can reach the public text views and panel.
 */
package com.dalnotor.hotseat.ui;

import app.callbacks.RewardShowCallback;

import app.callbacks.RewardCallback;

import com.android.volley.RequestQueue;

import retry.TimeoutRetryPolicy;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnotor.hotseat.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import app.callbacks.ScreenClickListener;

import com.android.volley.toolbox.Volley;

import prefs.PreferenceStore;

import app.callbacks.ResponseCallback;
import app.callbacks.RewardDismissCallback;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ProfileAdLoadedListener;
import app.callbacks.AdLoadCallback;
import app.callbacks.EmptyAdListener;

import app.callbacks.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends AppCompatActivity {

  public TextView profileNameTextView;

  public TextView emailTextView;

  public TextView contactTextView;

  public TextView cityTextView;

  public TextView accountTextView;

  public TextView ifscCodeTextView;

  public TextView amountTextView;

  public ImageButton backButton;

  public RelativeLayout loadingPanel;

  public InterstitialAd interstitialAd;

  @Override
  public final void onBackPressed() {
    super.onBackPressed();
    // The default back handling runs before the ad check, so Back always leaves this screen; a
    // stored interstitial is shown on top of that exit.
    if (interstitialAd != null) {
      interstitialAd.show(Profile.this);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_profile);
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(getResources().getColor(R.color.bg_color));
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(
        this,
        getString(R.string.INTERSTITIAL_AD),
        adRequest,
        new AdLoadCallback(this, 3));
    new AdLoader.Builder(this, getString(R.string.NATIVE_AD))
        .forNativeAd(new ProfileAdLoadedListener(Profile.this))
        .withAdListener(new EmptyAdListener(5))
        .withNativeAdOptions(new NativeAdOptions.Builder().build())
        .build()
        .loadAd(new AdRequest.Builder().build());
    profileNameTextView = findViewById(R.id.profileNameTextView);
    emailTextView = findViewById(R.id.emailTextView);
    contactTextView = findViewById(R.id.contactTextView);
    cityTextView = findViewById(R.id.TextView_27);
    accountTextView = findViewById(R.id.accountTextView);
    ifscCodeTextView = findViewById(R.id.ifscCodeTextView);
    amountTextView = findViewById(R.id.amountTextView);
    backButton = findViewById(R.id.backImageButton);
    loadingPanel = findViewById(R.id.loadingPanel);
    loadingPanel.setVisibility(View.VISIBLE);
    // The same stored number goes to both endpoints as the "mobile" field, so both replies
    // describe the same user.
    String phoneNumber = PreferenceStore.getMobileNumber(getApplicationContext());
    // Each request gets its own queue from Volley.newRequestQueue and a 5000 retry policy. The two
    // run independently, so either reply can arrive first and the callbacks must not depend on
    // their order.
    try {
      RequestQueue queue = Volley.newRequestQueue(Profile.this);
      JSONObject postData = new JSONObject();
      postData.put("mobile", phoneNumber);
      String requestBody = postData.toString();
      ServerRequest request = new ServerRequest(
          getString(R.string.LOADPROFILESCORE),
          new ResponseCallback(this, 13),
          new RewardShowCallback(this, 15),
          requestBody,
          12);
      request.retryPolicy = new TimeoutRetryPolicy(5000);
      queue.add(request);
    } catch (JSONException  e) {
      e.printStackTrace();
    }
    try {
      RequestQueue queue = Volley.newRequestQueue(this);
      JSONObject postData = new JSONObject();
      postData.put("mobile", phoneNumber);
      String requestBody = postData.toString();
      ServerRequest request = new ServerRequest(
          getString(R.string.LOADAMOUNT),
          new RewardCallback(this, 15),
          new RewardDismissCallback(this, 16),
          requestBody,
          13);
      request.retryPolicy = new TimeoutRetryPolicy(5000);
      queue.add(request);
    } catch (JSONException  e) {
      e.printStackTrace();
    }
    // The back button is handled by a ScreenClickListener built with this activity, separately
    // from the onBackPressed override.
    backButton.setOnClickListener(new ScreenClickListener(this, 6));
    loadingPanel.setVisibility(View.GONE);
  }

  @Override
  public final void onDestroy() {
    // Only the interstitial reference is cleared before the normal teardown.
    if (interstitialAd !=  null) {
      interstitialAd = null;
    }
    super.onDestroy();
  }
}
