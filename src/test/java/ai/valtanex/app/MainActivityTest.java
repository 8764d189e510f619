/*
 * Checks that the activity covers its WebView with a white, clickable overlay holding a pulsing
 * launcher icon, and that a finished page load removes that overlay after about three seconds.
 * Robolectric runs the activity, and the tests move the main looper forward in virtual time to
 * drive the delayed steps.
 */
package ai.valtanex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, already
     * through create, start and resume.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final FrameLayout content = activity.findViewById(android.R.id.content);

    @Test
    public void startShowsPulsingIconOverlayAboveWebView() {
        assertTrue(content.getChildAt(0) instanceof WebView);
        FrameLayout overlay = (FrameLayout) content.getChildAt(1);
        assertEquals(Color.WHITE, ((ColorDrawable) overlay.getBackground()).getColor());
        assertTrue(overlay.isClickable());

        ImageView icon = (ImageView) overlay.getChildAt(0);
        assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // The icon is 148 dp converted to pixels and truncated by the cast; at density 2.0 this
        // would be 296.
        int size = (int) (148 * activity.getResources().getDisplayMetrics().density);
        assertEquals(size, params.width);
        assertEquals(size, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        // hasStarted shows the pulse is already running after setup, not just attached to the
        // view.
        assertTrue(icon.getAnimation().hasStarted());
        assertEquals(Animation.INFINITE, icon.getAnimation().getRepeatCount());
    }

    @Test
    public void pageLoadFadesOverlayOutAfterThreeSeconds() {
        WebView webView = (WebView) content.getChildAt(0);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Calling the client directly stands for a finished load; the stub Bridge passes this on
        // to its listeners.
        client.onPageFinished(webView, "https://localhost/");
        // 2999 ms is just short of three seconds, so the overlay must still be there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(2, content.getChildCount());
        // The extra 400 ms, 3399 ms in all, leaves time for the fade to end and the overlay to be
        // removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, content.getChildCount());

        // A second load after the overlay is gone must leave the WebView as the only child.
        client.onPageFinished(webView, "https://localhost/");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertSame(webView, content.getChildAt(0));
        assertEquals(1, content.getChildCount());
    }
}
