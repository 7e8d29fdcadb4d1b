/*
 * Handles MainActivity's navigation and expander clicks by type. Types 0 to 4 each toggle one
 * detail view with an animated layout transition. Type 5 opens Play or a charging failure screen,
 * depending on a stored status. Type 6 opens Profile, and any other value opens Settings. The
 * state it works on lives in MainActivity fields and the preference store, and the listener keeps
 * none of its own.
 */
package app.callbacks;

import android.content.Intent;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;

import prefs.PreferenceStore;

import com.dalnotor.hotseat.ui.MainActivity;
import com.dalnotor.hotseat.ui.Play;
import com.dalnotor.hotseat.ui.Profile;
import com.dalnotor.hotseat.ui.Settings;
import com.dalnotor.hotseat.util.Charging_Fail;

public final class NavClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public NavClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final void onClick(View view) {
        // A view that is GONE becomes VISIBLE, and any other state, including INVISIBLE, becomes
        // GONE.
        int visibility = View.GONE;
        MainActivity mainActivity = this.activity;
        switch (this.type) {
            case 0:
                if (mainActivity.titleView.getVisibility() == View.GONE) {
                    visibility = View.VISIBLE;
                }
                // beginDelayedTransition must run before setVisibility so the layout change is
                // captured and animated. Each toggled view is paired with its own parent layout.
                TransitionManager.beginDelayedTransition(mainActivity.linearLayout, new AutoTransition());
                mainActivity.titleView.setVisibility(visibility);
                return;
            case 1:
                if (mainActivity.scoreView.getVisibility() == View.GONE) {
                    visibility = View.VISIBLE;
                }
                // secondLinearLayout is the container animated for the score view's change.
                TransitionManager.beginDelayedTransition(mainActivity.secondLinearLayout, new AutoTransition());
                mainActivity.scoreView.setVisibility(visibility);
                return;
            case 2:
                if (mainActivity.coinsView.getVisibility() == View.GONE) {
                    visibility = View.VISIBLE;
                }
                TransitionManager.beginDelayedTransition(mainActivity.thirdLinearLayout, new AutoTransition());
                mainActivity.coinsView.setVisibility(visibility);
                return;
            case 3:
                if (mainActivity.levelView.getVisibility() == View.GONE) {
                    visibility = View.VISIBLE;
                }
                TransitionManager.beginDelayedTransition(mainActivity.fourthLinearLayout, new AutoTransition());
                mainActivity.levelView.setVisibility(visibility);
                return;
            case 4:
                if (mainActivity.rankView.getVisibility() == View.GONE) {
                    visibility = View.VISIBLE;
                }
                TransitionManager.beginDelayedTransition(mainActivity.fifthLinearLayout, new AutoTransition());
                mainActivity.rankView.setVisibility(visibility);
                return;
            case 5:
                // A missing chargingStatus reads as empty and leads to Play; only the exact string
                // UNREGISTERED leads to Charging_Fail.
                if (PreferenceStore.getPreferences(mainActivity.getApplicationContext()).getString("chargingStatus", "").equals("UNREGISTERED")) {
                    // The stored status is cleared before the failure screen opens.
                    PreferenceStore.clearStatus(mainActivity);
                    mainActivity.startActivity(new Intent(mainActivity, Charging_Fail.class));
                    // Both type 5 branches finish MainActivity, so Back does not return to it.
                    // Types 6 and above leave it on the stack.
                    mainActivity.finish();
                    return;
                } else {
                    mainActivity.startActivity(new Intent(mainActivity, Play.class));
                    mainActivity.finish();
                    return;
                }
            case 6:
                mainActivity.startActivity(new Intent(mainActivity, Profile.class));
                return;
            default:
                mainActivity.startActivity(new Intent(mainActivity, Settings.class));
                return;
        }
    }
}
