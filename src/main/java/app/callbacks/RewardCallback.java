/*
 * Serves three callback roles, picked by which interface method the caller invokes rather than by
 * type alone. onUserEarnedReward treats owner as a PlayPagerAdapter, onResponse treats it as a
 * Profile, and onErrorResponse treats it as any Context. Because owner is a plain Object, each
 * method casts it, and a caller must pair each role with an owner of the matching class.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalnotor.hotseat.ui.Play;
import com.dalnotor.hotseat.ui.Profile;
import com.dalnotor.hotseat.ui.Settings;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 14 Play's level_up_page reward, 15 Profile's amount reply, 16 Settings' unsubscribe error, 18
 * Fetch_User_Data's error and 19 Edit_Bank's save error.
 */
public final class RewardCallback implements Response.Listener<String>, Response.ErrorListener, OnUserEarnedRewardListener {
    public final Object owner;
    public final int type;

    public RewardCallback(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Same as the no-ad branch: a new game from page 0.
        Play play = ((PlayPagerAdapter) owner).host;
        play.newGame = true;
        play.pager.setCurrentItem(0);
    }

    @Override
    public final void onResponse(String response) {
        // Only Profile's amount reply reaches here; the amount is shown exactly as the server sent
        // it, and a missing key or bad JSON ends in the short toast below.
        Profile profile = (Profile) owner;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("statusCode").equals("S1000")) {
                profile.amountTextView.setText(jsonObject.getString("amount"));
            } else {
                Toast.makeText(profile, jsonObject.getString("statusDetail"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Toast.makeText(profile, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText((Context) owner, error.toString(), Toast.LENGTH_LONG).show();
        // Only type 16 comes from Settings, so only then is the unsubscribe view re-enabled after
        // OptionClickListener disabled it; other owners just get the toast.
        if (type == 16) {
            ((Settings) owner).unsubscribeView.setEnabled(true);
        }
    }
}
