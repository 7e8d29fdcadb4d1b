/*
 * Handles rewarded-ad rewards, Volley errors and Volley replies for several screens, with type
 * picking both the owner's class and the action. onResponse first reduces any reply to statusCode
 * and statusDetail, then switches on type. Type 16 ends an unsubscribe and 17 stores
 * chargingStatus from the token reply before loading Splash's app-open ad. Type 18 routes
 * Fetch_User_Data to Splash_Int_Ads or Intro, and anything else toasts Edit_Bank's save result.
 * Both 17 and 18 write chargingStatus through the private helper.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalnotor.hotseat.ads.Splash_Int_Ads;
import com.dalnotor.hotseat.ui.Edit_Bank;
import com.dalnotor.hotseat.ui.Intro;
import com.dalnotor.hotseat.ui.Settings;
import com.dalnotor.hotseat.ui.Splash;
import com.dalnotor.hotseat.util.Fetch_User_Data;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceStore;

/**
 * 14 Play's page_advanced reward, 15 Profile's score error, 16 Settings' unsubscribe reply, 17
 * Splash's token reply, 18 Fetch_User_Data's DB-check reply and 19 Edit_Bank's save reply.
 */
public final class RewardShowCallback implements Response.Listener<String>, Response.ErrorListener, OnUserEarnedRewardListener {
    public final Object owner;
    public final int type;

    public RewardShowCallback(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Same as the no-ad branch: the winner's bank details page.
        ((PlayPagerAdapter) owner).host.pager.setCurrentItem(7);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText((Context) owner, error.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onResponse(String response) {
        Context context = (Context) owner;
        // Stays null, with statusCode left empty, when parsing fails, so success is false and the
        // exception message becomes statusDetail for the toasts.
        JSONObject jsonObject = null;
        String statusCode = "";
        String statusDetail;
        try {
            jsonObject = new JSONObject(response);
            statusCode = jsonObject.getString("statusCode");
            // statusDetail is read after statusCode, so a reply lacking statusDetail still keeps
            // its statusCode while its detail becomes the exception text.
            statusDetail = jsonObject.getString("statusDetail");
        } catch (JSONException e) {
            statusDetail = e.getMessage();
        }
        boolean success = statusCode.equals("S1000");
        switch (type) {
            case 16:
                Settings settings = (Settings) owner;
                Toast.makeText(settings, statusDetail, Toast.LENGTH_LONG).show();
                if (success) {
                    // Sets the active flag to "0" before restarting at Splash; NEW_TASK with
                    // CLEAR_TASK drops every activity of the current task, so back cannot return
                    // to Settings.
                    PreferenceStore.setActive(settings.getApplicationContext(), "0");
                    settings.startActivity(new Intent(settings, Splash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    settings.unsubscribeView.setEnabled(true);
                }
                return;
            case 17:
                // The app-open ad loads whatever the token reply was.
                if (jsonObject != null && jsonObject.has("chargingStatus")) {
                    storeChargingStatus(context, jsonObject);
                } else {
                    Log.e("Splash : ", String.valueOf(statusDetail));
                }
                ((Splash) owner).loadAppOpenAd();
                return;
            case 18:
                Fetch_User_Data fetchUserData = (Fetch_User_Data) owner;
                // success can be true only when parsing worked, so jsonObject is non-null here and
                // has cannot throw.
                if (success && jsonObject.has("chargingStatus")) {
                    storeChargingStatus(context, jsonObject);
                    fetchUserData.startActivity(new Intent(fetchUserData, Splash_Int_Ads.class));
                } else {
                    Toast.makeText(fetchUserData, statusDetail, Toast.LENGTH_LONG).show();
                    fetchUserData.startActivity(new Intent(fetchUserData, Intro.class));
                }
                // Runs on both paths, so Fetch_User_Data never stays beneath Splash_Int_Ads or
                // Intro.
                fetchUserData.finish();
                return;
            default:
                Toast.makeText(context, statusDetail, Toast.LENGTH_LONG).show();
                if (success) {
                    ((Edit_Bank) owner).finish();
                }
                return;
        }
    }

    private static void storeChargingStatus(Context context, JSONObject jsonObject) {
        // optString never throws, so the helper needs no try block; both callers have already
        // confirmed the key with has.
        PreferenceStore.getPreferences(context.getApplicationContext()).edit().putString("chargingStatus", jsonObject.optString("chargingStatus")).apply();
    }
}
