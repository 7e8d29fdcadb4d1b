/*
 * Routes a tap on one of Settings' option views by the type it was built with, each instance bound
 * to a single Settings activity. Types 0 and 1 both build on ScreenClickListener.storePage,
 * sharing it as text or opening it with an ACTION_VIEW intent. Types 2, 3, 4 and 6 open a screen
 * through Settings.openActivity. Type 5 disables the unsubscribe view before
 * Settings.checkCarrierAndUnsubscribe, and any other value shows the rewarded ad with a type-19
 * RewardDismissCallback or, with no ad held, goes back directly.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnotor.hotseat.ui.Privacy;
import com.dalnotor.hotseat.ui.Profile;
import com.dalnotor.hotseat.ui.Rules;
import com.dalnotor.hotseat.ui.Settings;
import com.dalnotor.hotseat.ui.Terms;

/**
 * Settings' options: 0 share, 1 rate, 2 Privacy, 3 Terms, 4 Rules, 5 unsubscribe, 6 Profile and 7
 * back, through the rewarded ad when one is held.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final Settings settings;
    public final int type;

    public OptionClickListener(Settings settings, int type) {
        this.settings = settings;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        Settings settings = this.settings;
        switch (type) {
            case 0:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, ScreenClickListener.storePage(settings));
                // Wrapping the send intent in a chooser makes the user pick the sharing app each
                // time instead of a remembered default.
                settings.startActivity(Intent.createChooser(share, "Share"));
                return;
            case 1:
                settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ScreenClickListener.storePage(settings))));
                return;
            case 2:
                settings.openActivity(Privacy.class);
                return;
            case 3:
                settings.openActivity(Terms.class);
                return;
            case 4:
                settings.openActivity(Rules.class);
                return;
            case 5:
                // Disabled until the reply comes back, so one tap sends one request.
                settings.unsubscribeView.setEnabled(false);
                settings.checkCarrierAndUnsubscribe();
                return;
            case 6:
                settings.openActivity(Profile.class);
                return;
            // Every type outside 0 to 6 lands here, not only 7.
            default:
                if (settings.rewardedAd != null) {
                    settings.rewardedAd.show(settings, new RewardDismissCallback(settings, 19));
                } else {
                    settings.onBackPressed();
                }
                return;
        }
    }
}
