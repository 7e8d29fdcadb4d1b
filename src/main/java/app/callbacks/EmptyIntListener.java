package app.callbacks;

import androidx.viewpager.widget.ViewPager;

/**
 * Ignores every page passed to onPageSelected. It has no state and no effect.
 */
public final class EmptyIntListener extends ViewPager.SimpleOnPageChangeListener {
    @Override
    public final void onPageSelected(int position) {
    }
}
