/*
 * Shows a loaded native ad in MainActivity's nativeView3 template, after applying a default
 * NativeTemplateStyle to it.
 */
package app.callbacks;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.MainActivity;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class MainNativeAdListener3 implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public MainNativeAdListener3(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Each load looks up nativeView3 again, so it must be present in the activity's layout. Ads
     * that arrive later are set into that one template.
     */
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeTemplateStyle newStyle = new NativeTemplateStyle();
        TemplateView templateView = this.activity.findViewById(R.id.nativeView3);
        templateView.setStyles(newStyle);
        templateView.setNativeAd(nativeAd);
    }
}
