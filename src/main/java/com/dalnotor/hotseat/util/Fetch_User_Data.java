/*
 * Shows a loading screen with a Lottie view and, on creation, posts the stored mobile number to
 * the DB_CHECK address through Volley. Success and error both go to callbacks built with this
 * activity and code 18, so what happens next is decided there, not in this class.
 */
package com.dalnotor.hotseat.util;

import app.callbacks.RewardShowCallback;

import app.callbacks.RewardCallback;

import com.android.volley.RequestQueue;

import retry.TimeoutRetryPolicy;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnotor.hotseat.R;

import com.android.volley.toolbox.Volley;

import prefs.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Fetch_User_Data extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fetch_user_data);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));

        LottieAnimationView animationView = findViewById(R.id.lottie);

        String number = PreferenceStore.getMobileNumber(getApplicationContext());

        try {
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            JSONObject jsonBodyObj = new JSONObject();
            // The body is a single JSON field, mobile, holding the number as stored.
            jsonBodyObj.put("mobile", number);
            final String requestBody = jsonBodyObj.toString();
            String url = getString(R.string.DB_CHECK);
            ServerRequest stringRequest = new ServerRequest(url, new RewardShowCallback(this, 18), new RewardCallback(this, 18), requestBody, 18);
            // The same timeout value Splash uses for its token requests, and twice the one used
            // for unsubscribing.
            stringRequest.retryPolicy = new TimeoutRetryPolicy(10000);
            requestQueue.add(stringRequest);

        } catch (JSONException e) {
            // A failure here only prints the trace; no request is sent and the screen stays as it
            // is.
            e.printStackTrace();

        }
    }

}
