/*
 * Dispatches full-screen ad events to the screen that showed the ad, with an integer type that
 * picks both the action and what target must be. Types 0, 3, 4 and 5 expect a loader
 * (AppOpenAdLoader or InterstitialAdLoader), and types 1, 2, 6 and 7 expect the activity itself.
 * Any other type expects an AppOpenAdCallback. Apart from type 0 and the default, a failure to
 * show leads to the same step as a dismissal, so the user moves on either way. Type 3 calls the
 * dismissal path directly on failure.
 */
package app.callbacks;

import com.android.volley.RequestQueue;

import retry.TimeoutRetryPolicy;

import android.content.Intent;
import android.util.Log;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ads.Splash_Int_Ads;
import com.dalnotor.hotseat.ui.Edit_Bank;
import com.dalnotor.hotseat.ui.Intro;
import com.dalnotor.hotseat.ui.MainActivity;
import com.dalnotor.hotseat.ui.Play;
import com.dalnotor.hotseat.ui.Profile;
import com.dalnotor.hotseat.ui.Settings;
import com.dalnotor.hotseat.ui.Splash;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.android.volley.toolbox.Volley;

import prefs.PreferenceStore;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    /**
     * Kept as Object so one class can serve several ad owners; each switch casts it by type, so a
     * mismatched type and target throws ClassCastException when the event fires.
     */
    public final Object target;
    public final int type;

    public FullScreenAdCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Types 3 to 5 clear the interstitial held by the loader's Play host as soon as it is on
        // screen; other types use the base behaviour.
        switch (type) {
            case 3:
                ((InterstitialAdLoader) target).owner.host.interstitialAd = null;
                return;
            case 4:
                ((InterstitialAdLoader) target).owner.host.interstitialAd = null;
                return;
            case 5:
                ((InterstitialAdLoader) target).owner.host.interstitialAd = null;
                return;
            default:
                super.onAdShowedFullScreenContent();
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (type) {
            // When the app open ad cannot be shown, the screen loads an interstitial instead of
            // opening the main activity as a dismissal does.
            case 0:
                Splash_Int_Ads.loadInterstitialAd(((AppOpenAdLoader) target).splashAds);
                return;
            case 1:
                Intro intro = (Intro) target;
                intro.startActivity(new Intent(intro, Splash.class));
                intro.finish();
                return;
            case 2:
                Play play = (Play) target;
                play.startActivity(new Intent(play, MainActivity.class));
                play.finish();
                return;
            case 3:
                // Failure to show is handled exactly like a dismissal, so the bank details are
                // still sent and the win still submitted.
                onAdDismissedFullScreenContent();
                return;
            case 4:
                Play restartPlay = ((InterstitialAdLoader) target).owner.host;

                // Marks a new game and returns the pager to its first page, so the user stays in
                // Play.
                restartPlay.newGame = true;
                restartPlay.pager.setCurrentItem(0);
                return;
            case 5:
                InterstitialAdLoader loader = (InterstitialAdLoader) target;
                loader.owner.host.startActivity(new Intent(loader.owner.host, MainActivity.class));
                loader.owner.host.finish();
                return;
            case 6:
                Profile profile = (Profile) target;
                profile.startActivity(new Intent(profile, Edit_Bank.class));
                profile.finish();
                return;
            case 7:
                Settings.backAfterInterstitial((Settings) target);
                return;
            // Any other type falls back to loading an interstitial for the AppOpenAdCallback's
            // Splash.
            default:
                Splash.loadInterstitialAd(((AppOpenAdCallback) target).splash);
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (type) {
            case 0:
                // After the app open ad closes, Splash_Int_Ads moves on to the main activity.
                Splash_Int_Ads.openMainActivity(((AppOpenAdLoader) target).splashAds);
                return;
            case 1:
                Intro intro = (Intro) target;
                intro.startActivity(new Intent(intro, Splash.class));
                intro.finish();
                return;
            case 2:
                Play play = (Play) target;
                play.startActivity(new Intent(play, MainActivity.class));
                play.finish();
                return;
            case 3:
                InterstitialAdLoader interstitialAdLoader = (InterstitialAdLoader) target;
                // The four bank fields are read from the host's inputs as they stand, and empty
                // fields are sent as empty strings.
                String name = interstitialAdLoader.owner.host.accountNameInput.getText().toString();
                String acc = interstitialAdLoader.owner.host.accountNumberInput.getText().toString();
                String bank = interstitialAdLoader.owner.host.bankNameInput.getText().toString();
                String branch = interstitialAdLoader.owner.host.branchInput.getText().toString();
                try {
                    // Builds a JSON body keyed mobile, name, acc, bank and branch, with the mobile
                    // number taken from PreferenceStore. It is queued for the URL in the
                    // SAVE_WINNER_BANK string resource.
                    final RequestQueue queue = Volley.newRequestQueue(interstitialAdLoader.owner.host);

                    JSONObject jsonBody = new JSONObject();
                    jsonBody.put("mobile", PreferenceStore.getMobileNumber(interstitialAdLoader.owner.host.getApplicationContext()));
                    jsonBody.put("name", name);
                    jsonBody.put("acc", acc);
                    jsonBody.put("bank", bank);
                    jsonBody.put("branch", branch);
                    final String requestBody = jsonBody.toString();

                    final String url = interstitialAdLoader.owner.host.getString(R.string.SAVE_WINNER_BANK);

                    // Responses go to PlayResponseCallback type 0 and errors to
                    // PlayErrorToastListener type 1, both bound to the host Play.
                    PlayResponseCallback successListener = new PlayResponseCallback(interstitialAdLoader.owner.host, 0);
                    PlayErrorToastListener errorListener = new PlayErrorToastListener(interstitialAdLoader.owner.host, 1);
                    ServerRequest stringRequest = new ServerRequest(url, successListener, errorListener, requestBody, 8);

                    // Volley runs the queued request asynchronously, so the win submission below
                    // goes ahead without waiting for the reply.
                    stringRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                    queue.add(stringRequest);
                } catch (JSONException e) {
                    // Only a JSON error is caught. It is logged under the tag "Error : " and the
                    // win is still submitted afterwards; requireNonNull throws if the exception
                    // has no message.
                    String errorTag = "Error : ";
                    String errorText = e.getMessage();
                    Objects.requireNonNull(errorText);
                    Log.e(errorTag, errorText);
                }
                // The amount follows the stage: stage 1 submits "1000", stage 2 "10000" and stage
                // 3 "100000". Any other stage submits nothing.
                if (interstitialAdLoader.owner.host.stageNumber == 1) {
                    Play.submitWin(interstitialAdLoader.owner.host, "1000");
                } else if (interstitialAdLoader.owner.host.stageNumber == 2) {
                    Play.submitWin(interstitialAdLoader.owner.host, "10000");
                } else if (interstitialAdLoader.owner.host.stageNumber == 3) {
                    Play.submitWin(interstitialAdLoader.owner.host, "100000");
                }
                return;
            case 4:
                Play restartPlay = ((InterstitialAdLoader) target).owner.host;

                restartPlay.newGame = true;
                restartPlay.pager.setCurrentItem(0);
                return;
            case 5:
                InterstitialAdLoader loader = (InterstitialAdLoader) target;
                loader.owner.host.startActivity(new Intent(loader.owner.host, MainActivity.class));
                loader.owner.host.finish();
                return;
            case 6:
                Profile profile = (Profile) target;
                profile.startActivity(new Intent(profile, Edit_Bank.class));
                profile.finish();
                return;
            case 7:
                // Type 7 completes the back press deferred for the ad. The failure path does the
                // same.
                Settings.backAfterInterstitial((Settings) target);
                return;
            default:
                // Any other type hands the AppOpenAdCallback's Splash on to its next screen.
                Splash.routeToNextScreen(((AppOpenAdCallback) target).splash);
        }
    }
}
