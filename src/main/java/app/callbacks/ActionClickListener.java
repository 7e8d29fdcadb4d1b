package app.callbacks;

import retry.TimeoutRetryPolicy;
import com.android.volley.RequestQueue;
import android.app.Dialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import prefs.PreferenceStore;
import com.android.volley.toolbox.Volley;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.Intro;
import com.dalnotor.hotseat.ui.MainActivity;
import com.dalnotor.hotseat.ui.Play;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * type decides what owner, view and callback must be: 0 needs an IntroPagerAdapter with name and
 * city TextViews, 1 a MainActivity with an AdView and a Dialog, and any other type a
 * PlayPagerAdapter with two Lottie views. Wrong types throw on cast.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final View view;
    public final KeyEvent.Callback callback;

    public ActionClickListener(Object object, View view2, KeyEvent.Callback callback2, int i) {
        this.type = i;
        this.owner = object;
        this.view = view2;
        this.callback = callback2;
    }

    public final void onClick(View view2) {
        KeyEvent.Callback callback2 = this.callback;
        View view3 = this.view;
        Object obj = this.owner;
        switch (this.type) {
            case 0:
                IntroPagerAdapter introPagerAdapter = (IntroPagerAdapter) obj;
                if (((TextView) view3).getText().toString().isEmpty() || ((TextView) callback2).getText().toString().isEmpty()) {
                    Toast.makeText(introPagerAdapter.intro, "Enter Name and City", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intro intro = introPagerAdapter.intro;
                // Mobile and mask are read from preferences. mask defaults to an empty string when
                // it was never saved.
                String mobile = PreferenceStore.getMobileNumber(intro.getApplicationContext());
                String string = PreferenceStore.getPreferences(intro.getApplicationContext()).getString("mask", "");
                String obj2 = ((TextView) view3).getText().toString();
                String obj3 = ((TextView) callback2).getText().toString();
                try {
                    RequestQueue requestQueue = Volley.newRequestQueue(intro);
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("mobile", mobile);
                    jSONObject.put("mask", string);
                    jSONObject.put("name", obj2);
                    jSONObject.put("city", obj3);
                    ServerRequest serverRequest = new ServerRequest(intro.getString(R.string.firebase_analytics_collection_enabled), new IntroNameSubmitHandler(intro), new IntroToastHandler(intro, 0), jSONObject.toString(), 3);
                    serverRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                    requestQueue.add(serverRequest);
                    return;
                } catch (JSONException e) {
                    Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
                    return;
                }
            case 1:
                // Exit handling is left to MainActivity.exitApp, with the banner and the dialog
                // passed in.
                MainActivity.exitApp((MainActivity) obj, (AdView) view3, (Dialog) callback2);
                return;
            default:
                PlayPagerAdapter playPagerAdapter = (PlayPagerAdapter) obj;
                Play play = playPagerAdapter.host;
                InterstitialAd interstitialAd = play.interstitialAd;
                LottieAnimationView animationView = (LottieAnimationView) view3;
                LottieAnimationView animationView2 = (LottieAnimationView) callback2;
                // A loaded ad is shown, and the two animations are handed to PlayAdCallback
                // instead of being changed here.
                if (interstitialAd != null) {
                    interstitialAd.show(play);
                    play.interstitialAd.setFullScreenContentCallback(new PlayAdCallback(playPagerAdapter, animationView, animationView2));
                    return;
                }
                // Without a loaded ad, the first animation is hidden and the second plays a single
                // time. A new interstitial load then starts, so a later click can show one.
                animationView.setVisibility(View.INVISIBLE);
                animationView.setVisibility(View.INVISIBLE);
                animationView2.setRepeatCount(0);
                animationView2.setVisibility(View.VISIBLE);
                animationView2.addAnimatorListener(new PlayAnimatorListener(playPagerAdapter, 2));
                play.loadInterstitialAd();
                return;
        }
    }
}
