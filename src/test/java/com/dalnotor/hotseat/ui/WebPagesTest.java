/*
 * Opens Privacy, Terms and Rules and checks that each one's WebView loads its own path on the
 * local test back end.
 */
package com.dalnotor.hotseat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dalnotor.hotseat.BackendTest;
import com.dalnotor.hotseat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebPagesTest extends BackendTest {

    @Test
    public void eachPageLoadsItsAddress() {
        // Each row gives the screen class, the id of its WebView and the path it must load.
        Object[][] cases = {{Privacy.class, R.id.webView, "/privacy"}, {Terms.class, R.id.termsWebView, "/terms"}, {Rules.class, R.id.webview, "/rules"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup().get();
            WebView page = a.findViewById((int) c[1]);
            // The port comes from the hotseat.backend.port system property and falls back to 18089
            // when that property is unset.
            assertEquals("http://localhost:" + Integer.getInteger("hotseat.backend.port", 18089) + c[2], shadowOf(page).getLastLoadedUrl());
        }
    }
}
