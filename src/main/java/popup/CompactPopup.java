// Written here because appcompat hides its own standard menu popup.
package popup;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * A ListPopupWindow at the anchor listing the menu's visible items; a click performs the item
 * through the menu and closes the popup.
 */
public class CompactPopup extends PopupImpl {
    /**
     * Built once per instance and reused across shows; the anchor, offset, gravity and modality
     * setters all write straight to it.
     */
    public final ListPopupWindow window;
    /**
     * Null when built through LargePopup until addMenu is called; show reads its visible items, so
     * a menu must be set first.
     */
    public MenuBuilder menu;
    public MenuPresenter.Callback callback;
    /**
     * Kept here rather than passed to the window, and applied only after show, once the list view
     * exists.
     */
    public boolean requestFocus;

    public CompactPopup(int styleRes, Context context, View anchorView, MenuBuilder menuBuilder, boolean overlapAnchor) {
        window = new ListPopupWindow(context, null, R.attr.popupMenuStyle, styleRes);
        window.setAnchorView(anchorView);
        window.setOverlapAnchor(overlapAnchor);
        menu = menuBuilder;
        // The adapter holds the menu's items themselves, so the clicked position maps straight
        // back to a MenuItem for performItemAction.
        window.setOnItemClickListener((parent, view, position, id) -> {
            menu.performItemAction((MenuItem) parent.getItemAtPosition(position), 0);
            window.dismiss();
        });
    }

    @Override
    public void addMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // The presenter callback hears of the close before the caller's listener, and only when
        // one was set; a second call replaces the earlier listener on the window.
        window.setOnDismissListener(() -> {
            if (callback != null) {
                callback.onCloseMenu(menu, true);
            }
            listener.onDismiss();
        });
    }

    @Override
    public void setAnchorView(View anchor) {
        window.setAnchorView(anchor);
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setTouchModal(boolean touchModal) {
        window.setModal(touchModal);
    }

    @Override
    public void setGravity(int gravity) {
        window.setDropDownGravity(gravity);
    }

    @Override
    public boolean isShowing() {
        return window.isShowing();
    }

    @Override
    public void setRequestFocus(boolean requestFocus) {
        this.requestFocus = requestFocus;
    }

    @Override
    public void setHorizontalOffset(int x) {
        window.setHorizontalOffset(x);
    }

    @Override
    public void setVerticalOffset(int y) {
        window.setVerticalOffset(y);
    }

    @Override
    public void show() {
        // Rebuilt on every show, so items made visible or hidden since the last show are listed as
        // they are now; each row's text comes from the item's toString.
        window.setAdapter(new ArrayAdapter<>(window.getAnchorView().getContext(),
                android.R.layout.simple_list_item_1, menu.getVisibleItems()));
        window.setEpicenterBounds(anchorBounds);
        window.show();
        if (requestFocus) {
            window.getListView().requestFocus();
        }
    }

    @Override
    public void dismiss() {
        window.dismiss();
    }
}
