/*
 * Shows that NonSwipeableViewPager moves between pages only through setCurrentItem. A three-page
 * pager is laid out in a bare activity and moved to page 1 from code. Synthetic swipes in both
 * directions are then dispatched, and the page must still be 1 after each.
 */
package com.dalnotor.hotseat.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NonSwipeableViewPagerTest {
    @Test
    public void pagesChangeOnlyFromCode() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Built from code with a null attribute set.
        NonSwipeableViewPager pager = new NonSwipeableViewPager(activity, null);
        // instantiateItem returns the page view itself, which is why isViewFromObject can compare
        // by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        // Running the main looper lays out the pager and creates its pages before the page is
        // changed.
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // a swipe from right to left and back does not move the page
        long t = SystemClock.uptimeMillis();
        // Each pair gives the start and end x of a 280-pixel horizontal drag at y 100, leftward
        // first and then rightward.
        for (float[] swipe : new float[][] {{300, 20}, {20, 300}}) {
            // The down, move and up events share one downTime, t. The move and up events follow 50
            // ms and 100 ms later, so together they make one continuous gesture.
            MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, swipe[0], 100, 0);
            pager.dispatchTouchEvent(down);
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, swipe[1], 100, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, swipe[1], 100, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, pager.getCurrentItem());
        }
    }
}
