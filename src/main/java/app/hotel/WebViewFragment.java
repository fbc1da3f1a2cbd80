/*
 * Full-screen web page whose address comes from the URL extra of the host activity's Intent. Its
 * back navigation walks the page history before closing the activity.
 */
package app.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.loading.MediaHelper;
import app.web.AppWebViewClient;

public class WebViewFragment extends Fragment {

    public WebView webView;

    public WebViewFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The WebView is built in code and returned as the whole fragment view. Its cache and
        // history are cleared first, so each opening starts fresh.
        webView = new WebView(getActivity());
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new AppWebViewClient(5, this));
        MediaHelper.getInstance();
        webView.getSettings().setDomStorageEnabled(true);

        // Expects the host Intent to carry extras with a URL string.
        webView.loadUrl(getActivity().getIntent().getExtras().getString("URL"));

        return webView;
    }

    /**
     * Requires onCreateView to have run, because webView is only assigned there.
     */
    public final void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else getActivity().finish();
    }
}
