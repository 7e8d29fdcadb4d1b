/*
 * Advances the game pager when a reveal animation ends and uses up one unit of the "limit"
 * preference. The type of target depends on mode: modes 0 and 1 cast it to PlayAdCallback, and any
 * other mode casts it to PlayPagerAdapter. All three branches reach the same host Play and run
 * identical logic. Only onAnimationEnd acts; cancel, repeat and start do nothing.
 */
package app.callbacks;

import android.animation.Animator;

import prefs.PreferenceStore;

public final class PlayAnimatorListener implements Animator.AnimatorListener {

    /**
     * Chooses how target is cast at animation end, so a mode that does not match the object passed
     * in throws ClassCastException only then, not at construction.
     */
    public final int mode;
    public final Object target;

    public PlayAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Example: with limit "3" the store gets "2" and the pager moves to pageAfter(1). With
        // limit "0", a negative value or an empty or missing key, it moves to page 5 and nothing
        // is written. Text that is not an integer makes parseInt throw NumberFormatException.
        switch (mode) {
            case 0:
                PlayAdCallback adCallback;
                adCallback = (PlayAdCallback) this.target;
                // A missing key reads as the empty default, which is handled the same as an
                // exhausted limit.
                String limit = PreferenceStore.getPreferences(adCallback.pagerAdapter.host.getApplicationContext()).getString("limit", "");
                if (limit.isEmpty()) {
                    adCallback.pagerAdapter.host.pager.setCurrentItem(5);
                } else {
                    int limitInt = Integer.parseInt(limit);
                    if (limitInt > 0) {
                        limitInt--;
                        // The decremented count is written back as a decimal string, the same form
                        // it is read in.
                        PreferenceStore.setLimit(adCallback.pagerAdapter.host.getApplicationContext(), String.valueOf(limitInt));
                        adCallback.pagerAdapter.host.pager.setCurrentItem(adCallback.pagerAdapter.host.pageAfter(1));
                    } else {
                        adCallback.pagerAdapter.host.pager.setCurrentItem(5);
                    }
                }
                break;
            case 1:
                PlayAdCallback failedAdCallback;
                failedAdCallback = (PlayAdCallback) this.target;
                String limit1 = PreferenceStore.getPreferences(failedAdCallback.pagerAdapter.host.getApplicationContext()).getString("limit", "");
                if (limit1.isEmpty()) {
                    failedAdCallback.pagerAdapter.host.pager.setCurrentItem(5);
                } else {
                    int limitInt1 = Integer.parseInt(limit1);
                    if (limitInt1 > 0) {
                        limitInt1--;
                        PreferenceStore.setLimit(failedAdCallback.pagerAdapter.host.getApplicationContext(), String.valueOf(limitInt1));
                        failedAdCallback.pagerAdapter.host.pager.setCurrentItem(failedAdCallback.pagerAdapter.host.pageAfter(1));
                    } else {
                        failedAdCallback.pagerAdapter.host.pager.setCurrentItem(5);
                    }
                }
                break;
            // Reached from an animation on the tournament page, where target is the adapter itself
            // rather than an ad callback.
            default:
                PlayPagerAdapter adapter;
                adapter = (PlayPagerAdapter) this.target;
                String limit2 = PreferenceStore.getPreferences(adapter.host.getApplicationContext()).getString("limit", "");
                if (limit2.isEmpty()) {
                    adapter.host.pager.setCurrentItem(5);
                } else {
                    int limitInt2 = Integer.parseInt(limit2);
                    if (limitInt2 > 0) {
                        limitInt2--;
                        PreferenceStore.setLimit(adapter.host.getApplicationContext(), String.valueOf(limitInt2));
                        adapter.host.pager.setCurrentItem(adapter.host.pageAfter(1));
                    } else {
                        adapter.host.pager.setCurrentItem(5);
                    }
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
