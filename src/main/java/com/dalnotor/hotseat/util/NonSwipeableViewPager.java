package com.dalnotor.hotseat.util;

import G0.k_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

import p1.ViewPagerScroller;

/**
 * Pager that ignores touch, so pages change only from code.
 */
public class NonSwipeableViewPager extends k_2 {

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Swap the pager's scroller for one with a decelerating interpolator.
            Field mScroller;
            mScroller = k_2.class.getDeclaredField("n");
            mScroller.setAccessible(true);
            Interpolator sInterpolator = new DecelerateInterpolator();
            ViewPagerScroller scroller = new ViewPagerScroller(getContext(), sInterpolator);
            // If field "n" is missing or can't be set, the trace is printed and the default
            // scroller stays.
            mScroller.set(this, scroller);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false from both touch methods means a swipe never moves the page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
