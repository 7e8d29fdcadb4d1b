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

/**
 * Submit handler for the intro pages. Type 0 sends the phone number, and any other type sends the
 * entered OTP.
 */
public final class OtpClickListener implements View.OnClickListener {
    public final int type;
    public final IntroPagerAdapter adapter;

    public OtpClickListener(IntroPagerAdapter introPagerAdapter, int i) {
        this.type = i;
        this.adapter = introPagerAdapter;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Intro intro = this.adapter.intro;
                // At least 10 characters are required, which also keeps substring(0, 3) below in
                // range.
                if (intro.phoneInput.length() >= 10) {
                    intro.firstPanel.setVisibility(View.VISIBLE);
                    String valueOf = String.valueOf(intro.phoneInput.getText());
                    // The raw number is kept in mobileNumber. The OTP step reads its prefix and
                    // sends it again as "mobile".
                    intro.mobileNumber = valueOf;
                    // The first three characters pick the request. For example, "0712345678" gives
                    // "071" and takes the first branch, while "0771234567" takes the second.
                    String trim = valueOf.substring(0, 3).trim();
                    if (trim.contains("071") || trim.contains("070")) {
                        try {
                            RequestQueue requestQueue = Volley.newRequestQueue(intro);
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("mobile", valueOf);
                            ServerRequest serverRequest = new ServerRequest(intro.getString(R.string.dialog_charge_msg_one_button), new PhoneResponseListener(intro, valueOf), new IntroToastHandler(intro, 1), jSONObject.toString(), 1);
                            serverRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                            requestQueue.add(serverRequest);
                            return;
                        } catch (JSONException e) {
                            Log.e("Error : ", Objects.requireNonNull(e.getMessage()));
                            return;
                        }
                    } else if (trim.contains("077") || trim.contains("076") || trim.contains("074") || trim.contains("078") || trim.contains("075") || trim.contains("072")) {
                        try {
                            RequestQueue requestQueue = Volley.newRequestQueue(intro);
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("mobile", valueOf);
                            PhoneResponseListener responseListener = new PhoneResponseListener(intro, valueOf);
                            ServerRequest serverRequest = new ServerRequest(intro.getString(R.string.bottom_sheet_behavior), responseListener, new IntroSubscribeHandlerAlt(intro), jSONObject.toString(), 4);
                            serverRequest.retryPolicy = new TimeoutRetryPolicy(10000);
                            requestQueue.add(serverRequest);
                            return;
                        } catch (JSONException e2) {
                            Log.e("Error : ", Objects.requireNonNull(e2.getMessage()));
                            return;
                        }
                    } else {
                        // Any other prefix gets a short toast, and no request is sent.
                        Toast.makeText(intro, "Mobile number not recognize.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Shown as a long toast when fewer than 10 characters are entered.
                    Toast.makeText(intro, "අංක 10 කින් යුතු ජංගම දුරකථන අංකයක් ඇතුලත් කරන්න.", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                Intro intro2 = this.adapter.intro;
                // Only emptiness is checked here. The length watcher clicks by itself at 6
                // characters, but a manual click with fewer still sends.
                if (!String.valueOf(intro2.otpView.getText()).isEmpty()) {
                    intro2.secondPanel.setVisibility(View.VISIBLE);
                    // Relies on the phone step having set mobileNumber to at least 10
                    // characters. The same prefix sets as in that step choose the request, tested
                    // in the opposite order.
                    String trim2 = intro2.mobileNumber.substring(0, 3).trim();
                    if (trim2.contains("077") || trim2.contains("076") || trim2.contains("074") || trim2.contains("078") || trim2.contains("075") || trim2.contains("072")) {
                        String valueOf2 = String.valueOf(intro2.otpView.getText());
                        try {
                            RequestQueue requestQueue2 = Volley.newRequestQueue(intro2);
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("mobile", intro2.mobileNumber);
                            jSONObject2.put("otp", valueOf2);
                            // ref is sent as referenceNumber holds it at submit time. This listener
                            // never assigns it.
                            jSONObject2.put("ref", intro2.referenceNumber);
                            ServerRequest serverRequest2 = new ServerRequest(intro2.getString(R.string.navigate_up_desc), new IntroSubscribeHandler(intro2), new IntroNameSubmitHandler(intro2), jSONObject2.toString(), 5);
                            serverRequest2.retryPolicy = new TimeoutRetryPolicy(10000);
                            requestQueue2.add(serverRequest2);
                            return;
                        } catch (JSONException e3) {
                            Log.e("Error : ", Objects.requireNonNull(e3.getMessage()));
                            return;
                        }
                    } else if (trim2.contains("071") || trim2.contains("070")) {
                        String valueOf3 = String.valueOf(intro2.otpView.getText());
                        try {
                            RequestQueue requestQueue3 = Volley.newRequestQueue(intro2);
                            JSONObject jSONObject3 = new JSONObject();
                            jSONObject3.put("mobile", intro2.mobileNumber);
                            jSONObject3.put("otp", valueOf3);
                            jSONObject3.put("ref", intro2.referenceNumber);
                            ServerRequest serverRequest3 = new ServerRequest(intro2.getString(R.string.charging_fail), new IntroSubscribeHandlerAlt(intro2), new IntroSubscribeHandler(intro2), jSONObject3.toString(), 2);
                            serverRequest3.retryPolicy = new TimeoutRetryPolicy(10000);
                            requestQueue3.add(serverRequest3);
                            return;
                        } catch (JSONException e4) {
                            Log.e("Error : ", Objects.requireNonNull(e4.getMessage()));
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
