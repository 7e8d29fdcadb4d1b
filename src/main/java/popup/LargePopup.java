// Written here because appcompat hides its own cascading menu popup (large screens).
package popup;

import android.content.Context;
import android.view.View;

/** The same list popup as CompactPopup, given its menu by addMenu. */
public class LargePopup extends CompactPopup {
    public LargePopup(Context context, View anchorView, int styleRes, boolean overlapAnchor) {
        // Passes a null menu, so addMenu must run before show, which reads the menu's visible
        // items.
        super(styleRes, context, anchorView, null, overlapAnchor);
    }
}
