/*
 * Configures the push SDK once per process. It reads the OneSignalImp from PushSdk.instance,
 * raises its log level to verbose and initializes it with this application context. On API 24 and
 * above it also asks for notification permission, and the result comes back through a
 * PermissionContinuation bound to the main dispatcher.
 */
package com.dalnotor.hotseat;

import android.app.Application;
import android.os.Build;

import com.onesignal.internal.OneSignalImp;

import debug.DebugManager;
import debug.LogLevel;

import debugimpl.DebugManagerImpl;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import lazy.LazyValue;

import notifications.NotificationsManager;

import permission.PermissionResultHandler;

import push.PermissionContinuation;
import push.PushSdk;

public class App extends Application {

  public static final int DEFAULT_FLAGS = 0;

  @Override
  public final void onCreate() {
    super.onCreate();
    // Every step below calls get() on this same LazyValue, so they all act on one SDK object.
    LazyValue pushSdk = PushSdk.instance;
    // Verbose logging to debug issues quickly
    DebugManager debug = ((OneSignalImp) pushSdk.get()).getDebug();
    ((DebugManagerImpl) debug).setLogLevel(LogLevel.VERBOSE);

    // OneSignal initialization
    ((OneSignalImp) pushSdk.get()).initWithContext(this, "YOUR_ONESIGNAL_APP_ID");

    // Build.VERSION_CODES.N is API 24, so older devices skip the permission request entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Ask for the notification permission
      NotificationsManager notifications = ((OneSignalImp) pushSdk.get()).getNotifications();
      PermissionResultHandler resultHandler = new PermissionResultHandler();
      CoroutineContext context = Dispatchers.getMain();
      notifications.requestPermission(true, new PermissionContinuation(context, resultHandler));
    }
  }
}
