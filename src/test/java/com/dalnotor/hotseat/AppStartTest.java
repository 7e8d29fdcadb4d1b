/*
 * Checks that the app logs the notification-permission answer under the "App" tag. It first sees
 * the default refusal, then grants the permission and runs the application's onCreate again to see
 * the grant logged.
 */
package com.dalnotor.hotseat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AppStartTest extends BackendTest {

    private static boolean logged(String message) {
        // Matches the whole message exactly, so any change in the app's log wording breaks both
        // waits.
        return ShadowLog.getLogsForTag("App").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void permissionAnswerReachesTheHandler() {
        runUntil(() -> logged("Notification permission granted: false"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A second onCreate makes the app ask again, now with the permission granted.
        RuntimeEnvironment.getApplication().onCreate();
        runUntil(() -> logged("Notification permission granted: true"));
        assertTrue(logged("Notification permission granted: true"));
    }
}
