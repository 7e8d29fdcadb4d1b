package app.callbacks;

import com.dalnotor.hotseat.ui.Play;
import com.dalnotor.hotseat.ui.Settings;
import com.dalnotor.hotseat.util.AppUpdate;
import com.dalnotor.hotseat.util.Charging_Fail;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import androidx.appcompat.app.AppCompatActivity;

/**
 * mode decides which activity type target is cast to: 0 is Play, 1 is Settings, 2 is AppUpdate and
 * anything else is Charging_Fail. A mode that does not match the real target type throws
 * ClassCastException.
 */
public final class RewardedAdLoader extends RewardedAdLoadCallback {
    //            callback de carregamento do anúncio premiado para a activity indicada
    public final int mode;
    public final AppCompatActivity target;

    public RewardedAdLoader(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

        // Clearing the field matters for Play: its button handlers test rewardedAd for null and
        // take their no-ad path.
        switch (mode) {
            case 0 -> {
//                descarta o anúncio que falhou ao carregar
                ((Play) this.target).rewardedAd = null;
                return;
            }
            case 1 -> {
//                descarta o anúncio que falhou ao carregar
                ((Settings) this.target).rewardedAd = null;
                return;
            }
            case 2 -> {
                //                descarta o anúncio que falhou ao carregar
                ((AppUpdate) this.target).rewardedAd = null;
                return;
            }
            default -> {
                ((Charging_Fail) this.target).rewardedAd = null;
                return;
            }
        }

    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // The loaded ad is kept on the target until it is shown or replaced by the next load.
        switch (mode) {
            case 0 -> {
//                guarda o anúncio premiado carregado
                ((Play) this.target).rewardedAd = rewardedAd;
                return;
            }
            case 1 -> {
//                guarda o anúncio premiado carregado
                ((Settings) this.target).rewardedAd = rewardedAd;
                return;
            }
            case 2 -> {
//                guarda o anúncio premiado carregado
                ((AppUpdate) this.target).rewardedAd = rewardedAd;
                return;
            }
            default -> {
                ((Charging_Fail) this.target).rewardedAd = rewardedAd;
                return;
            }
        }
    }
}
