/*
 * Checks how PopupHelper builds, shows and dismisses its popup for a three-item menu with one
 * hidden item, anchored to a 100-pixel-wide button. The screen size decides whether getPopup
 * builds a CompactPopup or a LargePopup. getPopup caches the popup and copies the helper's
 * callback and touchModal when it builds it. showAt places a 48 dp box on the pointer, and
 * dismissal clears helper.popup and tells the DismissListener.
 */
package popup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PopupHelperTest {
    private Activity activity;
    private Button anchor;
    private MenuBuilder menu;
    /**
     * Slot 0 records that the dismiss listener ran, and slot 1 records that item "One" was
     * clicked.
     */
    private final boolean[] told = new boolean[2];
    private PopupHelper helper;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        anchor = new Button(activity);
        FrameLayout root = new FrameLayout(activity);
        // The anchor's width of 100 pixels is what END gravity later shifts x by.
        root.addView(anchor, new FrameLayout.LayoutParams(100, 40));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        menu = new MenuBuilder(activity);
        menu.add("One").setOnMenuItemClickListener(item -> told[1] = true);
        menu.add("Two");
        // A hidden item must not appear in the list, which leaves two rows.
        menu.add("Hidden").setVisible(false);
        helper = new PopupHelper(0, activity, anchor, menu, false);
        helper.dismissListener = new DismissListener(helper) {
            @Override
            public void onDismiss() {
                told[0] = true;
            }
        };
    }

    @Test
    public void showsTheMenuAndReportsDismissal() {
        PopupImpl popup = helper.getPopup();
        assertEquals(CompactPopup.class, popup.getClass());
        popup.show();
        assertTrue(helper.isShowing());
        CompactPopup compact = (CompactPopup) popup;
        // The adapter lists only the two visible items, "One" first.
        assertEquals(2, compact.window.getListView().getAdapter().getCount());
        assertEquals("One", ((MenuItem) compact.window.getListView().getAdapter().getItem(0)).getTitle());
        // a click performs the item and closes the popup
        compact.window.performItemClick(0);
        assertTrue(told[1]);
        assertFalse(compact.isShowing());
        assertNull(helper.popup);
        assertTrue(told[0]);
    }

    @Test
    @Config(qualifiers = "w800dp-h1000dp")
    public void largeWhereTheSmallestWidthReachesTheDimen() {
        // An 800 dp by 1000 dp screen has a smallest width of 800 dp, which is large enough for
        // getPopup to choose LargePopup.
        assertEquals(LargePopup.class, helper.getPopup().getClass());
    }

    @Test
    public void propertiesAreCopiedAtBuildTime() {
        MenuPresenter.Callback callback = ReflectionHelpers.createNullProxy(MenuPresenter.Callback.class);
        helper.callback = callback;
        helper.touchModal = true;
        // The popup is built here with the callback and touchModal=true. Resetting both fields
        // afterwards must change neither the cached popup nor its window's modal setting.
        CompactPopup popup = (CompactPopup) helper.getPopup();
        helper.callback = null;
        helper.touchModal = false;
        assertSame(popup, helper.getPopup());
        assertSame(callback, popup.callback);
        assertTrue(popup.window.isModal());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void pointerBoundsAre48dpOnThePointer() {
        helper.showAt(300, 200, true, false);
        // At xhdpi, 48 dp is 96 pixels. Centered on (300, 200) with a half-size of 48, the box
        // spans x 252 to 348 and y 152 to 248.
        assertEquals(new Rect(252, 152, 348, 248), helper.popup.anchorBounds);
        helper.dismiss();
        // right (end) gravity moves x left by the anchor width
        helper.gravity = Gravity.END;
        helper.showAt(300, 200, true, false);
        // With END gravity, x becomes 300 - 100 = 200, so the box spans 152 to 248 and the
        // window's horizontal offset is 200.
        assertEquals(new Rect(152, 152, 248, 248), helper.popup.anchorBounds);
        assertEquals(200, ((CompactPopup) helper.popup).window.getHorizontalOffset());
    }

    @Test
    public void dismissClearsThePopupAndTellsTheListener() {
        PopupImpl popup = helper.getPopup();
        popup.show();
        // Dismissing through the helper hides the popup, sets helper.popup to null and runs the
        // listener.
        helper.dismiss();
        assertFalse(popup.isShowing());
        assertNull(helper.popup);
        assertTrue(told[0]);
    }
}
