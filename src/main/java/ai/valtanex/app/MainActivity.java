/*
 * Covers the Capacitor web view with a full-screen white overlay and a pulsing launcher icon while
 * the app starts. onCreate builds the overlay, then registers a listener that hides it 3 seconds
 * after a page loads. Hiding fades the overlay out, removes it and clears the shared field, so a
 * page load after that finds nothing to hide.
 */
package ai.valtanex.app;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.WebViewListener;

public class MainActivity extends BridgeActivity {
    private FrameLayout loadingOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added after the bridge's views so the overlay is the last child of the content frame and
        // draws on top.
        showValtanexLoading();

        getBridge().addWebViewListener(new WebViewListener() {
            @Override
            public void onPageLoaded(WebView webView) {
                // Posted to the main looper, so the overlay stays visible for 3000 ms after each
                // page load before fading.
                new Handler(Looper.getMainLooper()).postDelayed(
                    () -> hideValtanexLoading(),
                    3000
                );
            }
        });
    }

    private void showValtanexLoading() {
        FrameLayout content = findViewById(android.R.id.content);

        loadingOverlay = new FrameLayout(this);
        loadingOverlay.setBackgroundColor(Color.WHITE);
        // Consumes touches so they don't reach the web view underneath.
        loadingOverlay.setClickable(true);

        ImageView icon = new ImageView(this);
        icon.setImageResource(R.mipmap.ic_launcher);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Converts 148 dp to pixels; at density 2.0 this gives a 296 px square.
        int size = (int) (148 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams iconParams =
            new FrameLayout.LayoutParams(size, size);
        iconParams.gravity = Gravity.CENTER;
        loadingOverlay.addView(icon, iconParams);

        FrameLayout.LayoutParams overlayParams =
            new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );

        content.addView(loadingOverlay, overlayParams);

        // Fades between 0.45 and full opacity every 800 ms, reversing each cycle, until the
        // overlay is removed.
        AlphaAnimation pulse = new AlphaAnimation(0.45f, 1.0f);
        pulse.setDuration(800);
        pulse.setRepeatMode(AlphaAnimation.REVERSE);
        pulse.setRepeatCount(AlphaAnimation.INFINITE);
        icon.startAnimation(pulse);
    }

    private void hideValtanexLoading() {
        // Returns if the overlay is already gone.
        if (loadingOverlay == null) return;

        runOnUiThread(() -> {
            loadingOverlay
                .animate()
                .alpha(0f)
                .setDuration(350)
                .withEndAction(() -> {
                    // Removal and clearing of the field wait until the 350 ms fade has finished.
                    ViewGroup parent = (ViewGroup) loadingOverlay.getParent();
                    if (parent != null) {
                        parent.removeView(loadingOverlay);
                    }
                    loadingOverlay = null;
                })
                .start();
        });
    }
}
