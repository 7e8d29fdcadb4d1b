/*
 * Each run performs a single action and returns. Any type other than 23 takes the
 * InitializationChecker branch, so owner must match its type or the cast fails.
 */
package app.callbacks;

import com.dalnotor.hotseat.ui.Splash;

/**
 * Type 23 starts the SDKs from the splash executor (owner Splash); type 24 loads the app-open ad
 * for a user who is not active (owner InitializationChecker, posted on the main handler).
 */
public final class SplashTask implements Runnable {
    public final Object owner;
    public final int type;

    public SplashTask(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 23:
                Splash.initAds((Splash) owner);
                return;
            default:
                ((InitializationChecker) owner).splash.loadAppOpenAd();
                return;
        }
    }
}
