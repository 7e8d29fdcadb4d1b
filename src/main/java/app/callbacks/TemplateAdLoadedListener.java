/*
 * Shows each loaded native ad in the TemplateView given at construction, after applying a default
 * NativeTemplateStyle; PlayPagerAdapter uses it for the tournament page.
 */
package app.callbacks;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

public final class TemplateAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final TemplateView templateView;

    public TemplateAdLoadedListener(TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle();
        // Styles are applied before the ad is attached.
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }
}
