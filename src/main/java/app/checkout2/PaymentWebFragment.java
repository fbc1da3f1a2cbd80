/*
 * Opens a payment page in a WebView. onCreateView parses two bundled raw resources as X.509
 * certificates into the certificates list, reads the redirect and term URLs from the intent,
 * configures and resets the WebView, and loads the redirect URL with an AppWebViewClient built
 * with this fragment. When the IS_HOTEL_SERP extra is true it also schedules a TaskRunnable after
 * a delay, which onDestroy cancels.
 */
package app.checkout2;

import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.ui.behavior.TaskRunnable;
import app.web.AppWebViewClient;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

public class PaymentWebFragment extends Fragment {
	public TaskRunnable timeoutTask;
	public Handler timeoutHandler;
	public String termUrl;
	public View rootView;
	public WebView webView;
	public String redirectUrl;
	/**
	 * Filled only in onCreateView; each resource that parses as an X509Certificate adds one
	 * SslCertificate wrapper, and the others are only logged.
	 */
	public final ArrayList<SslCertificate> certificates;
	public static final int[] certificateResIds;

	public PaymentWebFragment() {
		this.certificates = new ArrayList<SslCertificate>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(2131558628, container, false);
		// Load the bundled raw-resource certificates.
		try {
			// If getInstance fails, no certificates are read but the page is still built, since
			// the outer catch only prints the trace.
			final CertificateFactory cf = CertificateFactory.getInstance("X.509");
			final int[] array4;
			final int length = (array4 = PaymentWebFragment.certificateResIds).length;
			final int n = 0;
			for (int i = n; i < length; ++i) {
				final int resId = array4[i];
				final InputStream caInput = this.getResources().openRawResource(resId);
				final BufferedInputStream bis = new BufferedInputStream(caInput);
				try {
					final Certificate cert = cf.generateCertificate(bis);
					if (cert instanceof X509Certificate) {
						final SslCertificate sslCert = new SslCertificate((X509Certificate) cert);
						this.certificates.add(sslCert);
					} else {
						Log.w("TAG", "Wrong Certificate format: " + resId);
					}
				} catch (CertificateException e) {
					Log.w("TAG", "Cannot read certificate: " + resId);
				} finally {
					// Both streams are closed in finally, so a certificate that fails to parse
					// still releases its resource; the buffered stream is closed first.
					try {
						bis.close();
						caInput.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
			}
		} catch (CertificateException e3) {
			e3.printStackTrace();
		}
		this.redirectUrl = this.getActivity().getIntent().getExtras().getString("REDIRECT_URL");
		// termUrl is stored lower-cased, and toLowerCase throws if the TERM_URL extra is absent.
		this.termUrl = this.getActivity().getIntent().getExtras().getString("TERM_URL").toLowerCase();
		this.webView = (WebView) this.rootView.findViewById(2131364356);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.setWebViewClient(new AppWebViewClient(2, this));
		// Cache, history, SSL choices and all cookies are wiped before the load, so each payment
		// starts without state from earlier pages.
		this.webView.clearCache(true);
		this.webView.clearHistory();
		this.webView.clearSslPreferences();
		CookieSyncManager.createInstance(this.webView.getContext());
		CookieManager.getInstance().removeAllCookie();
		this.webView.getSettings().setDefaultTextEncodingName("utf-8");
		this.webView.loadUrl(this.redirectUrl);
		// Any task already pending is removed before the new one is posted, so at most one timeout
		// is scheduled at a time.
		if (this.getActivity() != null && this.getActivity().getIntent() != null && this.getActivity().getIntent().getExtras() != null && this.getActivity().getIntent().getBooleanExtra("IS_HOTEL_SERP", false)) {
			if (this.timeoutHandler != null && this.timeoutTask != null) {
				this.timeoutHandler.removeCallbacks(this.timeoutTask);
			}
			this.timeoutHandler = new Handler();
			// 900000 ms is 15 minutes.
			this.timeoutHandler.postDelayed(this.timeoutTask = new TaskRunnable(13, this), 900000L);
		}
		return this.rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the callback stops the task from running against a destroyed fragment.
		if (this.timeoutHandler != null && this.timeoutTask != null) {
			this.timeoutHandler.removeCallbacks(this.timeoutTask);
		}
	}

	static {
		certificateResIds = new int[]{2131886091, 2131886092};
	}
}
