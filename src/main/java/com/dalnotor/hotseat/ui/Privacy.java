/*
 * Shows the privacy policy in a WebView. It colours the status bar with the app background colour,
 * then clears the WebView's history and cache before loading the page from a string resource.
 */
package com.dalnotor.hotseat.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dalnotor.hotseat.R;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy extends AppCompatActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_privacy);
    Window window = getWindow();
    // The window must draw the system bar backgrounds for the status bar colour set next to take
    // effect.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(getResources().getColor(R.color.bg_color));
    WebView webView = findViewById(R.id.webView);
    webView.clearHistory();
    // Clear the WebView cache
    webView.clearCache(true);
    // Start to load the website
    webView.loadUrl(getString(R.string.PRIVACY_POLICY_URL));
    // Transparent background
    webView.setBackgroundColor(Color.TRANSPARENT);
  }
}
