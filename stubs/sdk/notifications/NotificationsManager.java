// Stand-in for the OneSignal push SDK (renamed package): reports whether notifications are allowed, asking no one.
package notifications;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.coroutines.Continuation;

public class NotificationsManager {
    private final Context context;

    public NotificationsManager(Context context) {
        this.context = context;
    }

    public void requestPermission(boolean fallbackToSettings, Continuation<? super Boolean> continuation) {
        // Only checks; OneSignal shows the system permission prompt.
        continuation.resumeWith(context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
    }
}
