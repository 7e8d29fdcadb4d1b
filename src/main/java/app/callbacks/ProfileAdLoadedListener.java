/*
 * Shows a loaded native ad in the Profile screen's TemplateView with id ad, after applying a
 * default NativeTemplateStyle.
 */
package app.callbacks;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.Profile;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

public final class ProfileAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final Profile profile;

    public ProfileAdLoadedListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle();
        // The view is looked up on the Profile each time an ad arrives instead of being stored.
        TemplateView templateView = profile.findViewById(R.id.ad);
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }
}
