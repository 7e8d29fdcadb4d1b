/*
 * A plain Scroller subclass that only passes the interpolator on to Scroller, which then shapes
 * every scroll animation it runs.
 */
package com.dalnotor.hotseat.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The scroller NonSwipeableViewPager puts in place of ViewPager's own, with its interpolator.
 */
public class ViewPagerScroller extends Scroller {

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
