/*
 * Handles the registration reply for a mobile number on the Intro screen. The reply is parsed as
 * JSON, and only statusCode S1000 stores referenceNo on Intro and moves the pager to page 1.
 * Otherwise statusDetail, or the parse error, is toasted and the pager stays where it is.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dalnotor.hotseat.ui.Intro;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the phone number's registration: the reference number is kept to send back with the
 * OTP, and the pager moves to the OTP page.
 */
public final class PhoneResponseListener implements Response.Listener<String> {
    public final Intro intro;
    public final String mobile;

    public PhoneResponseListener(Intro intro, String mobile) {
        this.intro = intro;
        this.mobile = mobile;
    }

    @Override
    public final void onResponse(String response) {
        // Hidden before parsing, so the mobile panel stays hidden on failure as well as on
        // success.
        intro.mobilePanel.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("statusCode").equals("S1000")) {
                intro.referenceNumber = jsonObject.getString("referenceNo");
                intro.pager.setCurrentItem(1);
            } else {
                Toast.makeText(intro, jsonObject.getString("statusDetail"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Toast.makeText(intro, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
