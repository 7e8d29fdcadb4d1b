// Written here because appcompat hides its own tinting TypedArray wrapper, as TintedMultiAutoCompleteTextView uses it.
package attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

/** A styled-attributes array whose drawables load through AppCompatResources. */
public final class StyledAttributes {
    /**
     * The underlying array; callers read plain values from it directly and must call recycle when
     * done.
     */
    public final TypedArray wrapped;
    private final Context context;

    private StyledAttributes(Context context, TypedArray wrapped) {
        this.context = context;
        this.wrapped = wrapped;
    }

    public static StyledAttributes obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        // Passes 0 as defStyleRes, so only defStyleAttr and the theme supply defaults.
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public Drawable getDrawable(int index) {
        int id = wrapped.getResourceId(index, 0);
        // A resource id goes through AppCompatResources so vector and tinted drawables resolve on
        // older platforms; id 0 means the value is no reference, such as an inline color, and the
        // array's own getDrawable handles it.
        return id != 0 ? AppCompatResources.getDrawable(context, id) : wrapped.getDrawable(index);
    }

    public void recycle() {
        wrapped.recycle();
    }
}
