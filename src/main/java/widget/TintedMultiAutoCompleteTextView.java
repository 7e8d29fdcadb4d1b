/*
 * A MultiAutoCompleteTextView that adds AppCompat-style tinting and emoji support by handing work
 * to three helpers built in the constructor. BackgroundTintHelper handles the background.
 * CompoundDrawablesTintHelper handles compound drawables and text appearance, and EmojiInputHelper
 * handles key listeners and input connections. Each override calls the superclass first and then
 * the matching helper. Several overrides null-check a helper because the TextView constructor can
 * call setters such as setBackgroundDrawable or setCompoundDrawables before these fields are
 * assigned.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.MultiAutoCompleteTextView;

import attrs.StyledAttributes;

import support.EmojiInputConnectionHelper;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ThemeUtils;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.widget.TintableCompoundDrawablesView;

public final class TintedMultiAutoCompleteTextView extends MultiAutoCompleteTextView implements TintableCompoundDrawablesView {
    /**
     * A single attribute is requested, so index 0 in the styled attributes below always means
     * popupBackground.
     */
    public static final int[] POPUP_BACKGROUND_ATTRS = {android.R.attr.popupBackground};
    public final BackgroundTintHelper backgroundHelper;
    public final CompoundDrawablesTintHelper compoundDrawablesHelper;
    public final EmojiInputHelper emojiEditTextHelper;

    public TintedMultiAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.autoCompleteTextViewStyle);
        TintContextWrapper.wrap(context);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        StyledAttributes styledAttributes = StyledAttributes.obtainStyledAttributes(getContext(), attributeSet, POPUP_BACKGROUND_ATTRS, R.attr.autoCompleteTextViewStyle);
        // The drop-down background is replaced only when the attribute has a value, so the
        // superclass default stays otherwise.
        if (styledAttributes.wrapped.hasValue(0)) {
            setDropDownBackgroundDrawable(styledAttributes.getDrawable(0));
        }
        // Recycled right after the one read, since the styled attributes are not used again.
        styledAttributes.recycle();
        BackgroundTintHelper backgroundTintHelper = new BackgroundTintHelper(this);
        this.backgroundHelper = backgroundTintHelper;
        backgroundTintHelper.loadFromAttributes(attributeSet, R.attr.autoCompleteTextViewStyle);
        CompoundDrawablesTintHelper compoundDrawablesTintHelper = new CompoundDrawablesTintHelper(this);
        this.compoundDrawablesHelper = compoundDrawablesTintHelper;
        compoundDrawablesTintHelper.loadFromAttributes(attributeSet, R.attr.autoCompleteTextViewStyle);
        // Applied immediately so drawables set from XML during construction get the loaded tint.
        compoundDrawablesTintHelper.applyCompoundDrawablesTint();
        EmojiInputHelper emojiEditTextHelper = new EmojiInputHelper(this);
        this.emojiEditTextHelper = emojiEditTextHelper;
        emojiEditTextHelper.loadFromAttributes(attributeSet, R.attr.autoCompleteTextViewStyle);
        KeyListener keyListener = getKeyListener();
        // A numeric key listener is left unwrapped, and the constructor ends here without
        // restoring state.
        if (keyListener instanceof NumberKeyListener) {
            return;
        }
        // Captured before wrapping because TextView.setKeyListener resets focusability,
        // clickability and input type from the new listener.
        boolean isFocusable = isFocusable();
        boolean isClickable = isClickable();
        boolean isLongClickable = isLongClickable();
        int inputType = getInputType();
        KeyListener wrappedKeyListener = emojiEditTextHelper.wrapKeyListener(keyListener);
        // When the helper returns the same listener there is nothing to replace, so the restore
        // steps below are skipped.
        if (wrappedKeyListener == keyListener) {
            return;
        }
        // Calls super directly so the overridden setKeyListener does not wrap the listener a
        // second time.
        super.setKeyListener(wrappedKeyListener);
        // setRawInputType restores the captured input type without changing the key listener
        // again.
        setRawInputType(inputType);
        setFocusable(isFocusable);
        setClickable(isClickable);
        setLongClickable(isLongClickable);
    }

    @Override
    public final void drawableStateChanged() {
        // Tints are reapplied after every drawable state change so state-dependent colour lists
        // follow presses, focus and similar states.
        super.drawableStateChanged();
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySupportBackgroundTint();
        }
        CompoundDrawablesTintHelper compoundDrawablesTintHelper = this.compoundDrawablesHelper;
        if (compoundDrawablesTintHelper != null) {
            compoundDrawablesTintHelper.applyCompoundDrawablesTint();
        }
    }

    /**
     * Returns null while the background helper is not yet assigned.
     */
    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getSupportBackgroundTintList();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getSupportBackgroundTintMode();
        }
        return null;
    }

    /**
     * Unlike the background getters this does not null-check, so it must not be called before
     * construction completes.
     */
    public ColorStateList getSupportCompoundDrawablesTintList() {
        return this.compoundDrawablesHelper.getSupportCompoundDrawablesTintList();
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return this.compoundDrawablesHelper.getSupportCompoundDrawablesTintMode();
    }

    @Override // android.widget.TextView
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The superclass connection is created first, then updateEditorInfo adjusts the editor
        // info and the emoji helper wraps the connection that is returned.
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        EmojiInputConnectionHelper.updateEditorInfo(editorInfo, inputConnection, this);
        return this.emojiEditTextHelper.wrapInputConnection(inputConnection, editorInfo);
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable drawable) {
        // The helper is told after super so it sees the newly set drawable.
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundDrawable();
        }
    }

    @Override // android.view.View
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override // android.widget.TextView
    public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        CompoundDrawablesTintHelper compoundDrawablesTintHelper = this.compoundDrawablesHelper;
        if (compoundDrawablesTintHelper != null) {
            compoundDrawablesTintHelper.applyCompoundDrawablesTint();
        }
    }

    @Override // android.widget.TextView
    public final void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        CompoundDrawablesTintHelper compoundDrawablesTintHelper = this.compoundDrawablesHelper;
        if (compoundDrawablesTintHelper != null) {
            compoundDrawablesTintHelper.applyCompoundDrawablesTint();
        }
    }

    @Override // android.widget.AutoCompleteTextView
    public void setDropDownBackgroundResource(int resId) {
        // The id is resolved through AppCompatResources with this view's context, then passed to
        // the drawable setter.
        setDropDownBackgroundDrawable(AppCompatResources.getDrawable(getContext(), resId));
    }

    /**
     * Switches emoji processing through the helper; key listeners and input connections are still
     * passed through it either way.
     */
    public void setEmojiCompatEnabled(boolean enabled) {
        this.emojiEditTextHelper.setEnabled(enabled);
    }

    @Override // android.widget.TextView
    public void setKeyListener(KeyListener keyListener) {
        // Every listener passes through the helper; wrapKeyListener may return the same instance
        // unchanged.
        super.setKeyListener(this.emojiEditTextHelper.wrapKeyListener(keyListener));
    }

    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintMode(mode);
        }
    }

    @Override // TintableCompoundDrawablesView
    public void setSupportCompoundDrawablesTintList(ColorStateList colorStateList) {
        CompoundDrawablesTintHelper compoundDrawablesTintHelper = this.compoundDrawablesHelper;
        compoundDrawablesTintHelper.setSupportCompoundDrawablesTintList(colorStateList);
        compoundDrawablesTintHelper.applyCompoundDrawablesTint();
    }

    @Override // TintableCompoundDrawablesView
    public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode) {
        CompoundDrawablesTintHelper compoundDrawablesTintHelper = this.compoundDrawablesHelper;
        compoundDrawablesTintHelper.setSupportCompoundDrawablesTintMode(mode);
        compoundDrawablesTintHelper.applyCompoundDrawablesTint();
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int resId) {
        // The helper reads the same text appearance resource after super has applied it.
        super.setTextAppearance(context, resId);
        CompoundDrawablesTintHelper compoundDrawablesTintHelper = this.compoundDrawablesHelper;
        if (compoundDrawablesTintHelper != null) {
            compoundDrawablesTintHelper.onSetTextAppearance(context, resId);
        }
    }
}
