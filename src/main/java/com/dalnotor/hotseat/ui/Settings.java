/*
 * Settings screen that binds its option rows to OptionClickListener instances, each given an
 * index, and starts loading a native, an interstitial and a rewarded ad as soon as it is created.
 * Whenever interstitialAd is non-null it sits in front of two paths, the back key and
 * openActivity; both show the ad and hand the follow-up step to an ad callback. Ad callbacks
 * return to normal back handling through the static back helpers, which reach super.onBackPressed
 * via a private method. Unsubscribing picks a server address from the first digits of the stored
 * mobile number and posts the stored mask through Volley.
 */
package com.dalnotor.hotseat.ui;

import app.callbacks.RewardShowCallback;

import app.callbacks.RewardCallback;

import com.android.volley.RequestQueue;

import retry.TimeoutRetryPolicy;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnotor.hotseat.R;

import app.callbacks.AdDismissRedirect;
import app.callbacks.AdLoadCallback;
import app.callbacks.EmptyAdListener;
import app.callbacks.NativeAdLoadedListener;
import app.callbacks.OptionClickListener;
import app.callbacks.RewardedAdLoader;
import app.callbacks.ServerRequest;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

import com.android.volley.toolbox.Volley;

import app.callbacks.FullScreenAdCallback;

import prefs.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings extends AppCompatActivity {

    public TextView shareView;
    public TextView privacyView;
    public TextView rateView;
    public TextView termsView;
    public TextView rulesView;
    public TextView profileView;
    public TextView unsubscribeView;
    public TextView versionView;
    public TextView backView;
    /**
     * Read only when non-null: onBackPressed and openActivity show it before their own step, and
     * onDestroy drops it.
     */
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;

    // Let ad callbacks fall back to the default back behaviour.
    public static void backAfterInterstitial(Settings settings) {
        settings.superOnBackPressed();
    }

    /**
     * Same route as backAfterInterstitial, for the rewarded ad's callbacks. Both skip this class's
     * onBackPressed override, so the back step does not show the interstitial a second time.
     */
    public static void backAfterReward(Settings settings) {
        settings.superOnBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));

        // Views
        shareView = findViewById(R.id.optionOne);
        // Layout ids don't follow the field order: privacyView is optionThree and rateView is
        // optionTwo.
        privacyView = findViewById(R.id.optionThree);
        rateView = findViewById(R.id.optionTwo);
        termsView = findViewById(R.id.optionFour);
        rulesView = findViewById(R.id.optionFive);
        profileView = findViewById(R.id.optionSix);
        unsubscribeView = findViewById(R.id.unsubscribe);
        versionView = findViewById(R.id.textVersion);
        // backView is bound to R.id.optionEight.
        backView = findViewById(R.id.optionEight);

        AdLoader.Builder nativeAdsBuilder = new AdLoader.Builder(this, getString(R.string.ADMOB_HOTSEAT_NATIVE));
        nativeAdsBuilder.forNativeAd(new NativeAdLoadedListener(this));

        AdLoader adLoader = nativeAdsBuilder.withAdListener(new EmptyAdListener(6)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        // All three ad loads finish asynchronously, so interstitialAd and rewardedAd can still be
        // null when the user first presses back or taps an option.
        adLoader.loadAd(new AdRequest.Builder().build());

        AdRequest adRequestInt = new AdRequest.Builder().build();

        InterstitialAd.load(getApplicationContext(), getString(R.string.ADMOB_HOTSEAT_INTERSTITIAL), adRequestInt, new AdLoadCallback(this, 4));

        AdRequest adRequestReward = new AdRequest.Builder().build();

        RewardedAd.load(getApplicationContext(), getString(R.string.ADMOB_HOTSEAT_REWARDED), adRequestReward, new RewardedAdLoader(this, 1));

        // The index picks the action in OptionClickListener.
        shareView.setOnClickListener(new OptionClickListener(this, 0));

        rateView.setOnClickListener(new OptionClickListener(this, 1));

        privacyView.setOnClickListener(new OptionClickListener(this, 2));

        termsView.setOnClickListener(new OptionClickListener(this, 3));

        rulesView.setOnClickListener(new OptionClickListener(this, 4));

        unsubscribeView.setOnClickListener(new OptionClickListener(this, 5));

        profileView.setOnClickListener(new OptionClickListener(this, 6));

        versionView.setText(getVersionName());

        // The back row uses index 7, the same number FullScreenAdCallback gets in onBackPressed.
        backView.setOnClickListener(new OptionClickListener(this, 7));

    }

    @Override
    public void onBackPressed() {
        // With an interstitial held, back shows the ad and leaves the rest to FullScreenAdCallback
        // instead of closing the screen now. Without one, back acts as usual.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 7));

        } else {
            super.onBackPressed();

        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        super.onDestroy();
    }

    public String getVersionName() {
        try {
            // Looks up this app's own package, so NameNotFoundException is not expected. If it
            // does happen, it is rethrown unchecked and ends onCreate with a crash.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            String version = pInfo.versionName;

            return ("Version: " + version);

        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);

        }
    }

    /**
     * Opens activityClass. With an interstitial held, the ad is shown first and AdDismissRedirect
     * receives the target class. Otherwise the activity starts at once.
     */
    public void openActivity(Class activityClass) {
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd.setFullScreenContentCallback(new AdDismissRedirect(this, activityClass));

        } else {
            startActivity(new Intent(getApplicationContext(), activityClass));

        }
    }

    public void checkCarrierAndUnsubscribe() {
        // Expects a stored number of at least three characters; substring(0, 3) throws otherwise.
        String number = PreferenceStore.getMobileNumber(this);
        String substring = number.substring(0, 3);
        String trim = substring.trim();
        String requestUrl;

        // Only the first three characters decide the server. 0712345678 gives 071 and the SL
        // address, and 0752345678 gives 075 and the IDEA address. A leading space, as in " 0712",
        // trims to 07 and lands in the toast branch.
        if (trim.contains("071") || trim.contains("070")) {
            requestUrl = getString(R.string.SL_UNSUBSCRIBE);
            sendUnsubscribeRequest(requestUrl);

        } else if (trim.contains("077") || trim.contains("076") || trim.contains("074") || trim.contains("078") || trim.contains("075") || trim.contains("072")) {
            requestUrl = getString(R.string.IDEA_UNSUBSCRIBE);
            sendUnsubscribeRequest(requestUrl);

        } else {
            Toast.makeText(this, "Mobile number not recognize.", Toast.LENGTH_SHORT).show();
            Log.e("Error in Unsubscribe : ", "Mobile number not recognize");

        }
    }

    public void sendUnsubscribeRequest(String url) {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            JSONObject jsonBodyObj = new JSONObject();
            // The body carries the stored mask under the key id, with an empty string when no mask
            // is saved.
            jsonBodyObj.put("id", PreferenceStore.getPreferences(getApplicationContext()).getString("mask", ""));
            final String requestBody = jsonBodyObj.toString();
            // Success and error both go to callbacks built with this activity and the code 16; the
            // trailing 14 is passed on to ServerRequest as is.
            ServerRequest stringRequest = new ServerRequest(url, new RewardShowCallback(this, 16), new RewardCallback(this, 16), requestBody, 14);
            stringRequest.retryPolicy = new TimeoutRetryPolicy(5000);
            requestQueue.add(stringRequest);

        } catch (JSONException e) {
            Log.e("Unsubscribe : ", Objects.requireNonNull(e.getMessage()));
            // Re-enables the unsubscribe option, because no request was sent when building the
            // body failed.
            unsubscribeView.setEnabled(true);

        }
    }

    /**
     * Lets the static back helpers reach super.onBackPressed, which a static method can't call
     * directly; the call bypasses this class's override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
