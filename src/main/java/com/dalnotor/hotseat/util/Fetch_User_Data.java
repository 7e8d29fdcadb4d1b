package com.dalnotor.hotseat.util;

import I0.RewardShowCallback;

import L2.RewardCallback;

import R0.q_2;

import S.p_2;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnotor.hotseat.R;

import d5.DrawableResources;

import e5.PreferenceStore;

import i.j;

import app.callbacks.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the stored mobile number to DB_CHECK. What happens next is left to the request's
 * callbacks.
 */
public class Fetch_User_Data extends j {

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
            q_2 requestQueue = DrawableResources.getRequestQueue(this);
            JSONObject jsonBodyObj = new JSONObject();
            // The body is {"mobile": number}, with the stored number sent as is.
            jsonBodyObj.put("mobile", number);
            final String requestBody = jsonBodyObj.toString();
            String url = getString(R.string.DB_CHECK);
            ServerRequest stringRequest = new ServerRequest(url, new RewardShowCallback(this, 18), new RewardCallback(this, 18), requestBody, 18);
            // Uses 10000, like the token requests in Splash.
            stringRequest.p = new p_2(10000);
            requestQueue.a(stringRequest);

        } catch (JSONException e) {
            // A failed body build only prints the trace, so no request is sent and the screen
            // stays as it is.
            e.printStackTrace();

        }
    }

}
