/*
 * Shows the site's advantages page in a WebView created in code. The plain WebViewClient makes the
 * WebView load followed links itself instead of passing them to another app.
 */
package ru.zalrorio.app.modules.zalrorio.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.advert.ApiUrls;

/** The company's advantages page, from the site. */
public class AdvantagesFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ApiUrls.HOST + "/advantages.html");
        return webView;
    }
}
