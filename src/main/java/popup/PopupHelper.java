/*
 * Creates and shows a popup for a MenuBuilder anchored to a view. It picks a LargePopup when the
 * screen's smaller side reaches the appcompat cascading menus minimum, and a CompactPopup
 * otherwise. The popup is built lazily on first use and cached in popup. The callback, touch modal
 * flag and gravity are copied into it at build time, so changing those fields later does not reach
 * a popup that is already built.
 */
package popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class PopupHelper {
    public final Context context;
    public final MenuBuilder menuBuilder;
    public final int styleRes;
    public View anchorView;
    public final boolean overlapAnchor;
    /**
     * Set on every popup built here; dismissListener is separate and is called only from dismiss
     * when no popup is showing.
     */
    public final DismissListener dismissHandler = new DismissListener(this);
    public PopupImpl popup;
    public DismissListener dismissListener;
    public int gravity = Gravity.START;
    public MenuPresenter.Callback callback;
    public boolean touchModal;

    public PopupHelper(int styleRes, Context context, View anchorView, MenuBuilder menuBuilder, boolean overlapAnchor) {
        this.context = context;
        this.menuBuilder = menuBuilder;
        this.anchorView = anchorView;
        this.overlapAnchor = overlapAnchor;
        this.styleRes = styleRes;
    }

    public final PopupImpl getPopup() {
        if (popup == null) {
            Context context = this.context;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            // getRealSize gives the full display size, so system bars count toward the width
            // compared below.
            display.getRealSize(point);

            PopupImpl popup;
            // minimum smallest screen width for the large popup
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                popup = new LargePopup(context, anchorView, styleRes, overlapAnchor);
            } else {
                popup = new CompactPopup(styleRes, context, anchorView, menuBuilder, overlapAnchor);
            }

            popup.addMenu(menuBuilder);
            popup.setOnDismissListener(dismissHandler);
            popup.setAnchorView(anchorView);
            popup.setCallback(callback);
            popup.setTouchModal(touchModal);
            popup.setGravity(gravity);
            this.popup = popup;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * While a popup is showing, dismiss only asks it to close and returns. Otherwise it drops the
     * cached popup, so the next getPopup builds a new one, and then notifies dismissListener if
     * one is set.
     */
    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
            return;
        }
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }


    public final void showAt(int anchorX, int anchorY, boolean isMouse, boolean requestFocus) {
        PopupImpl menuPopup = getPopup();
        menuPopup.setRequestFocus(requestFocus);

        // For mouse opens the point becomes the popup offset. When gravity resolves to right for
        // the anchor's layout direction, x is first moved left by the anchor width.
        if (isMouse) {
            int gravity = this.gravity;
            if ((Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                anchorX -= anchorView.getWidth();
            }
            menuPopup.setHorizontalOffset(anchorX);
            menuPopup.setVerticalOffset(anchorY);
            int length = 48;
            // The bounds form a 48 dp square centred on the point: at density 2.0, marginPx is 2.0
            // * 48 / 2 = 48, so the bounds run from x-48 to x+48.
            int marginPx = (int) (
                    context.getResources().getDisplayMetrics().density * length
                            / 2);
            menuPopup.anchorBounds = new Rect(anchorX - marginPx, anchorY - marginPx, anchorX + marginPx, anchorY + marginPx);
        }

        menuPopup.show();
    }

}
