/*
 * Builds a WebView as the fragment's whole view and, if the host is OfertActivity with a non-null
 * url, loads that address in it.
 */
package web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;

/** The legal document page that OfertActivity picked (its url), shown in a WebView. */
public class OfertWebFragment extends Fragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // With any other host, or no url, the page stays blank.
        if (getActivity() instanceof OfertActivity && ((OfertActivity) getActivity()).url != null) {
            webView.loadUrl(((OfertActivity) getActivity()).url);
        }
        return webView;
    }
}
