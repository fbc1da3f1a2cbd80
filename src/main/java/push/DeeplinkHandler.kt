package push

import android.net.Uri
import app.deeplink.DeepLinkDestination
import app.deeplink.EmptyItem
import app.deeplink.TokenFound

/**
 * Turns a site link or a deferred deep link into what the main screen opens. A link with a
 * token (?token=, the set-password and finish-registration letters) goes to the price-watch tab's
 * set-password step. The program holds no parser for the site's search and hotel pages, so other
 * links leave the main screen as it is.
 */
class DeeplinkHandler {
    fun actionToDeeplink(uri: Uri): DeepLinkDestination {
        val token = if (uri.isHierarchical) uri.getQueryParameter("token") else null
        if (!token.isNullOrEmpty()) {
            return TokenFound(token)
        }
        return EmptyItem.INSTANCE
    }
}
