/*
 * Shares a single owner and type across three roles: rewarded-ad reward, Volley error and Volley
 * reply. onUserEarnedReward switches on type to choose where the user goes after the ad, and
 * onErrorResponse toasts the error on the owner context. onResponse handles Splash's update-check
 * reply and always ends by calling Splash.checkCarrierAndRequestToken, so the update check
 * completes, whatever its outcome, before the token request begins.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalnotor.hotseat.ui.MainActivity;
import com.dalnotor.hotseat.ui.Play;
import com.dalnotor.hotseat.ui.Settings;
import com.dalnotor.hotseat.ui.Splash;
import com.dalnotor.hotseat.util.AppUpdate;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceStore;

/**
 * 15 Play's beat-previous-score reward, 16 Profile's amount error, 17 Splash's update-check reply,
 * 18 AppUpdate's reward and 19 Settings' reward.
 */
public final class RewardDismissCallback implements Response.Listener<String>, Response.ErrorListener, OnUserEarnedRewardListener {
    public final Object owner;
    public final int type;

    public RewardDismissCallback(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Any type other than 15 and 18 falls to the Settings branch, so the owner must be a
        // Settings for type 19.
        switch (type) {
            case 15:
                // Same as the button's no-ad branch: back to MainActivity.
                Play play = ((PlayPagerAdapter) owner).host;
                play.startActivity(new Intent(play, MainActivity.class));
                // finish takes Play off the back stack, so back from MainActivity does not return
                // to the ended game.
                play.finish();
                return;
            case 18:
                AppUpdate.backAfterReward((AppUpdate) owner);
                return;
            default:
                Settings.backAfterReward((Settings) owner);
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText((Context) owner, error.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onResponse(String response) {
        // The update check: currentVersion is stored on success; any reply goes on to the token.
        Splash splash = (Splash) owner;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("statusCode").equals("S1000")) {
                // Written to the application context's preferences so later screens can read
                // currentVersion; apply saves asynchronously without blocking this callback.
                PreferenceStore.getPreferences(splash.getApplicationContext()).edit().putString("currentVersion", jsonObject.getString("currentVersion")).apply();
            } else {
                Log.e("Splash : ", jsonObject.getString("statusDetail"));
            }
        } catch (JSONException e) {
            Log.e("Splash : ", String.valueOf(e.getMessage()));
        }
        Splash.checkCarrierAndRequestToken(splash);
    }
}
