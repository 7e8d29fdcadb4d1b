/*
 * Only logs the boolean answer under the App tag; nothing else changes whether the permission was
 * granted or not.
 */
package permission;

import android.util.Log;

import java.util.function.Consumer;

/**
 * Receives the answer to App's notification-permission request.
 */
public final class PermissionResultHandler implements Consumer<Boolean> {

    @Override
    public void accept(Boolean granted) {
        Log.d("App", "Notification permission granted: " + granted);
    }
}
