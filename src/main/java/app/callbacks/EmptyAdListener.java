/*
 * Banner ad listener that ignores load failures; type is stored but not used by onAdFailedToLoad.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyAdListener extends AdListener {
    public final int type;

    public EmptyAdListener(int type) {
        this.type = type;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
