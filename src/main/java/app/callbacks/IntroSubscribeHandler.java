/*
 * Processes the subscription reply for Intro. On S1000 it stores the mobile number, subscriber id,
 * active flag "1", three lives and today's date as the daily charge date, then moves the pager
 * forward one page. Any other status moves the pager back one page with the server's detail shown.
 * The stored values are the ones InitializationChecker later reads to decide on the daily refill.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalnotor.hotseat.ui.Intro;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import prefs.PreferenceStore;

// Handles the subscription response in Intro
public final class IntroSubscribeHandler implements Response.Listener<String>, Response.ErrorListener {

    public final Intro intro;

    public IntroSubscribeHandler(Intro intro){
        this.intro = intro;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String statusCode = jsonResponse.getString("statusCode");
            String statusDetail = jsonResponse.getString("statusDetail");
            // All three keys are read before the status is checked, so a reply without
            // subscriberId goes to the catch block even when the status is not S1000.
            String subsId = jsonResponse.getString("subscriberId");

            if (statusCode.equals("S1000")) {
                intro.otpPanel.setVisibility(View.GONE);

                // The mobile number comes from Intro's field, set before the request was sent, not
                // from the reply.
                PreferenceStore.setMobileNumber(intro.getApplicationContext(), intro.mobileNumber);
                PreferenceStore.setSubscriberId(intro.getApplicationContext(), subsId);
                PreferenceStore.setActive(intro.getApplicationContext(), "1");
                PreferenceStore.setLimit(intro.getApplicationContext(), "3");
                // Stored as yyyy-MM-dd, the format InitializationChecker parses, so today counts
                // as a zero-day gap and no refill happens until tomorrow.
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                PreferenceStore.setDailyCharge(intro.getApplicationContext(), today);
                int currentPos = intro.pager.getCurrentItem();
                // Advancing only after the preferences are written means the next page sees the
                // user as active.
                intro.pager.setCurrentItem(currentPos + 1);
            } else {
                intro.otpPanel.setVisibility(View.GONE);
                Toast.makeText(intro, statusDetail, Toast.LENGTH_LONG).show();
                int currentPos = intro.pager.getCurrentItem();
                // Going back one page returns the user to the previous step; at page 0 the pager
                // keeps the index at 0.
                intro.pager.setCurrentItem(currentPos - 1);
            }

        } catch (JSONException e) {
            // A malformed reply hides the OTP panel but leaves the pager where it is.
            intro.otpPanel.setVisibility(View.GONE);
            Toast.makeText(intro, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(@NonNull VolleyError error) {
        // Transport errors show only a toast and leave the pager and the OTP panel unchanged.
        String errorMsg = error.toString();
        Toast.makeText(intro, errorMsg, Toast.LENGTH_LONG).show();
    }
}
