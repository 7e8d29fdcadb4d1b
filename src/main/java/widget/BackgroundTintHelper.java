// Written here because appcompat hides its own background tint helper, as TintedMultiAutoCompleteTextView uses it.
package widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;

/** Keeps the backgroundTint / backgroundTintMode of a view and applies them to its background. */
final class BackgroundTintHelper {
    private final View view;
    /**
     * Null until set from attributes or a setter; while null, the background's own tint is left
     * untouched.
     */
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    BackgroundTintHelper(View view) {
        this.view = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // Reads appcompat's ViewBackgroundHelper attributes, so a theme style given by
        // defStyleAttr can supply them too.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ViewBackgroundHelper, defStyleAttr, 0);
        if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
            tintList = a.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint);
        }
        if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
            // The -1 default is never read because hasValue was checked first; a mode value
            // appcompat does not know parses to the null fallback and leaves the mode unset.
            tintMode = DrawableUtils.parseTintMode(a.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null);
        }
        a.recycle();
        // Applies at once, because the view may already have its XML background by the time
        // attributes are read.
        applySupportBackgroundTint();
    }

    /**
     * Must run after the view has taken its new background, since applySupportBackgroundTint reads
     * view.getBackground(); the kept tint is then put on the new drawable.
     */
    void onSetBackgroundDrawable() {
        applySupportBackgroundTint();
    }

    /**
     * The resource id is not used; the drawable is read back from the view instead.
     */
    void onSetBackgroundResource(int resId) {
        applySupportBackgroundTint();
    }

    ColorStateList getSupportBackgroundTintList() {
        return tintList;
    }

    PorterDuff.Mode getSupportBackgroundTintMode() {
        return tintMode;
    }

    void setSupportBackgroundTintList(ColorStateList tint) {
        tintList = tint;
        applySupportBackgroundTint();
    }

    void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        tintMode = mode;
        applySupportBackgroundTint();
    }

    void applySupportBackgroundTint() {
        Drawable background = view.getBackground();
        if (background == null) {
            return;
        }
        if (tintList != null) {
            // mutate() gives this background its own state, so tinting it does not change other
            // views that load the same drawable; a second mutate returns the same object, so list
            // and mode land on one drawable.
            background.mutate().setTintList(tintList);
        }
        if (tintMode != null) {
            background.mutate().setTintMode(tintMode);
        }
    }
}
