/*
 * Puts each loaded native ad into the Settings template view using a default style.
 */
package app.callbacks;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.Settings;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

// Shows a loaded native ad in the template view of Settings
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final Settings activity;

    public NativeAdLoadedListener(Settings activity){
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Built empty, so the template keeps its own default look.
        NativeTemplateStyle styles = new NativeTemplateStyle();
        // Looks up ad_view on each load, so Settings' layout must contain that TemplateView before
        // an ad arrives.
        TemplateView template = activity.findViewById(R.id.ad_view);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
