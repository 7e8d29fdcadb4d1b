/*
 * Dispatches a click by type to one of several owners: Edit_Bank, a Dialog, Profile or an
 * Activity. Type 4 builds a JSON body from the stored mobile number and Edit_Bank's four fields
 * and posts it as a ServerRequest. Its reply goes to RewardShowCallback and its error to
 * RewardCallback, both as type 19. Type 6 shows Profile's interstitial when one is loaded and
 * otherwise goes straight to Edit_Bank, 7 opens the store page and any other type restarts at
 * Fetch_User_Data.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.android.volley.toolbox.Volley;
import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.Edit_Bank;
import com.dalnotor.hotseat.ui.Profile;
import com.dalnotor.hotseat.util.Fetch_User_Data;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceStore;
import retry.TimeoutRetryPolicy;

/**
 * 4 Edit_Bank's save, 5 the exit dialog's "No", 6 Profile's image button, 7 AppUpdate's card and 8
 * Charging_Fail's card.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object owner;
    public final int type;

    public ScreenClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * Builds the store listing address from the running app's package name, so the link follows
     * whatever package the app is installed as; OptionClickListener shares and opens the same
     * address.
     */
    public static String storePage(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 4:
                Edit_Bank editBank = (Edit_Bank) owner;
                try {
                    JSONObject jsonBody = new JSONObject();
                    jsonBody.put("mobile", PreferenceStore.getMobileNumber(editBank.getApplicationContext()));
                    jsonBody.put("name", editBank.nameEditText.getText().toString());
                    jsonBody.put("email", editBank.emailEditText.getText().toString());
                    jsonBody.put("acc", editBank.accountEditText.getText().toString());
                    jsonBody.put("ifsc", editBank.ifscEditText.getText().toString());
                    // Type 19 makes both callbacks take their Edit_Bank paths:
                    // RewardShowCallback's default branch, which finishes Edit_Bank on S1000, and
                    // RewardCallback's plain toast.
                    ServerRequest request = new ServerRequest(editBank.getString(R.string.UPDATE_BANK_DETAILS), new RewardShowCallback(editBank, 19), new RewardCallback(editBank, 19), jsonBody.toString(), 19);
                    request.retryPolicy = new TimeoutRetryPolicy(10000);
                    Volley.newRequestQueue(editBank).add(request);
                } catch (JSONException e) {
                    Log.e("Error : ", String.valueOf(e.getMessage()));
                }
                return;
            case 5:
                ((Dialog) owner).dismiss();
                return;
            case 6:
                Profile profile = (Profile) owner;
                if (profile.interstitialAd != null) {
                    profile.interstitialAd.show(profile);
                    profile.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(profile, 6));
                } else {
                    // With no interstitial loaded the user goes straight to Edit_Bank, and Profile
                    // finishes so back does not return to it.
                    profile.startActivity(new Intent(profile, Edit_Bank.class));
                    profile.finish();
                }
                return;
            case 7:
                Activity update = (Activity) owner;
                update.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(update))));
                return;
            default:
                Activity chargingFail = (Activity) owner;
                chargingFail.startActivity(new Intent(chargingFail, Fetch_User_Data.class));
                // Finishing this screen keeps back from returning to it once Fetch_User_Data runs
                // again.
                chargingFail.finish();
                return;
        }
    }
}
