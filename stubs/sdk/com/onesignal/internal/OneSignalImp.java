// Stand-in for the OneSignal push SDK: the SDK object App.java starts.
package com.onesignal.internal;

import android.content.Context;

import debug.DebugManager;
import debugimpl.DebugManagerImpl;
import notifications.NotificationsManager;

public class OneSignalImp {
    private final DebugManager debug = new DebugManagerImpl();
    private Context context;

    public DebugManager getDebug() {
        return debug;
    }

    /**
     * The app id is ignored; OneSignal starts its SDK for it.
     */
    public void initWithContext(Context context, String appId) {
        this.context = context;
    }

    public NotificationsManager getNotifications() {
        return new NotificationsManager(context);
    }
}
