/*
 * Runs once the ads SDK reports initialization complete, and branches on the stored "active" flag.
 * For an active user it first grants the daily refill if a calendar day has passed since the
 * stored dailyCharge date, then queues an update-check request with Volley. For any other value it
 * posts a SplashTask to Splash's main handler instead, so neither the refill nor the update check
 * runs. Every date step writes only shared preferences, and a failure there is logged and does not
 * stop the update check.
 */
package app.callbacks;

import android.util.Log;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.Splash;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.RequestQueue;
import prefs.PreferenceStore;
import com.android.volley.toolbox.Volley;
import retry.TimeoutRetryPolicy;

// Runs after the ads SDK is ready: refreshes the daily charge and checks for updates
public final class InitializationChecker implements OnInitializationCompleteListener {
    public final Splash splash;

    public InitializationChecker(Splash splash){
        this.splash = splash;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Only the exact string "1" counts as active, and a missing key reads as not active.
        String stored = PreferenceStore.getPreferences(splash.getApplicationContext()).getString("active", "");

            if (stored.equals("1")) {

                // Get Current Date & calculate no of days since last recharge
                try {

                    // Today is formatted in the default time zone, then both strings are parsed as
                    // UTC midnights below, so the difference is a whole number of days.
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    String prevDate;
                    prevDate = PreferenceStore.getPreferences(splash.getApplicationContext()).getString("dailyCharge", "");
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date today = format.parse(currentDate);
                    Date lastChargeDate = format.parse(prevDate);
                    // abs makes a stored date later than today count as a gap too; e.g. a two-day
                    // gap is 172,800,000 ms / 86,400,000 = 2 days.
                    long difference = Math.abs(today.getTime() - lastChargeDate.getTime());
                    // The divisor 86,400,000 fits in an int, so the int product does not overflow.
                    long daysBetween = (difference / (1000 * 60 * 60 * 24));

                    // A gap of a day or more resets the lives to "3", sets fiftyFifty and switch to
                    // "1", and makes today the new reference date.
                    if (daysBetween >= 1) {
                        PreferenceStore.setLimit(splash.getApplicationContext(), "3");
                        PreferenceStore.setDailyCharge(splash.getApplicationContext(), currentDate);
                        PreferenceStore.getPreferences(splash.getApplicationContext()).edit().putString("fiftyFifty", "1").apply();
                        PreferenceStore.getPreferences(splash.getApplicationContext()).edit().putString("switch", "1").apply();
                    }

                } catch (Exception e) {
                    // Reached when the stored dailyCharge cannot be parsed, so no reset happens
                    // and the update check still runs.
                    String message = e.getMessage();
                    Objects.requireNonNull(message);
                    Log.e("Splash : ", message);
                }

                try {
                    // A new Volley queue is created on each call, bound to the Splash context.
                    RequestQueue queue = Volley.newRequestQueue(splash);
                    JSONObject jsonBody = new JSONObject();
                    jsonBody.put("appName", "hotseat");

                    final String requestBody = jsonBody.toString();
                    // Posts {"appName":"hotseat"} to the update-check URL from resources, with the
                    // response and error handling delegated to the listed callbacks.
                    ServerRequest request = new ServerRequest(splash.getString(R.string.url_update_check), new RewardDismissCallback(splash, 17), new RequestErrorListener(21), requestBody, 16);
                    request.retryPolicy = new TimeoutRetryPolicy(10000);
                    queue.add(request);
                } catch (JSONException e) {
                    String message = e.getMessage();
                    Objects.requireNonNull(message);
                    Log.e("Error fetching update", message);

                }

            } else {
                // Inactive users skip the refill and the update check, and the SplashTask is run
                // on the UI thread via the handler.
                splash.mainHandler.post(new SplashTask(this, 24));
            }

    }
}
