/*
 * Waits for the Splash animation to end, then hands the next step to Splash's executor; the start
 * and repeat events do nothing.
 */
package app.callbacks;

import android.view.animation.Animation;

import com.dalnotor.hotseat.ui.Splash;


// Starts the splash task once the animation has finished
public final class SplashAnimationListener implements Animation.AnimationListener {
    public final Splash splash;

    public SplashAnimationListener(Splash splash){
        this.splash = splash;
    }
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Runs the SplashTask on the executor rather than in the callback, so the work leaves the
        // animation callback.
        splash.executor.execute(new SplashTask(splash, 23));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

}
