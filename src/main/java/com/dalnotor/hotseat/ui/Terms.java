/*
 * Shows the terms page in a WebView below a tinted status bar, loading its address from a string
 * resource. Unlike the rules screen, it keeps the WebView's default background.
 */
package com.dalnotor.hotseat.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dalnotor.hotseat.R;

import androidx.appcompat.app.AppCompatActivity;

public class Terms extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));

        WebView webView = findViewById(R.id.termsWebView);
        webView.clearHistory();
        // Cache and history are cleared first so the terms load from the network, not from an
        // earlier copy.
        webView.clearCache(true);
        webView.loadUrl(getString(R.string.terms));

    }

}
