// Written here because appcompat hides its own emoji edit-text helper, as TintedMultiAutoCompleteTextView uses it.
package widget;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

/** Emoji-aware key listener and input connection, through emoji2's EmojiEditTextHelper. */
final class EmojiInputHelper {
    private final EditText view;
    /**
     * Created with the view and never replaced, so key listener and input connection wrapping
     * share one enabled state.
     */
    private final EmojiEditTextHelper helper;

    EmojiInputHelper(EditText view) {
        this.view = view;
        this.helper = new EmojiEditTextHelper(view, false);
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        // Emoji processing stays on unless the attribute turns it off.
        boolean enabled = a.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true);
        a.recycle();
        // Goes through setEnabled so the attribute and later calls change the helper the same way.
        setEnabled(enabled);
    }

    KeyListener wrapKeyListener(KeyListener keyListener) {
        // The result is the helper's listener built around the given one, and it is the one to
        // install on the view.
        return helper.getKeyListener(keyListener);
    }

    InputConnection wrapInputConnection(InputConnection connection, EditorInfo editorInfo) {
        // The returned connection is the one to hand back from onCreateInputConnection in place of
        // the given one.
        return helper.onCreateInputConnection(connection, editorInfo);
    }

    void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }
}
