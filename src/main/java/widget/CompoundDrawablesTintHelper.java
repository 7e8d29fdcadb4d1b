// Written here because appcompat hides its own compound-drawable tint helper, as TintedMultiAutoCompleteTextView uses it.
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;

/** Keeps drawableTint / drawableTintMode and applies them to the text view's compound drawables. */
final class CompoundDrawablesTintHelper {
    private final TextView view;
    /**
     * Stays null until loaded or set; a null value is skipped when applying, so the view keeps its
     * current compound tint.
     */
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    CompoundDrawablesTintHelper(TextView view) {
        this.view = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // Uses the AppCompatTextView attributes, with defStyleAttr letting a theme style supply
        // them.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        if (a.hasValue(R.styleable.AppCompatTextView_drawableTint)) {
            tintList = a.getColorStateList(R.styleable.AppCompatTextView_drawableTint);
        }
        if (a.hasValue(R.styleable.AppCompatTextView_drawableTintMode)) {
            // The -1 default is never read after hasValue; an unknown mode parses to the null
            // fallback and leaves the mode unset.
            tintMode = DrawableUtils.parseTintMode(a.getInt(R.styleable.AppCompatTextView_drawableTintMode, -1), null);
        }
        // Only stores the values: nothing reaches the view until applyCompoundDrawablesTint runs,
        // which has to happen after the compound drawables are in place.
        a.recycle();
    }

    /** A text appearance carries no drawable tint, so the kept one is applied again. */
    void onSetTextAppearance(Context context, int resId) {
        applyCompoundDrawablesTint();
    }

    ColorStateList getSupportCompoundDrawablesTintList() {
        return tintList;
    }

    PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return tintMode;
    }

    /**
     * Stores only; the view changes when applyCompoundDrawablesTint is called next.
     */
    void setSupportCompoundDrawablesTintList(ColorStateList tint) {
        tintList = tint;
    }

    /**
     * Stores only, like the tint list setter.
     */
    void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode) {
        tintMode = mode;
    }

    void applyCompoundDrawablesTint() {
        if (tintList != null) {
            // TextView applies one tint list to all four compound drawables at once.
            view.setCompoundDrawableTintList(tintList);
        }
        if (tintMode != null) {
            view.setCompoundDrawableTintMode(tintMode);
        }
    }
}
