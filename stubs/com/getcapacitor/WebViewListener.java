// Stand-in for Capacitor's WebViewListener (Capacitor's Android part can't be built here): only
// the callback that MainActivity overrides.
package com.getcapacitor;

import android.webkit.WebView;

public abstract class WebViewListener {
    public void onPageLoaded(WebView webView) {}
}
