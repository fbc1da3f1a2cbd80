package app.bridge;

import android.webkit.WebViewClient;

/**
 * WebViewClient без переопределений.
 */
public final class IntercomWebViewClient extends WebViewClient {
}
