// Stand-in for Capacitor's Bridge (Capacitor's Android part can't be built here): it tells its
// listeners when the WebView has finished loading a page.
package com.getcapacitor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class Bridge {
    private final List<WebViewListener> webViewListeners = new ArrayList<>();

    Bridge(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                for (WebViewListener listener : webViewListeners) {
                    listener.onPageLoaded(view);
                }
            }
        });
    }

    public void addWebViewListener(WebViewListener webViewListener) {
        webViewListeners.add(webViewListener);
    }
}
