// Written here because appcompat hides its own input-connection helper, as TintedMultiAutoCompleteTextView uses it.
package support;

import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.appcompat.widget.WithHint;

/**
 * Offers a single static method that fills in the hint an input method sees when the text view
 * itself has none.
 */
public final class EmojiInputConnectionHelper {
    private EmojiInputConnectionHelper() {
    }

    /** Gives the editor the hint of the nearest WithHint parent when it has none of its own. */
    public static void updateEditorInfo(EditorInfo editorInfo, InputConnection connection, TextView view) {
        // Without a connection there is no editor to serve, and a hint the view already supplied
        // is never replaced.
        if (connection == null || editorInfo.hintText != null) {
            return;
        }
        // Walks up the ancestors nearest first, ending at the root, where getParent gives null.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof WithHint) {
                // The first WithHint ancestor wins, even when its hint is null.
                editorInfo.hintText = ((WithHint) parent).getHint();
                return;
            }
        }
    }
}
