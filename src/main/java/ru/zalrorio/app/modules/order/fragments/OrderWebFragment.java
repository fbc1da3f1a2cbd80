/*
 * Hosts a payment page in a WebView and ends the activity with RESULT_OK once navigation reaches
 * an "order/success" URL. onCreateView reads the URL from the activity's intent, starts the
 * WebView with empty cache, history and cookies, and loads it. The inner WebClient then watches
 * every navigation: it reports success through setResult, moves the WebView up for pages on three
 * listed hosts, and sends one checkout analytics hit the first time a payment-status URL appears,
 * using the isAnalyticsSend flag. WebViewDownloader and convertInputStreamToString read a URL's
 * body into a string on a background thread.
 */
package ru.zalrorio.app.modules.order.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.IOUtils;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.NewTour;

public class OrderWebFragment extends Fragment {
    private View mRootView;
    private WebView mWebView;
    private String mUrl;
    /**
     * Set on the first payment-status navigation, so at most one checkout hit is sent per fragment
     * instance.
     */
    private boolean isAnalyticsSend = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_order_web, container, false);

        // The hosting activity's intent must carry extras with a Constants.URL string; if the
        // extras bundle is missing, this line throws a NullPointerException.
        mUrl = getActivity().getIntent().getExtras().getString(Constants.URL);
        mWebView = (WebView) mRootView.findViewById(R.id.wv_paye);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebClient ());
        // Cache, history, SSL choices and all cookies are cleared before the load, so each payment
        // starts without state from an earlier session.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearSslPreferences();
        // On older platform versions CookieSyncManager has to be created before CookieManager is
        // used.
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
            // Success is checked here, in onPageFinished and in shouldOverrideUrlLoading, so
            // whichever callback sees the success URL first closes the activity.
            if (url.contains("order/success")) {
                setResult();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url){
            // isAdded guards getResources, which throws if the fragment is detached while a page
            // is still loading.
            if(isAdded()) {
                if (url.contains("payture.com") || url.contains("zalrorio.ru") || url.contains("travellata.ru")  ) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    double dp = metrics.density;
                    // The negative 60 dp top margin is converted to pixels by screen density
                    // (density 2.0 gives -120 px) and moves the WebView above its container's top
                    // edge for the three listed hosts. Other hosts reset the margin to zero, so
                    // the shift does not stay after leaving them.
                    int height = (int) (-60 * dp);
                    params.setMargins(0, height, 0, 0);
                    view.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    params.setMargins(0, 0, 0, 0);

                    view.setLayoutParams(params);
                }
                if (url.contains("order/success")) {
                    setResult();
                }
                // Below KitKat the page is set back to 100 percent scale after every load.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                    mWebView.setInitialScale(100);
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("order/success")) {
                setResult();
            } else {
                // Every non-success URL loads in this same WebView and the method returns true, so
                // navigation never passes to another app. A success URL is not loaded at all; the
                // activity just finishes.
                mWebView.loadUrl(url);
            }
            if(url.contains("payment/status/") && !isAnalyticsSend){
                isAnalyticsSend = true;
                // Needs a NewTour parcelable under "TOUR" in the intent extras. Its ids and names
                // fill a single-quantity product and a checkout action at step 5.
                NewTour tour = getActivity().getIntent().getExtras().getParcelable("TOUR");
                Product product = new Product()
                        .setId(tour.getTourId())
                        .setName(tour.getHotel().getName())
                        .setQuantity(1)
                        .setBrand(tour.getOperator().getName())
                        .setCategory(tour.getCountry().getName());
                ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT)
                        .setTransactionId(tour.getOrderId())
                        .setCheckoutStep(5);
                HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                            .addProduct(product)
                            .setProductAction(productAction);
                Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
                // The currency and screen name are set on the application-wide tracker, so they
                // also apply to later hits sent through it.
                t.set("&cu","RUB");
                t.setScreenName("Payement");
                t.send(builder.build());
            }
            return true;
        }
    }

    private void setResult() {
        // Callbacks can arrive after the fragment is detached, when getActivity returns null; in
        // that case nothing happens.
        if (getActivity() != null) {
            getActivity().setResult(getActivity().RESULT_OK);
            getActivity().finish();
        }
    }
    /**
     * Downloads the body of the URL passed as the first argument on a background thread and
     * returns it as a string.
     */
    class WebViewDownloader extends AsyncTask<String, Void, String>{

        @Override
        protected String doInBackground(String... strings) {
            URL url= null;
            try {
                url = new URL(strings[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpsURLConnection urlConnection = null;
            InputStream in = null;
            try {
                // The cast needs an https URL; any other scheme gives a different connection class
                // and a ClassCastException.
                urlConnection = (HttpsURLConnection) url.openConnection();
                in = new BufferedInputStream(urlConnection.getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return convertInputStreamToString(in);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
    /**
     * Reads the whole stream with IOUtils.toString in the platform default charset and returns an
     * empty string if reading throws an IOException.
     */
    static String convertInputStreamToString(InputStream is){
        String result = "";
        try {
            result = IOUtils.toString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
