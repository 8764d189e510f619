// Stand-in for Capacitor's BridgeActivity (Capacitor's Android part can't be built here): its
// content view is the bridge's WebView, which loads the web app's start page.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BridgeActivity extends Activity {
    private Bridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        bridge = new Bridge(webView);
        setContentView(webView);
        // Capacitor's default address for the web app; no local server answers it in this stand-in.
        webView.loadUrl("https://localhost/");
    }

    public Bridge getBridge() {
        return bridge;
    }
}
