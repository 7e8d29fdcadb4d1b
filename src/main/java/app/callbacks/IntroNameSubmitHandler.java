/*
 * Reads the server's JSON reply to the Intro name and city submission, and either continues to the
 * ad and Splash or reports the problem with a toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalnotor.hotseat.ui.Intro;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response;

// Handles the response to the name and city submission in Intro
public final class IntroNameSubmitHandler implements Response.Listener<String>, Response.ErrorListener {

    public final Intro intro;

    public IntroNameSubmitHandler(Intro intro) {
        this.intro = intro;
    }

    @Override
    public void onErrorResponse(@NonNull VolleyError error) {
        // Network or HTTP failures show the Volley error text and leave the OTP panel as it is.
        String errorMsg = error.toString();
        Toast.makeText(intro, errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // Both keys are required, so a reply missing either one is handled by the catch block.
            String statusCode = jsonResponse.getString("statusCode");
            String statusDetail = jsonResponse.getString("statusDetail");
            if (statusCode.equals("S1000")) {
                // Only status S1000 advances, through Intro's ad-then-Splash step.
                Intro.showAdThenSplash(intro);
            } else if (statusCode.equals("E1002")) {
                // E1002 keeps the OTP panel visible so the user can fill in the missing fields.
                Toast.makeText(intro, "Enter Name and City", Toast.LENGTH_SHORT).show();
            } else {
                // Any other status hides the OTP panel and shows the server's own detail text.
                intro.otpPanel.setVisibility(View.GONE);
                Toast.makeText(intro, statusDetail, Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            intro.otpPanel.setVisibility(View.GONE);
            Toast.makeText(intro, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
