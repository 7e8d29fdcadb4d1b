/*
 * Shows the rules page in a WebView below a tinted status bar, loading its address from a string
 * resource each time the screen is created.
 */
package com.dalnotor.hotseat.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dalnotor.hotseat.R;

import androidx.appcompat.app.AppCompatActivity;

public class Rules extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rules);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));

        WebView webView = findViewById(R.id.webview);
        webView.clearHistory();
        // Clearing history and the cache, including disk files, before loading makes the page come
        // from the network instead of an earlier copy.
        webView.clearCache(true);
        webView.loadUrl(getString(R.string.rules));
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

}
