package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import prefs.PreferenceStore;

import com.dalnotor.hotseat.R;
import com.dalnotor.hotseat.ui.Intro;
import com.chaos.view.PinView;

/**
 * Builds the intro pages and writes their inputs and spinners into Intro, whose fields the submit
 * and watcher listeners read later.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    public final Intro intro;

    public IntroPagerAdapter(Intro intro2) {
        this.intro = intro2;
    }

    @Override
    public final int getCount() {
        // Page count follows pageLayoutIds, while instantiateItem builds layouts for positions 0, 1 and 2.
        return this.intro.pageLayoutIds.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is enough.
        return view == obj;
    }

    @Override
    public final View instantiateItem(ViewGroup viewGroup, int i) {
        Intro intro2 = this.intro;
        LayoutInflater layoutInflater = (LayoutInflater) intro2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    view = layoutInflater.inflate(R.layout.name_layout, viewGroup, false);
                    TextView textView = view.findViewById(R.id.nameInput);
                    TextView textView2 = view.findViewById(R.id.cityInput);
                    view.findViewById(R.id.subNameCity).setOnClickListener(new ActionClickListener(this, textView, textView2, 0));
                }
            } else {
                // Position 1 is the OTP page. Its spinner starts hidden and is made visible by the
                // submit listener.
                View inflate = layoutInflater.inflate(R.layout.otp_layout, viewGroup, false);
                intro2.otpView = inflate.findViewById(R.id.otpView);
                CardView cardView = inflate.findViewById(R.id.subOtp);
                RelativeLayout relativeLayout = inflate.findViewById(R.id.spinningOtp);
                intro2.secondPanel = relativeLayout;
                relativeLayout.setVisibility(View.GONE);
                intro2.otpView.addTextChangedListener(new InputLengthWatcher(this, cardView, 1));
                cardView.setOnClickListener(new OtpClickListener(this, 1));
                view = inflate;
            }
        } else {
            // Position 0 is the phone page. A saved, non-empty chargeText preference replaces the
            // default instruction text.
            view = layoutInflater.inflate(R.layout.phone_layout, viewGroup, false);
            intro2.phoneInput = view.findViewById(R.id.phoneInput);
            CardView cardView2 = view.findViewById(R.id.subPhone);
            TextView textView3 = view.findViewById(R.id.charging);
            intro2.phoneInput.requestFocus();
            RelativeLayout relativeLayout2 = view.findViewById(R.id.spinningProgress);
            intro2.firstPanel = relativeLayout2;
            relativeLayout2.setVisibility(View.GONE);
            if (!PreferenceStore.getPreferences(intro2.getApplicationContext()).getString("chargeText", "").isEmpty()) {
                textView3.setText(PreferenceStore.getPreferences(intro2.getApplicationContext()).getString("chargeText", ""));
            } else {
                textView3.setText(intro2.getString(R.string.active_mobile_instruction));
            }
            // Focus is requested again right before the keyboard is opened with SHOW_FORCED.
            intro2.phoneInput.requestFocus();
            ((InputMethodManager) intro2.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(intro2.phoneInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            intro2.phoneInput.addTextChangedListener(new InputLengthWatcher(this, cardView2, 0));
            cardView2.setOnClickListener(new OtpClickListener(this, 0));
        }
        viewGroup.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // obj is the view returned by instantiateItem, so it can be removed directly.
        viewGroup.removeView((View) obj);
    }
}
