/*
 * Reacts to the life cycle of a full-screen interstitial ad shown from a page built by
 * PlayPagerAdapter. When the ad is dismissed or fails to show, it hides hiddenView and shows
 * revealView set to play once. It then attaches a PlayAnimatorListener (mode 0 or 1) that moves
 * the pager when that animation ends, and asks the host to load a new interstitial. When the ad
 * appears, the host's stored interstitialAd is cleared.
 */
package app.callbacks;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnotor.hotseat.ui.Play;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class PlayAdCallback extends FullScreenContentCallback {
    /**
     * Reached only to get the host Play; the animator listener also follows this reference back to
     * the host.
     */
    public final PlayPagerAdapter pagerAdapter;
    public final LottieAnimationView revealView;
    public final LottieAnimationView hiddenView;

    public PlayAdCallback(PlayPagerAdapter pagerAdapter, LottieAnimationView hiddenView, LottieAnimationView revealView) {
        this.pagerAdapter = pagerAdapter;
        this.hiddenView = hiddenView;
        this.revealView = revealView;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        PlayPagerAdapter pagerAdapter = this.pagerAdapter;
        Play host = pagerAdapter.host;
        host.loadInterstitialAd();
        hiddenView.setVisibility(View.INVISIBLE);
        // A repeat count of 0 makes the animation play once and reach its end, which is where the
        // attached listener advances the pager.
        revealView.setRepeatCount(0);
        revealView.setVisibility(View.VISIBLE);
        revealView.addAnimatorListener(new PlayAnimatorListener(this, 0));
        pagerAdapter.host.loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        hiddenView.setVisibility(View.INVISIBLE);
        revealView.setRepeatCount(0);
        revealView.setVisibility(View.VISIBLE);
        revealView.addAnimatorListener(new PlayAnimatorListener(this, 1));
        Play host = pagerAdapter.host;
        host.loadInterstitialAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The host's reference is dropped once the ad is on screen; the dismiss and failure
        // handlers then request a fresh one.
        pagerAdapter.host.interstitialAd = null;
    }
}
