package session

import android.webkit.CookieManager

/**
 * The web session of the order's pages (the page ORDER_INFO links to): its cookies. The order screen clears it
 * when ORDER_INFO fails, so the next page opens with no stale session.
 */
object SessionStore {
    @JvmStatic
    fun clear() {
        val cookies = CookieManager.getInstance()
        cookies.removeAllCookies(null)
        cookies.flush()
    }
}
