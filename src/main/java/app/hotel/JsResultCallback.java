/*
 * Takes the string result of a JavaScript evaluation in a WebView and schedules follow-up work on
 * the main looper. A "true" result posts a ScreenTask built with this callback after 400 ms. Any
 * other result, including null, posts a DispatchRunnable with this callback and the web view after
 * 200 ms.
 */
package app.hotel;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import tasks.DispatchRunnable;
import app.web.AppWebViewClient;

public final class JsResultCallback implements ValueCallback {

    public final AppWebViewClient callback;
    public final WebView webView;

    public JsResultCallback(AppWebViewClient callback, WebView webView) {
        this.callback = callback;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // Calling equals on the literal means a null result is simply treated as not "true", with
        // no exception.
        if ("true".equals((String) value)) {
            new Handler(Looper.getMainLooper()).postDelayed(new app.ui.behavior.ScreenTask(28, this), 400L);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(3, this, webView), 200L);
        }
    }
}
