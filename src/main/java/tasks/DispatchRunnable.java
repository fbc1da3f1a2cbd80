package tasks;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.hotel.JsResultCallback;

/**
 * A deferred action, chosen by kind, on target with argument. The program posts kind 3 alone: the hotel reviews
 * page's widget is not filled yet, so its web view (argument) is asked again whether the widget shows its reviews,
 * and the answer goes to a new JsResultCallback for the same page client (target's), which shows the panel or asks
 * once more.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        WebView view = (WebView) argument;
        JsResultCallback previous = (JsResultCallback) target;
        view.evaluateJavascript(
                "(function() {"
                        + "  var el = document.getElementById('th_rating_with-reviews_YOUR_WIDGET_ID_default');"
                        + "  return el && el.innerHTML.trim().length > 0;"
                        + "})()",
                (ValueCallback<String>) (ValueCallback<?>) new JsResultCallback(previous.callback, view));
    }
}
