/*
 * Drives the Intro activity through registration. Typing a ten-digit number sends a register
 * request chosen by its prefix and turns the pager to page 1. The back end's OTP then moves it to
 * page 2 for name and city, and submitting those leads through Splash to MainActivity. Other tests
 * check the paths requested per prefix, the local checks that send nothing, and the toasts shown
 * for error replies.
 */
package com.dalnotor.hotseat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.callbacks.IntroSubscribeHandler;

import com.dalnotor.hotseat.BackendTest;
import com.dalnotor.hotseat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class IntroTest extends BackendTest {

    private static Intro open() {
        return Robolectric.buildActivity(Intro.class).setup().get();
    }

    /** Types the number; on success the OTP page shows. */
    private Intro register(String mobile) {
        Intro intro = open();
        // Setting the text alone starts the request; no button is pressed.
        intro.phoneInput.setText(mobile);
        runUntil(() -> intro.pager.getCurrentItem() == 1);
        return intro;
    }

    @Test
    public void registrationReachesMain() {
        Intro intro = register("0712345678");
        intro.otpView.setText(backend.otp("0712345678"));
        runUntil(() -> intro.pager.getCurrentItem() == 2);
        // A verified OTP marks the user active and stores three lives.
        assertEquals("1", prefs().getString("active", ""));
        assertEquals("3", prefs().getString("limit", ""));
        ((TextView) intro.findViewById(R.id.nameInput)).setText("Nimal");
        ((TextView) intro.findViewById(R.id.cityInput)).setText("Kandy");
        intro.findViewById(R.id.subNameCity).performClick();
        follow(Splash.class);
        // Splash hands on to MainActivity only after time passes on the looper.
        idleFor(1500);
        follow(MainActivity.class);
        assertEquals("0712345678", prefs().getString("mobile", ""));
        assertEquals("REGISTERED", prefs().getString("chargingStatus", ""));
    }

    @Test
    public void phoneAndOtpRequestsFollowTheCarrierPrefix() {
        // Each case pairs a number with the register and verify paths its prefix must reach: 070
        // goes to /sl, while 077 and 075 both go to /idea.
        String[][] cases = {{"0701234567", "/sl/register", "/sl/verify"}, {"0771234567", "/idea/register", "/idea/verify"}, {"0751234567", "/idea/register", "/idea/verify"}};
        for (String[] c : cases) {
            backend.requests.clear();
            Intro intro = register(c[0]);
            intro.otpView.setText(backend.otp(c[0]));
            runUntil(() -> intro.pager.getCurrentItem() == 2);
            // The number serves as the failure message, and the request list must hold exactly
            // these two paths in this order.
            assertEquals(c[0], "[" + c[1] + ", " + c[2] + "]", backend.requests.toString());
        }
        backend.requests.clear();
        Intro intro = open();
        // An unknown prefix, 079, is refused with a toast as soon as the number is typed.
        intro.phoneInput.setText("0791234567");
        runUntil(() -> "Mobile number not recognize.".equals(lastToast()));
        // A three-digit number is caught on the button press, before any request.
        intro.phoneInput.setText("071");
        intro.findViewById(R.id.subPhone).performClick();
        assertEquals("අංක 10 කින් යුතු ජංගම දුරකථන අංකයක් ඇතුලත් කරන්න.", lastToast());
        // Neither rejected input reached the back end.
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void registrationRepliesAreShown() {
        Intro intro = register("0712345678");
        // An empty OTP is caught locally.
        intro.findViewById(R.id.subOtp).performClick();
        assertEquals("Please Enter OTP Code", lastToast());
        // Picks a code that differs from the real one, whatever that is, so the back end answers
        // "wrong OTP".
        intro.otpView.setText("000000".equals(backend.otp("0712345678")) ? "111111" : "000000");
        // A wrong OTP sends the pager back to the phone page without marking the user active.
        runUntil(() -> intro.pager.getCurrentItem() == 0);
        assertEquals("wrong OTP", lastToast());
        assertFalse(prefs().contains("active"));
        // A reply that is not JSON makes the handler show the parse error, which starts with the
        // offending value.
        new IntroSubscribeHandler(intro).onResponse("<html>");
        assertTrue(lastToast().startsWith("Value <html>"));
        assertEquals(View.GONE, intro.otpPanel.getVisibility());
        intro.pager.setCurrentItem(2);
        intro.findViewById(R.id.subNameCity).performClick();
        assertEquals("Enter Name and City", lastToast());
        ((TextView) intro.findViewById(R.id.nameInput)).setText("Nimal");
        // Reset so the check below sees a fresh toast and not the one already stored.
        ShadowToast.reset();
        intro.findViewById(R.id.subNameCity).performClick();
        assertEquals("Enter Name and City", lastToast());
        ((TextView) intro.findViewById(R.id.cityInput)).setText("Kandy");
        // Made visible again so the final check proves the error reply hides it.
        intro.otpPanel.setVisibility(View.VISIBLE);
        intro.findViewById(R.id.subNameCity).performClick();
        // This number never passed the OTP step, so the back end refuses the details.
        runUntil(() -> "unknown user".equals(lastToast()));
        assertEquals(View.GONE, intro.otpPanel.getVisibility());
    }
}
