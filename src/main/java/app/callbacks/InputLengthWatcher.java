/*
 * Auto-submits an intro page by clicking the given button once its input is long enough: type 0
 * watches phoneInput for 10 or more characters, and any other type watches otpView for 6 or more.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.cardview.widget.CardView;

public final class InputLengthWatcher implements TextWatcher {
    public final int type;
    public final IntroPagerAdapter adapter;
    public final CardView button;

    public InputLengthWatcher(IntroPagerAdapter adapter, CardView button, int type) {
        this.type = type;
        this.adapter = adapter;
        this.button = button;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Length is read from the Intro field, not from text. So once at or above the threshold, every
     * further edit clicks the button again.
     */
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.type) {
            case 0:
                if (this.adapter.intro.phoneInput.length() >= 10) {
                    this.button.performClick();
                    return;
                }
                return;
            default:
                if (this.adapter.intro.otpView.length() >= 6) {
                    this.button.performClick();
                    return;
                }
                return;
        }
    }

}
