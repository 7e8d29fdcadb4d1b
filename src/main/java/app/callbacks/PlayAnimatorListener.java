package app.callbacks;

import android.animation.Animator;

import prefs.PreferenceStore;

/**
 * Only onAnimationEnd does any work. Modes 0 and 1 cast target to PlayAdCallback, and any other
 * mode casts it to PlayPagerAdapter. A target of the wrong type throws ClassCastException when the
 * animation ends.
 */
public final class PlayAnimatorListener implements Animator.AnimatorListener {

    public final int mode;
    public final Object target;

    public PlayAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private void emptyHandler1(Animator animation) {}

    private void emptyHandler2(Animator animation) {}

    private void emptyHandler3(Animator animation) {}

    private void emptyHandler4(Animator animation) {}

    private void emptyHandler5(Animator animation) {}

    private void emptyHandler6(Animator animation) {}

    private void emptyHandler7(Animator animation) {}

    private void emptyHandler8(Animator animation) {}

    private void emptyHandler9(Animator animation) {}

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 1:
                break;
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // All three branches apply the same rule to the stored "limit" string. An empty value or
        // one of 0 or less sends the pager to page 5. A positive value is decremented, stored, and
        // moves the pager to pageAfter(1). For example, "3" is stored as "2". A non-numeric value
        // throws NumberFormatException from parseInt.
        switch (mode) {
            case 0:
                PlayAdCallback pAC;
                pAC = (PlayAdCallback) this.target;
                String limit = PreferenceStore.getPreferences(pAC.pagerAdapter.host.getApplicationContext()).getString("limit", "");
                if (limit.isEmpty()) {
                    pAC.pagerAdapter.host.pager.setCurrentItem(5);
                } else {
                    int limitInt = Integer.parseInt(limit);
                    if (limitInt > 0) {
                        limitInt--;
                        PreferenceStore.setLimit(pAC.pagerAdapter.host.getApplicationContext(), String.valueOf(limitInt));
                        pAC.pagerAdapter.host.pager.setCurrentItem(pAC.pagerAdapter.host.pageAfter(1));
                    } else {
                        pAC.pagerAdapter.host.pager.setCurrentItem(5);
                    }
                }
                break;
            case 1:
                PlayAdCallback pAC1;
                pAC1 = (PlayAdCallback) this.target;
                String limit1 = PreferenceStore.getPreferences(pAC1.pagerAdapter.host.getApplicationContext()).getString("limit", "");
                if (limit1.isEmpty()) {
                    pAC1.pagerAdapter.host.pager.setCurrentItem(5);
                } else {
                    int limitInt1 = Integer.parseInt(limit1);
                    if (limitInt1 > 0) {
                        limitInt1--;
                        PreferenceStore.setLimit(pAC1.pagerAdapter.host.getApplicationContext(), String.valueOf(limitInt1));
                        pAC1.pagerAdapter.host.pager.setCurrentItem(pAC1.pagerAdapter.host.pageAfter(1));
                    } else {
                        pAC1.pagerAdapter.host.pager.setCurrentItem(5);
                    }
                }
                break;
            default:
                // In this mode target is the adapter itself, so host is reached directly.
                PlayPagerAdapter pPA;
                pPA = (PlayPagerAdapter) this.target;
                String limit2 = PreferenceStore.getPreferences(pPA.host.getApplicationContext()).getString("limit", "");
                String chargingStatus = PreferenceStore.getPreferences(pPA.host.getApplicationContext()).getString("chargingStatus", "");
                if (limit2.isEmpty()) {
                    pPA.host.pager.setCurrentItem(5);
                } else {
                    int limitInt2 = Integer.parseInt(limit2);
                    if (limitInt2 > 0) {
                        limitInt2--;
                        PreferenceStore.setLimit(pPA.host.getApplicationContext(), String.valueOf(limitInt2));
                        pPA.host.pager.setCurrentItem(pPA.host.pageAfter(1));
                    } else {
                        pPA.host.pager.setCurrentItem(5);
                    }
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (mode) {
            case 1:
                break;
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 1:
                break;
            case 0:
                break;
            default:
                break;
        }
    }
}
