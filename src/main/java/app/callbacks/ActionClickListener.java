/*
 * Handles clicks for three screens, and the type fixed at construction picks which one. Type 0
 * checks the name and city fields on the intro pager, then posts them with the stored mobile and
 * mask values through Volley. Type 1 hands off to MainActivity.exitApp. Any other type shows the
 * Play screen's loaded interstitial, or, when none is loaded, swaps two Lottie views and loads a
 * new ad. Each case casts owner, view and callback to its own types, so mismatched constructor
 * arguments throw ClassCastException on click.
 */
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

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 and 1 have their own cases, and every other value takes the
     * default branch.
     */
    public final int type;
    /**
     * Cast per type: IntroPagerAdapter, TextView, TextView for 0; MainActivity, AdView, Dialog for
     * 1; PlayPagerAdapter and two LottieAnimationViews otherwise.
     */
    public final Object owner;
    public final View view;
    public final KeyEvent.Callback callback;

    public ActionClickListener(Object owner, View view, KeyEvent.Callback callback, int type) {
        this.type = type;
        this.owner = owner;
        this.view = view;
        this.callback = callback;
    }

    public final void onClick(View clicked) {
        switch (this.type) {
            case 0:
                IntroPagerAdapter introPagerAdapter = (IntroPagerAdapter) owner;
                // If either field is empty, a toast appears and nothing is sent. Whitespace-only
                // text counts as filled because only isEmpty is checked.
                if (((TextView) view).getText().toString().isEmpty() || ((TextView) callback).getText().toString().isEmpty()) {
                    Toast.makeText(introPagerAdapter.intro, "Enter Name and City", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intro intro = introPagerAdapter.intro;
                String mobile = PreferenceStore.getMobileNumber(intro.getApplicationContext());
                // mask falls back to an empty string when it was never stored, and is sent anyway.
                String mask = PreferenceStore.getPreferences(intro.getApplicationContext()).getString("mask", "");
                String name = ((TextView) view).getText().toString();
                String city = ((TextView) callback).getText().toString();
                try {
                    // Each click creates a new request queue; none is shared between clicks.
                    RequestQueue requestQueue = Volley.newRequestQueue(intro);
                    JSONObject jsonBody = new JSONObject();
                    jsonBody.put("mobile", mobile);
                    jsonBody.put("mask", mask);
                    jsonBody.put("name", name);
                    jsonBody.put("city", city);
                    ServerRequest serverRequest = new ServerRequest(intro.getString(R.string.firebase_analytics_collection_enabled), new IntroNameSubmitHandler(intro), new IntroToastHandler(intro, 0), jsonBody.toString(), 3);
                    // The TimeoutRetryPolicy built with 10000 is assigned before the request is
                    // queued, so it applies to this request.
                    serverRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                    requestQueue.add(serverRequest);
                    return;
                } catch (JSONException e) {
                    Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
                    return;
                }
            case 1:
                MainActivity.exitApp((MainActivity) owner, (AdView) view, (Dialog) callback);
                return;
            default:
                PlayPagerAdapter playPagerAdapter = (PlayPagerAdapter) owner;
                Play play = playPagerAdapter.host;
                InterstitialAd interstitialAd = play.interstitialAd;
                LottieAnimationView hiddenView = (LottieAnimationView) view;
                LottieAnimationView revealView = (LottieAnimationView) callback;
                // A loaded ad is shown first, and the view swap is left to PlayAdCallback, which
                // gets both views. The callback is set on the same ad right after show.
                if (interstitialAd != null) {
                    interstitialAd.show(play);
                    play.interstitialAd.setFullScreenContentCallback(new PlayAdCallback(playPagerAdapter, hiddenView, revealView));
                    return;
                }
                // With no ad, the hidden view disappears at once and the reveal animation plays
                // without repeating. PlayAnimatorListener type 2 is attached, and
                // loadInterstitialAd requests an ad for a later click.
                hiddenView.setVisibility(View.INVISIBLE);
                revealView.setRepeatCount(0);
                revealView.setVisibility(View.VISIBLE);
                revealView.addAnimatorListener(new PlayAnimatorListener(playPagerAdapter, 2));
                play.loadInterstitialAd();
                return;
        }
    }
}
