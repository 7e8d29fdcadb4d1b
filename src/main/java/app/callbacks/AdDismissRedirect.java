/*
 * Sends the user on to a fixed activity after a full-screen ad ends, whether the ad was dismissed
 * or failed to show, so navigation happens on both paths.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dalnotor.hotseat.ui.Settings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// Opens the target activity once the full-screen ad is gone or could not be shown
public final class AdDismissRedirect extends FullScreenContentCallback {
    /**
     * Activity class to open; the Intent is built from the application context but started from
     * the Settings activity, so no new-task flag is needed.
     */
    public final Class<?> targetClass;
    public final Settings activity;

    public AdDismissRedirect(Settings activity, Class<?> targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Intent i = new Intent(activity.getApplicationContext(), targetClass);
        activity.startActivity(i);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Same redirect as on dismissal, so a show failure never leaves the user stuck on
        // Settings.
        Intent i = new Intent(activity.getApplicationContext(), targetClass);
        activity.startActivity(i);
    }
}
