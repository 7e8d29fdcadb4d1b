/*
 * Parses Profile's score reply as JSON and copies name, email, mobile, city, accNo and ifsc into
 * Profile's text views when statusCode is S1000. Otherwise statusDetail is toasted, or the parse
 * error if the reply is not valid JSON.
 */
package app.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.dalnotor.hotseat.ui.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 13: Profile's score reply fills the profile's views.
 */
public final class ResponseCallback implements Response.Listener<String> {
    public final Profile profile;
    public final int type;

    public ResponseCallback(Profile profile, int type) {
        this.profile = profile;
        this.type = type;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when a key is absent, so a success reply lacking one
            // of the six fields stops partway, keeps the views already set and toasts the
            // exception message.
            if (jsonObject.getString("statusCode").equals("S1000")) {
                profile.profileNameTextView.setText(jsonObject.getString("name"));
                profile.emailTextView.setText(jsonObject.getString("email"));
                profile.contactTextView.setText(jsonObject.getString("mobile"));
                profile.cityTextView.setText(jsonObject.getString("city"));
                profile.accountTextView.setText(jsonObject.getString("accNo"));
                profile.ifscCodeTextView.setText(jsonObject.getString("ifsc"));
            } else {
                Toast.makeText(profile, jsonObject.getString("statusDetail"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Toast.makeText(profile, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
