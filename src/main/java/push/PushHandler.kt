package push

import android.content.Intent
import app.deeplink.DeepLinkDestination
import app.deeplink.EmptyItem
import app.deeplink.OrderDestination

/**
 * What a tapped push opens in the main screen. An order push (TYPE 11, from
 * MyFirebaseMessagingService) opens its order in the profile tab; other pushes leave the main
 * screen as it is.
 */
class PushHandler(val kind: Int) {
    fun handleIntent(intent: Intent): DeepLinkDestination {
        if (intent.getIntExtra("TYPE", 0) == 11) {
            return OrderDestination(intent.getStringExtra("ORDER_ID") ?: "")
        }
        return EmptyItem.INSTANCE
    }
}
