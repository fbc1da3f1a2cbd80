package app.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.zalrorio.app.managers.UIManager

/**
 * A page in a WebView that AppWebViewClient (kind 0) watches: pageStarted tells whether loading
 * began, and loadStartTime when the first load was asked for. The address comes from the
 * argument "URL".
 */
class WebPageFragment : Fragment() {

    @JvmField
    var webView: WebView? = null

    @JvmField
    var pageStarted: Boolean = false

    @JvmField
    var loadStartTime: Long = 0L

    @JvmField
    var url: String = ""

    /** The host activity; AppWebViewClient opens the fallback tab and finishes through it. */
    val activity: FragmentActivity
        @JvmName("hostActivity") get() = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        url = arguments?.getString("URL") ?: url
        val view = WebView(requireActivity())
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = AppWebViewClient(0, this)
        webView = view
        loadStartTime = System.currentTimeMillis()
        view.loadUrl(url)
        return view
    }

    /** Loads the page again; AppWebViewClient falls back once 15 s have passed since loadStartTime. */
    fun reloadPage() {
        webView?.loadUrl(url)
    }

    fun showLoadError() {
        UIManager.showLoadError(activity)
    }
}

/** The Custom Tabs options that every in-app tab gets: the page title in the toolbar. */
fun app.browser.CustomTabsBuilder.applyDefaults(): app.browser.CustomTabsBuilder = setShowTitle()
