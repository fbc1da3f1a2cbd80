/*
 * Supplies one WebViewClient for several screens. kind selects the behaviour and the type that
 * host is cast to: 0 WebPageFragment, 1 PromotionDialog, 2 PaymentWebFragment, 3 ThreeDsWebView, 4
 * HotelReviewsFragment, 5 WebViewFragment. A host whose type does not match its kind throws
 * ClassCastException at the first callback that casts it. Kinds without a branch fall through to
 * WebViewClient's default handling. Page-start and page-finish callbacks drive MediaHelper and end
 * the host activity on particular URLs. onReceivedSslError lets kinds 2 to 4 proceed only for
 * certificates the host lists, and the two shouldOverrideUrlLoading overloads reroute navigation
 * for kinds 4 and 1.
 */
package app.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Handler
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.browser.CustomTabsBuilder
import app.checkout2.PaymentWebFragment
import app.dialogs.PromotionDialog
import app.hotel.HotelReviewsFragment
import app.hotel.JsResultCallback
import app.hotel.WebViewFragment
import app.loading.MediaHelper
import app.ui.challenge.ThreeDsWebView
import init.tasks.InitTask
import java.util.Locale
import ru.zalrorio.app.R
import ru.zalrorio.app.managers.UIManager

class AppWebViewClient(
    @JvmField val kind: Int,
    @JvmField val host: Any,
) : WebViewClient() {

    override fun onPageStarted(view: WebView, s: String, bitmap: Bitmap?) {
        when (kind) {
            5 -> {
                super.onPageStarted(view, s, bitmap)
                val fragment = host as WebViewFragment
                if (fragment.activity != null) {
                    MediaHelper.show(fragment.activity)
                }
                // A URL containing the search path is returned to the caller as a RESULT_OK result
                // with the URL under the "URL" extra. The length check below still runs
                // afterwards.
                if (s.contains("tours.example/search")) {
                    val intent = Intent()
                    intent.putExtra("URL", s)
                    if (fragment.activity != null) {
                        fragment.activity!!.setResult(Activity.RESULT_OK, intent)
                        fragment.activity!!.finish()
                    }
                }
                // Any URL shorter than 25 characters ends the activity, for example "about:blank"
                // at 11 characters. The same check runs again in onPageFinished.
                if (s.length < 25 && fragment.activity != null) {
                    fragment.activity!!.finish()
                }
            }
            0 -> {
                val fragment = host as WebPageFragment
                // onPageFinished reads this flag. While it is false, a finished page is treated as
                // a start that never happened, which leads to a reload or a fallback.
                fragment.pageStarted = true
                MediaHelper.dismiss()
                MediaHelper.show(fragment.activity)
                super.onPageStarted(view, s, bitmap)
            }
            2 -> {
                // The URL is lowercased with the default locale and compared exactly with the
                // termUrl, which the fragment lowercased. The same check runs in onPageFinished, so
                // either callback may set the result and finish.
                val url = s.lowercase(Locale.getDefault())
                val fragment = host as PaymentWebFragment
                if (url == fragment.termUrl && fragment.activity != null) {
                    fragment.activity!!.setResult(Activity.RESULT_OK)
                    fragment.activity!!.finish()
                }
                super.onPageStarted(view, s, bitmap)
            }
            3 -> {
                val fragment = host as ThreeDsWebView
                if (fragment.termUrl.contains(s, ignoreCase = true)) {
                    fragment.onTermUrlReached()
                }
                super.onPageStarted(view, s, bitmap)
            }
            4 -> {
                super.onPageStarted(view, s, bitmap)
                // Only pages from the partner domain restart MediaHelper, first dismissing it and
                // then showing it for the fragment's activity.
                if (s.contains("//partner-v2.tophotels.ru/")) {
                    MediaHelper.dismiss()
                    MediaHelper.show((host as HotelReviewsFragment).activity)
                }
            }
            else -> super.onPageStarted(view, s, bitmap)
        }
    }

    override fun onPageFinished(view: WebView?, s: String) {
        when (kind) {
            5 -> {
                val fragment = host as WebViewFragment
                super.onPageFinished(view, s)
                MediaHelper.postEmptyTask()
                if (s.length < 25 && fragment.activity != null) {
                    fragment.activity!!.finish()
                }
            }
            2 -> {
                val url = s.lowercase(Locale.getDefault())
                val fragment = host as PaymentWebFragment
                if (url == fragment.termUrl && fragment.activity != null) {
                    fragment.activity!!.setResult(Activity.RESULT_OK)
                    fragment.activity!!.finish()
                }
                super.onPageFinished(view, s)
            }
            3 -> {
                val fragment = host as ThreeDsWebView
                if (fragment.termUrl.contains(s, ignoreCase = true)) {
                    fragment.onTermUrlReached()
                }
                super.onPageFinished(view, s)
            }
            4 -> {
                super.onPageFinished(view, s)
                // The script yields true only when the widget element exists and has non-empty
                // inner HTML. WebView hands JsResultCallback the result as a JSON string such as
                // "true", "false" or "null".
                view!!.evaluateJavascript(
                    "(function() {" +
                        "  var el = document.getElementById('th_rating_with-reviews_YOUR_WIDGET_ID_default');" +
                        "  return el && el.innerHTML.trim().length > 0;" +
                        "})()",
                    JsResultCallback(this, view) as ValueCallback<String>
                )
                // InitTask(4) is posted 5000 ms later on the calling thread's looper, regardless
                // of the script result.
                Handler().postDelayed(InitTask(4), 5000L)
            }
            0 -> {
                val fragment = host as WebPageFragment
                super.onPageFinished(view, s)
                // If the page started, the load counts as done. Otherwise elapsed time decides:
                // with loadStartTime 10000 ms ago the page is reloaded, and at 15000 ms or more
                // the URL goes to a custom tab, or an error is shown when custom tabs are
                // unavailable. Each reload can bring another onPageFinished, so retries repeat
                // until the 15 s mark.
                if (fragment.pageStarted) {
                    MediaHelper.postEmptyTask()
                } else if (System.currentTimeMillis() - fragment.loadStartTime >= 15000L) {
                    // Page never started loading in time: fall back to an external browser tab
                    if (UIManager.isCustomTabsAvailable(fragment.activity)) {
                        val builder = CustomTabsBuilder()
                        builder.setToolbarColor(fragment.resources.getColor(R.color.primary))
                        builder.applyDefaults()
                        val customTabs = builder.build()
                        customTabs.launchUrl(fragment.activity, Uri.parse(fragment.url))
                        fragment.activity!!.finish()
                    } else {
                        fragment.showLoadError()
                    }
                } else {
                    fragment.reloadPage()
                }
            }
            else -> super.onPageFinished(view, s)
        }
    }

    // Proceeds only when the presented certificate matches one of the host's known certificates
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
        when (kind) {
            3 -> {
                val fragment = host as ThreeDsWebView
                // Candidates are listed certificates equal to the presented one. Each candidate is
                // then compared field by field through the Bundles produced by
                // SslCertificate.saveState.
                val cert = error?.certificate
                val certState = SslCertificate.saveState(cert)
                for (validCert in fragment.certificates) {
                    if (validCert != cert) {
                        continue
                    }
                    val validState = SslCertificate.saveState(validCert as SslCertificate?)
                    var match = true
                    // Only keys in the listed certificate's Bundle are checked. Byte arrays must
                    // match in content and other values by equals, and a key missing from the
                    // presented certificate's Bundle counts as a match. Extra keys on the
                    // presented side are ignored.
                    for (key in validState.keySet()) {
                        val certVal = certState.get(key)
                        val validVal = validState.get(key)
                        if (!if (certVal is ByteArray && validVal is ByteArray) {
                                certVal.contentEquals(validVal)
                            } else {
                                certVal == null || certVal == validVal
                            }) {
                            match = false
                            break
                        }
                    }
                    if (match) {
                        if (handler != null) {
                            handler.proceed()
                        }
                        return
                    }
                }
                // Reached when no candidate matched, so the load is cancelled. Kind 3 tolerates a
                // null handler, unlike kinds 2 and 4.
                if (handler != null) {
                    handler.cancel()
                }
            }
            2 -> {
                val certificate = error!!.certificate
                val certState = SslCertificate.saveState(certificate)
                val fragment = host as PaymentWebFragment
                for (validCert in fragment.certificates) {
                    // Kinds 2 and 4 pick candidates by equal toString text rather than by
                    // equality, then run the same Bundle comparison as kind 3.
                    if (!TextUtils.equals(certificate.toString(), validCert.toString())) {
                        continue
                    }
                    val validState = SslCertificate.saveState(validCert as SslCertificate?)
                    var match = true
                    for (key in validState.keySet()) {
                        val certVal = certState.get(key)
                        val validVal = validState.get(key)
                        if (!if (certVal is ByteArray && validVal is ByteArray) {
                                certVal.contentEquals(validVal)
                            } else {
                                certVal == null || certVal == validVal
                            }) {
                            match = false
                            break
                        }
                    }
                    if (match) {
                        handler!!.proceed()
                        return
                    }
                }
                // No listed certificate passed both checks, so the connection is refused.
                handler!!.cancel()
            }
            4 -> {
                val certificate = error!!.certificate
                val certState = SslCertificate.saveState(certificate)
                val fragment = host as HotelReviewsFragment
                for (validCert in fragment.certificates) {
                    if (!TextUtils.equals(certificate.toString(), validCert.toString())) {
                        continue
                    }
                    val validState = SslCertificate.saveState(validCert as SslCertificate?)
                    var match = true
                    for (key in validState.keySet()) {
                        val certVal = certState.get(key)
                        val validVal = validState.get(key)
                        if (!if (certVal is ByteArray && validVal is ByteArray) {
                                certVal.contentEquals(validVal)
                            } else {
                                certVal == null || certVal == validVal
                            }) {
                            match = false
                            break
                        }
                    }
                    if (match) {
                        handler!!.proceed()
                        return
                    }
                }
                handler!!.cancel()
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return when (kind) {
            4 -> {
                val url = request.url.toString()
                val fragment = host as HotelReviewsFragment
                // Applies only when the fragment came from hotel search. Leaving the partner
                // domain sets the review source and opens the reviews activity, and returning true
                // keeps the WebView from loading that URL. In every other case false lets the
                // WebView load it.
                if (fragment.fromHotelSearch && !url.contains("partner-v2.tophotels.ru")) {
                    fragment.hotel.reviewSource = "tophotels"
                    HotelReviewsFragment.openReviewsActivity(fragment)
                    return true
                }
                return false
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * For kinds other than 4, the request overload's super call reaches this overload through
     * WebViewClient's default implementation. As a result, kind 1 handles every navigation here.
     */
    override fun shouldOverrideUrlLoading(view: WebView, s: String): Boolean {
        return when (kind) {
            1 -> {
                val dialog = host as PromotionDialog
                val url = s
                UIManager.openUrl(dialog.activity, url)
                // Returning true keeps the dialog's WebView from loading the URL itself; the URL
                // goes to UIManager.openUrl instead.
                true
            }
            else -> super.shouldOverrideUrlLoading(view, s)
        }
    }
}
