// Stand-in for Firebase Analytics: nothing is collected.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // A new object on each call; Firebase keeps one shared instance.
        return new FirebaseAnalytics();
    }
}
