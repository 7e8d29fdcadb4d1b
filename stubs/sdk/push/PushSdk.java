// Stand-in for the OneSignal push SDK (renamed package): the SDK's single OneSignalImp.
package push;

import com.onesignal.internal.OneSignalImp;

import lazy.LazyValue;

public final class PushSdk {
    public static final LazyValue instance = new LazyValue(OneSignalImp::new);
}
