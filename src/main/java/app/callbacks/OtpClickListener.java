/*
 * Sends the two verification steps of the intro flow. Type 0 sends the typed phone number, and any
 * other type sends the OTP with the stored number and reference. The first three characters of the
 * number choose one of two endpoints and handler pairs, and an unknown prefix only shows a toast.
 * The phone step stores mobileNumber on Intro, and the OTP step reads it back, so the OTP step
 * assumes the phone step ran first. Every send shows the page's spinner and posts JSON through a
 * new Volley queue with a TimeoutRetryPolicy of 10000.
 */
package app.callbacks;

import retry.TimeoutRetryPolicy;
import com.android.volley.RequestQueue;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.network.PhoneResponseListener;
import com.android.volley.toolbox.Volley;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.Intro;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpClickListener implements View.OnClickListener {
    public final int type;
    public final IntroPagerAdapter adapter;

    public OtpClickListener(IntroPagerAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Intro intro = this.adapter.intro;
                // Ten or more characters pass, and longer input is sent as typed. Shorter input
                // only shows a long toast.
                if (intro.phoneInput.length() >= 10) {
                    // The spinner appears before the prefix check. It stays visible on an unknown
                    // prefix or a JSON error, because this method never hides it.
                    intro.mobilePanel.setVisibility(View.VISIBLE);
                    String mobile = String.valueOf(intro.phoneInput.getText());
                    // The raw number is kept in mobileNumber. The OTP step reads its prefix and
                    // sends it again as "mobile".
                    intro.mobileNumber = mobile;
                    // substring(0, 3) cannot go out of range, since length is at least 10. For
                    // example, a number starting 077 gives "077", which skips the first set and
                    // matches the second.
                    String prefix = mobile.substring(0, 3).trim();
                    // Both sides are three characters, so contains matches only an equal prefix. A
                    // prefix shortened by trim matches neither set.
                    if (prefix.contains("071") || prefix.contains("070")) {
                        try {
                            RequestQueue requestQueue = Volley.newRequestQueue(intro);
                            JSONObject jsonBody = new JSONObject();
                            jsonBody.put("mobile", mobile);
                            // This set passes PhoneResponseListener and IntroToastHandler type 1.
                            // The other set passes PhoneResponseListener and
                            // IntroSubscribeHandlerAlt, with a different string resource and last
                            // argument.
                            ServerRequest serverRequest = new ServerRequest(intro.getString(R.string.dialog_charge_msg_one_button), new PhoneResponseListener(intro, mobile), new IntroToastHandler(intro, 1), jsonBody.toString(), 1);
                            serverRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                            requestQueue.add(serverRequest);
                            return;
                        } catch (JSONException e) {
                            Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
                            return;
                        }
                    } else if (prefix.contains("077") || prefix.contains("076") || prefix.contains("074") || prefix.contains("078") || prefix.contains("075") || prefix.contains("072")) {
                        try {
                            RequestQueue requestQueue = Volley.newRequestQueue(intro);
                            JSONObject jsonBody = new JSONObject();
                            jsonBody.put("mobile", mobile);
                            PhoneResponseListener responseListener = new PhoneResponseListener(intro, mobile);
                            ServerRequest serverRequest = new ServerRequest(intro.getString(R.string.bottom_sheet_behavior), responseListener, new IntroSubscribeHandlerAlt(intro), jsonBody.toString(), 4);
                            serverRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                            requestQueue.add(serverRequest);
                            return;
                        } catch (JSONException e) {
                            Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
                            return;
                        }
                    } else {
                        Toast.makeText(intro, "Mobile number not recognize.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(intro, "අංක 10 කින් යුතු ජංගම දුරකථන අංකයක් ඇතුලත් කරන්න.", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                Intro intro2 = this.adapter.intro;
                // Only emptiness is checked here. The six-character length is enforced only by the
                // auto-submit watcher, so a manual tap can send a shorter code.
                if (!String.valueOf(intro2.otpView.getText()).isEmpty()) {
                    intro2.otpPanel.setVisibility(View.VISIBLE);
                    // Relies on the phone step having set mobileNumber to at least 10
                    // characters. The same prefix sets as in that step choose the request, tested
                    // in the opposite order.
                    String prefix = intro2.mobileNumber.substring(0, 3).trim();
                    if (prefix.contains("077") || prefix.contains("076") || prefix.contains("074") || prefix.contains("078") || prefix.contains("075") || prefix.contains("072")) {
                        String otp = String.valueOf(intro2.otpView.getText());
                        try {
                            RequestQueue requestQueue = Volley.newRequestQueue(intro2);
                            JSONObject jsonBody = new JSONObject();
                            jsonBody.put("mobile", intro2.mobileNumber);
                            jsonBody.put("otp", otp);
                            // ref is sent as referenceNumber holds it at submit time. This listener
                            // never assigns it.
                            jsonBody.put("ref", intro2.referenceNumber);
                            // The handler pairs differ by set: this one passes
                            // IntroSubscribeHandler then IntroNameSubmitHandler. The other passes
                            // IntroSubscribeHandlerAlt then IntroSubscribeHandler.
                            ServerRequest serverRequest = new ServerRequest(intro2.getString(R.string.navigate_up_desc), new IntroSubscribeHandler(intro2), new IntroNameSubmitHandler(intro2), jsonBody.toString(), 5);
                            serverRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                            requestQueue.add(serverRequest);
                            return;
                        } catch (JSONException e) {
                            Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
                            return;
                        }
                    } else if (prefix.contains("071") || prefix.contains("070")) {
                        String otp = String.valueOf(intro2.otpView.getText());
                        try {
                            RequestQueue requestQueue = Volley.newRequestQueue(intro2);
                            JSONObject jsonBody = new JSONObject();
                            jsonBody.put("mobile", intro2.mobileNumber);
                            jsonBody.put("otp", otp);
                            jsonBody.put("ref", intro2.referenceNumber);
                            // This request is built from the same three keys as the other set.
                            // Only the string resource, the handlers and the last argument differ.
                            ServerRequest serverRequest = new ServerRequest(intro2.getString(R.string.charging_fail), new IntroSubscribeHandlerAlt(intro2), new IntroSubscribeHandler(intro2), jsonBody.toString(), 2);
                            serverRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                            requestQueue.add(serverRequest);
                            return;
                        } catch (JSONException e) {
                            Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
                            return;
                        }
                    } else {
                        Toast.makeText(intro2.getApplicationContext(), "Mobile Number Not Recognize", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(intro2, "Please Enter OTP Code", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

}
