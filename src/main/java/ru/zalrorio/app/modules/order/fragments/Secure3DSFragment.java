/*
 * Shows a redirect page in a WebView and finishes the activity with RESULT_OK once navigation
 * reaches a given term URL. onCreateView reads REDIRECT_URL and TERM_URL from the intent extras,
 * clears cache, history, SSL choices and cookies, and loads the redirect. The WebClient then
 * compares each started and finished page against the stored term URL.
 */
package ru.zalrorio.app.modules.order.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.zalrorio.app.R;

public class Secure3DSFragment extends Fragment {
    private View mRootView;
    private WebView mWebView;
    private String mUrl;
    private String mTermUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_order_web, container, false);

        mUrl = getActivity().getIntent().getExtras().getString("REDIRECT_URL");
        // TERM_URL must be present, because toLowerCase on a missing value throws. It is stored in
        // lower case so the comparisons below ignore letter case.
        mTermUrl = getActivity().getIntent().getExtras().getString("TERM_URL").toLowerCase();
        mWebView = (WebView) mRootView.findViewById(R.id.wv_paye);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebClient ());
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearSslPreferences();
        CookieSyncManager.createInstance(mWebView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.loadUrl(mUrl);

        return mRootView;
    }

    private class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Needs an exact match after lowercasing: a URL that differs only in case matches, but
            // one with an extra query or a trailing slash does not. It is checked on both start
            // and finish, so either callback can close the activity.
            if (url.toLowerCase().equals(mTermUrl)) {
                setResult();
            }
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url){
            if (url.toLowerCase().equals(mTermUrl)) {
                setResult();
            }
            super.onPageFinished(view, url);
        }
    }

    private void setResult() {
        // Skipped when the fragment is already detached and getActivity returns null.
        if (getActivity() != null) {
            getActivity().setResult(getActivity().RESULT_OK);
            getActivity().finish();
        }
    }

}
