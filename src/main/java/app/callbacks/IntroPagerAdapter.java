/*
 * Builds the three intro pages, phone, OTP and name/city, for the Intro activity's ViewPager. Each
 * page also stores its inputs into shared fields on Intro that the click and text listeners read
 * later. Inflating page 0 sets phoneInput and mobilePanel, and page 1 sets otpView and otpPanel.
 * OtpClickListener and InputLengthWatcher therefore depend on those pages existing first. Page 2's
 * submit button gets an ActionClickListener of type 0, which holds the name and city fields
 * directly.
 */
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

public final class IntroPagerAdapter extends PagerAdapter {
    public final Intro intro;

    public IntroPagerAdapter(Intro intro) {
        this.intro = intro;
    }

    @Override
    public final int getCount() {
        // Page count follows pageLayoutIds, while instantiateItem builds layouts for positions 0, 1 and 2.
        return this.intro.pageLayoutIds.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public final View instantiateItem(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) intro.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        // A position above 2 inflates nothing and leaves view null.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    view = layoutInflater.inflate(R.layout.name_layout, viewGroup, false);
                    TextView nameInput = view.findViewById(R.id.nameInput);
                    TextView cityInput = view.findViewById(R.id.cityInput);
                    view.findViewById(R.id.subNameCity).setOnClickListener(new ActionClickListener(this, nameInput, cityInput, 0));
                }
            } else {
                View otpPage = layoutInflater.inflate(R.layout.otp_layout, viewGroup, false);
                // Stored on Intro so that OtpClickListener and InputLengthWatcher type 1 can read
                // the code later.
                intro.otpView = otpPage.findViewById(R.id.otpView);
                CardView submitOtp = otpPage.findViewById(R.id.subOtp);
                RelativeLayout otpSpinner = otpPage.findViewById(R.id.spinningOtp);
                intro.otpPanel = otpSpinner;
                // The spinner overlay starts hidden; OtpClickListener makes it visible when it
                // sends a request.
                otpSpinner.setVisibility(View.GONE);
                // Entering six characters clicks submitOtp, which reaches the same
                // OtpClickListener type 1 as a tap.
                intro.otpView.addTextChangedListener(new InputLengthWatcher(this, submitOtp, 1));
                submitOtp.setOnClickListener(new OtpClickListener(this, 1));
                view = otpPage;
            }
        } else {
            view = layoutInflater.inflate(R.layout.phone_layout, viewGroup, false);
            // Each time page 0 is created, this field is replaced, and later length checks read
            // the newest view.
            intro.phoneInput = view.findViewById(R.id.phoneInput);
            CardView submitPhone = view.findViewById(R.id.subPhone);
            TextView chargingText = view.findViewById(R.id.charging);
            intro.phoneInput.requestFocus();
            RelativeLayout phoneSpinner = view.findViewById(R.id.spinningProgress);
            intro.mobilePanel = phoneSpinner;
            phoneSpinner.setVisibility(View.GONE);
            // A stored non-empty chargeText replaces the default instruction. An empty or missing
            // value falls back to the string resource.
            if (!PreferenceStore.getPreferences(intro.getApplicationContext()).getString("chargeText", "").isEmpty()) {
                chargingText.setText(PreferenceStore.getPreferences(intro.getApplicationContext()).getString("chargeText", ""));
            } else {
                chargingText.setText(intro.getString(R.string.active_mobile_instruction));
            }
            // Focus is requested again right before the keyboard is opened with SHOW_FORCED.
            intro.phoneInput.requestFocus();
            ((InputMethodManager) intro.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(intro.phoneInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            // Typing ten characters clicks submitPhone, which runs the same OtpClickListener type
            // 0 as a manual tap.
            intro.phoneInput.addTextChangedListener(new InputLengthWatcher(this, submitPhone, 0));
            submitPhone.setOnClickListener(new OtpClickListener(this, 0));
        }
        // Attaching the page to the container is the adapter's job in instantiateItem; the pager
        // does not add it.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be removed directly.
        viewGroup.removeView((View) object);
    }
}
