// Written here because appcompat hides its own dismiss listener of its menu popup helper.
package popup;

import android.widget.PopupWindow;

/** Tells the helper that its popup has gone. */
public class DismissListener implements PopupWindow.OnDismissListener {
    /**
     * The helper told of every dismiss; onDismiss only forwards to its dismiss.
     */
    public final PopupHelper helper;

    public DismissListener(PopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.dismiss();
    }
}
