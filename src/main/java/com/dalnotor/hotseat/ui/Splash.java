/*
 * First screen: fades in the logo and, only when a mobile or Wi-Fi network reports connected,
 * attaches SplashAnimationListener to the fade-in. The static steps take the Splash instance.
 * initAds starts Firebase Analytics, Audience Network and the Google Mobile Ads SDK.
 * checkCarrierAndRequestToken posts the stored mask to one of two token addresses chosen from the
 * number's first three digits, or loads the app-open ad when neither prefix set matches.
 * routeToNextScreen leaves for MainActivity or Intro. The app-open and Audience Network
 * interstitial ads are kept in fields so onDestroy can release them.
 */
package com.dalnotor.hotseat.ui;

import app.callbacks.RewardShowCallback;

import com.android.volley.RequestQueue;

import retry.TimeoutRetryPolicy;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import app.callbacks.RequestErrorListener;

import com.dalnotor.hotseat.R;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.android.volley.toolbox.Volley;

import prefs.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks.InterstitialListener;

import app.callbacks.AppOpenAdCallback;
import app.callbacks.InitializationChecker;
import app.callbacks.ServerRequest;
import app.callbacks.SplashAnimationListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AppOpenAd appOpenAd;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.statusbar_color_dark));

        ImageView logo = findViewById(R.id.logo);

        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        fadeIn.setDuration(1000);
        logo.setAnimation(fadeIn);

        ConnectivityManager connectivityManager = ((ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE));

        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Mobile network info can be absent, e.g. on Wi-Fi-only devices. The state is then null
        // and only the Wi-Fi check can pass.
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();

        if (mobile == NetworkInfo.State.CONNECTED || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            // The listener is attached only here. Without a connection the animation still plays
            // with no listener, and only the toast appears.
            fadeIn.setAnimationListener(new SplashAnimationListener(this));

        } else {
            Toast.makeText(this, "No Internet Connection. Please Try Again Later.", Toast.LENGTH_LONG).show();

        }
    }

    public static void initAds(Splash splash) {
        // The returned instance isn't kept; the call only makes sure analytics is set up.
        FirebaseAnalytics.getInstance(splash);
        AudienceNetworkAds.initialize(splash);
        MobileAds.initialize(splash, new InitializationChecker(splash));
    }

    public static void checkCarrierAndRequestToken(Splash splash) {
        String number = PreferenceStore.getMobileNumber(splash.getApplicationContext());
        String substring = number.substring(0, 3);
        String trim = substring.trim();

        // E.g. 0701234567 gives 070 and the SL token address, and 0781234567 gives 078 and the
        // IDEA one. Any other start skips the token request, and a number shorter than three
        // characters makes substring throw.
        if (trim.contains("071") || trim.contains("070")) {

            try {
                RequestQueue requestQueue = Volley.newRequestQueue(splash);
                JSONObject jsonBodyObj = new JSONObject();
                // The body sends the stored mask under the key mask, or an empty string if none is
                // saved.
                jsonBodyObj.put("mask", PreferenceStore.getPreferences(splash.getApplicationContext()).getString("mask", ""));
                final String requestBody = jsonBodyObj.toString();
                String url = splash.getString(R.string.SL_TOKEN);
                // Both branches use RewardShowCallback with code 17 for responses. They differ in
                // the RequestErrorListener code and the trailing ServerRequest argument: 20 and 15
                // here, 21 and 17 below.
                ServerRequest stringRequest = new ServerRequest(url, new RewardShowCallback(splash, 17), new RequestErrorListener(20), requestBody, 15);
                stringRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                requestQueue.add(stringRequest);

            } catch (JSONException e) {
                // On a JSON failure only a log line is written; no request is sent and
                // loadAppOpenAd is not called here.
                Log.e("Splash : ", Objects.requireNonNull(e.getMessage()));

            }
        } else if (trim.contains("077") || trim.contains("076") || trim.contains("074") || trim.contains("078") || trim.contains("075") || trim.contains("072")) {

            try {
                RequestQueue requestQueue = Volley.newRequestQueue(splash);
                JSONObject jsonBodyObj = new JSONObject();
                jsonBodyObj.put("mask", PreferenceStore.getPreferences(splash.getApplicationContext()).getString("mask", ""));
                final String requestBody = jsonBodyObj.toString();
                String url = splash.getString(R.string.IDEA_TOKEN);
                ServerRequest stringRequest = new ServerRequest(url, new RewardShowCallback(splash, 17), new RequestErrorListener(21), requestBody, 17);
                stringRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                requestQueue.add(stringRequest);

            } catch (JSONException e) {
                Log.e("Splash : ", Objects.requireNonNull(e.getMessage()));
            }

        } else {
            // Numbers matching neither prefix set go straight to the app-open ad.
            splash.loadAppOpenAd();

        }
    }

    public void loadAppOpenAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AppOpenAd.load(getApplicationContext(), getString(R.string.ADMOB_RISE_APP_OPEN), adRequest, new AppOpenAdCallback(this));

    }

    public static void loadInterstitialAd(Splash splash) {
        InterstitialAd ad = new InterstitialAd(splash.getApplicationContext(), splash.getString(R.string.FACEBOOK_INTERSTITIAL));
        // Stored before loading, so onDestroy can destroy the ad even if the load has not
        // finished.
        splash.interstitialAd = ad;

        InterstitialListener interstitialAdListener = new InterstitialListener(splash, 1);

        ad.loadAd(ad.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    @Override
    public void onDestroy() {
        if (appOpenAd != null) {
            appOpenAd = null;
        }
        if (interstitialAd != null) {
            // The Audience Network ad gets an explicit destroy; the app-open ad reference is only
            // cleared.
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    public static void routeToNextScreen(Splash splash) {
        // A missing active key reads as an empty string, so it routes to Intro like any value
        // other than 1.
        String active = PreferenceStore.getPreferences(splash.getApplicationContext()).getString("active", "");

        if (active.equals("1")) {
            splash.startActivity(new Intent(splash.getApplicationContext(), MainActivity.class));
            // finish removes the splash from the back stack, so back from the next screen doesn't
            // return here.
            splash.finish();

        } else {
            splash.startActivity(new Intent(splash.getApplicationContext(), Intro.class));
            splash.finish();

        }
    }

}
