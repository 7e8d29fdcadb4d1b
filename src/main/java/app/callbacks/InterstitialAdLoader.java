package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.dalnotor.hotseat.ui.MainActivity;
import com.dalnotor.hotseat.ui.Play;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * mode picks the FullScreenAdCallback mode (0 gives 3, 1 gives 4, other gives 5) and decides what
 * happens if loading fails.
 */
public final class InterstitialAdLoader extends InterstitialAdLoadCallback {
    public final int mode;
    public final PlayPagerAdapter owner;

    public InterstitialAdLoader(PlayPagerAdapter playPagerAdapter, int mode) {
        this.mode = mode;
        this.owner = playPagerAdapter;
    }

    @Override  // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {

        switch (mode) {
            case 0 -> {
//                Carrega o anúncio intersticial e o exibe assim que estiver disponível
                PlayPagerAdapter playPagerAdapter = this.owner;
                // The right panel is hidden before the ad covers the screen.
                playPagerAdapter.host.rightPanel.setVisibility(View.GONE);
                Play play = playPagerAdapter.host;
                // The ad is stored on Play first, so the callback below is attached to the ad
                // being shown.
                play.interstitialAd = interstitialAd;
                interstitialAd.show(play);
                play.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 3));

                return;
            }
            case 1 -> {
//                Carrega o anúncio intersticial e o exibe assim que estiver disponível
                PlayPagerAdapter playPagerAdapter = this.owner;
                playPagerAdapter.host.rightPanel.setVisibility(View.GONE);
                Play play = playPagerAdapter.host;
                play.interstitialAd = interstitialAd;
                interstitialAd.show(play);
                play.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 4));
                return;
            }
            default -> {
//                Carrega o anúncio intersticial e o exibe assim que estiver disponível
                PlayPagerAdapter playPagerAdapter = this.owner;
                playPagerAdapter.host.rightPanel.setVisibility(View.GONE);
                Play play = playPagerAdapter.host;
                play.interstitialAd = interstitialAd;
                interstitialAd.show(play);
                play.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 5));
                return;

            }
        }

    }

    @Override  // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Mode 0 posts the win as the ad would, mode 1 restarts at page 0, any other opens MainActivity
        // and closes Play.
        switch (mode) {
            case 0 -> {
                new FullScreenAdCallback(this, 3).onAdDismissedFullScreenContent();
                return;
            }
            case 1 -> {
//                sem anúncio: volta para a página 0
                Play play = this.owner.host;
                // Setting newGame lets the next phase-1 event draw fresh ids. This matches
                // the no-ad restart in ButtonClickListener.
                play.newGame = true;
                play.pager.setCurrentItem(0);
                return;
            }
            default -> {
                this.owner.host.startActivity(new Intent(this.owner.host, MainActivity.class));
                this.owner.host.finish();
                return;
            }
        }
    }
}
