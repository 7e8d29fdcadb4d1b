/*
 * Builds TintedMultiAutoCompleteTextView from an attribute set under an AppCompat theme and checks
 * how it handles that input. Its key listener is wrapped in an EmojiKeyListener once, but not for
 * numeric input, and the input type, click flags and focus survive the wrapping. Its background
 * and compound-drawable tints come from the attributes, can be replaced, and reach the platform
 * view's own getters.
 */
package widget;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.view.ContextThemeWrapper;

import androidx.appcompat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TintedMultiAutoCompleteTextViewTest {
    /**
     * Wraps the application in AppCompat's light theme, as AppCompat widgets expect.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);

    private TintedMultiAutoCompleteTextView view(String inputType) {
        // Every test view has long clicks turned off, a red background tint and a green drawable
        // tint; only the input type differs.
        return new TintedMultiAutoCompleteTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.inputType, inputType)
                .addAttribute(android.R.attr.longClickable, "false")
                .addAttribute(R.attr.backgroundTint, "#ff0000")
                .addAttribute(R.attr.drawableTint, "#00ff00")
                .build());
    }

    @Test
    public void wrapsTheKeyListenerOnceKeepingItsSettings() {
        TintedMultiAutoCompleteTextView view = view("textEmailAddress");
        KeyListener listener = view.getKeyListener();
        // Compared by simple name only, so the test needs no reference to the wrapper type.
        assertEquals("EmojiKeyListener", listener.getClass().getSimpleName());
        // textEmailAddress alone gives TYPE_CLASS_TEXT with the email variation; the view adds the
        // auto-complete flag on top of that.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE, view.getInputType());
        // Replacing a TextView's key listener can reset its focus and click settings, so these
        // assertions check that long-click stays off, as the attribute set it, and that click and
        // focus stay on.
        assertFalse(view.isLongClickable());
        assertTrue(view.isClickable());
        assertTrue(view.isFocusable());
        // setting the wrapped listener again does not wrap it twice
        view.setKeyListener(listener);
        assertSame(listener, view.getKeyListener());
    }

    @Test
    public void numericKeyListenerStaysUnwrapped() {
        assertTrue(view("number").getKeyListener() instanceof DigitsKeyListener);
    }

    @Test
    public void tintsComeFromAttributesAndAreSetAndReadBack() {
        TintedMultiAutoCompleteTextView view = view("text");
        // The attribute values #ff0000 and #00ff00 equal Color.RED and Color.GREEN.
        assertEquals(Color.RED, view.getSupportBackgroundTintList().getDefaultColor());
        assertEquals(Color.GREEN, view.getSupportCompoundDrawablesTintList().getDefaultColor());
        assertEquals(Color.GREEN, view.getCompoundDrawableTintList().getDefaultColor());
        ColorStateList blue = ColorStateList.valueOf(Color.BLUE);
        view.setSupportBackgroundTintList(blue);
        view.setSupportBackgroundTintMode(PorterDuff.Mode.SRC_IN);
        view.setSupportCompoundDrawablesTintList(blue);
        view.setSupportCompoundDrawablesTintMode(PorterDuff.Mode.MULTIPLY);
        // The getters return the very list that was set, not a copy.
        assertSame(blue, view.getSupportBackgroundTintList());
        assertEquals(PorterDuff.Mode.SRC_IN, view.getSupportBackgroundTintMode());
        assertSame(blue, view.getSupportCompoundDrawablesTintList());
        assertEquals(PorterDuff.Mode.MULTIPLY, view.getSupportCompoundDrawablesTintMode());
        // the compound-drawable tint reaches the platform text view
        assertSame(blue, view.getCompoundDrawableTintList());
        assertEquals(PorterDuff.Mode.MULTIPLY, view.getCompoundDrawableTintMode());
    }
}
