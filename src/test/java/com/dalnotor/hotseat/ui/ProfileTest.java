/*
 * Drives the Profile and Edit_Bank screens under Robolectric against the back end that BackendTest
 * provides. Each check first seeds the back end, either with raw HTTP posts or by saving through
 * Edit_Bank. It then opens Profile and compares its text views, joined with '|' in the SHOWN
 * order, to a single expected string. The other checks confirm that Profile's button and its back
 * press go through the held interstitial ad before Edit_Bank opens or the screen finishes.
 */
package com.dalnotor.hotseat.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import com.dalnotor.hotseat.BackendTest;
import com.dalnotor.hotseat.R;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProfileTest extends BackendTest {
    private static final String MOBILE = "0712345678";
    /**
     * The order here fixes the slot order in every expected string. The fourth slot, TextView_27,
     * shows the city value posted with the profile.
     */
    private static final int[] SHOWN = {R.id.profileNameTextView, R.id.emailTextView, R.id.contactTextView, R.id.TextView_27, R.id.accountTextView, R.id.ifscCodeTextView, R.id.amountTextView};
    /**
     * Matches the order of the values array in editBankSavesWhatProfileThenShows: name, email,
     * account, ifsc.
     */
    private static final int[] FIELDS = {R.id.nameEditText, R.id.emailEditText, R.id.accountEditText, R.id.ifscEditText};

    /** Posts a request body to one of the app's back-end URLs, as another screen would. */
    private static void post(int url, String body) throws Exception {
        // The resource id resolves to a URL string. Because setDoOutput is set before writing, the
        // connection sends a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(url)).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        // Asking for the response stream is what sends the request and waits for the answer, so
        // each post has landed before the next one starts.
        c.getInputStream().close();
    }

    private static String texts(Activity a, int[] ids) {
        StringBuilder s = new StringBuilder();
        // Every text is followed by '|'. An empty view therefore leaves two bars in a row, as in
        // "||0712345678||||0|" for a user with only a contact number.
        for (int id : ids) s.append(((TextView) a.findViewById(id)).getText()).append('|');
        return s.toString();
    }

    /** Opens Profile and waits until it shows expected. */
    private static Profile profileShows(String expected) {
        Profile p = Robolectric.buildActivity(Profile.class).setup().get();
        try {
            // runUntil signals a timeout with an AssertionError. Repeating the comparison in the
            // catch turns that into a failure that shows the expected and actual strings side by
            // side.
            runUntil(() -> texts(p, SHOWN).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, texts(p, SHOWN));
        }
        return p;
    }

    @Test
    public void profileShowsWhatTheBackEndHolds() throws Exception {
        String mask = activeUser(MOBILE);
        post(R.string.firebase_analytics_collection_enabled, "{mobile:'" + MOBILE + "',mask:'" + mask + "',name:'Nimal',city:'Kandy'}");
        // Profile shows the name from these bank details, not the name from the earlier profile
        // post.
        post(R.string.UPDATE_BANK_DETAILS, "{mobile:'" + MOBILE + "',name:'Nimal Perera',email:'n@p.lk',acc:'1234',ifsc:'BK01'}");
        // Profile shows the sum of the saved wins: 1000 + 10000 gives the 11000 in the last slot.
        for (String amount : new String[] {"1000", "10000"}) {
            post(R.string.SAVE_WIN_AMOUNT, "{mobile:'" + MOBILE + "',winDate:'2024-01-01',amount:'" + amount + "'}");
        }
        profileShows("Nimal Perera|n@p.lk|" + MOBILE + "|Kandy|1234|BK01|11000|");
    }

    @Test
    public void editBankSavesWhatProfileThenShows() {
        activeUser(MOBILE);
        Profile p = profileShows("||" + MOBILE + "||||0|");
        // Without an ad held, the button opens Edit_Bank and finishes Profile straight away.
        p.interstitialAd = null;
        p.findViewById(R.id.backImageButton).performClick();
        assertTrue(p.isFinishing());
        Edit_Bank e = follow(Edit_Bank.class);
        String[] values = {"Nimal", "n@p.lk", "1234", "BK01"};
        // The four fields receive name, email, account and ifsc in FIELDS order.
        for (int i = 0; i < 4; i++) ((TextView) e.findViewById(FIELDS[i])).setText(values[i]);
        e.findViewById(R.id.saveCardView).performClick();
        runUntil(e::isFinishing);
        assertEquals("bank details saved", lastToast());
        // The city slot stays empty because this user never posted a profile, and no wins leave
        // the amount at 0.
        profileShows("Nimal|n@p.lk|" + MOBILE + "||1234|BK01|0|");
    }

    @Test
    public void editBankStaysWhenTheBackEndRefuses() {
        // Only the mobile number is stored, and activeUser is not called, so the back end refuses
        // the save with "unknown user" and Edit_Bank stays open.
        prefs().edit().putString("mobile", MOBILE).apply();
        Edit_Bank e = Robolectric.buildActivity(Edit_Bank.class).setup().get();
        e.findViewById(R.id.saveCardView).performClick();
        runUntil(() -> "unknown user".equals(lastToast()));
        assertFalse(e.isFinishing());
    }

    @Test
    public void imageButtonGoesThroughTheHeldInterstitial() {
        activeUser(MOBILE);
        Profile p = Robolectric.buildActivity(Profile.class).setup().get();
        p.findViewById(R.id.backImageButton).performClick();
        // While the interstitial is held, the click does not finish Profile at once. Edit_Bank
        // starts only after the ad's turn, and Profile is finishing by then.
        assertFalse(p.isFinishing());
        assertEquals(Edit_Bank.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(p.isFinishing());
    }

    @Test
    public void backShowsTheInterstitial() {
        activeUser(MOBILE);
        Profile p = Robolectric.buildActivity(Profile.class).setup().get();
        boolean[] shown = {false};
        // Replaces the ad's callback so the test can tell that the ad was actually shown.
        p.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });
        p.onBackPressed();
        // 100 ms of idle time lets the ad show and the finish go through.
        idleFor(100);
        assertTrue(p.isFinishing() && shown[0]);
    }
}
