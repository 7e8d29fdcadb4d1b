// Written here because appcompat hides its own menu popup base class.
package popup;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/** A menu popup: the members PopupHelper calls. */
public abstract class PopupImpl {
    /** Where the popup grows from; null shows it at the anchor. */
    public Rect anchorBounds;

    /**
     * Supplies the menu to list; show needs it, so this comes first when no menu was given at
     * construction.
     */
    public abstract void addMenu(MenuBuilder menu);

    /**
     * Runs when the popup closes for any reason; in CompactPopup it runs after the presenter
     * callback.
     */
    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setAnchorView(View anchor);

    public abstract void setCallback(MenuPresenter.Callback callback);

    public abstract void setTouchModal(boolean touchModal);

    public abstract void setGravity(int gravity);

    public abstract boolean isShowing();

    /**
     * Focus can go to the list only once show has created it, so a value set after show waits for
     * the next show.
     */
    public abstract void setRequestFocus(boolean requestFocus);

    public abstract void setHorizontalOffset(int x);

    public abstract void setVerticalOffset(int y);

    public abstract void show();

    public abstract void dismiss();
}
