package app.ui5

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.model.ext.CheckoutNavigator
import app.payment2.BankLinkAction
import app.payment2.BankLinkDone
import app.payment2.BankLinkEvent
import app.payment2.SbpPaymentViewModel

/**
 * Utility class for handling link opening logic.
 */
class BankLinkLauncher(private val bankGateway: CheckoutNavigator, private val context: Context, private val eventSink: SbpPaymentViewModel) {

    /**
     * Attempts to open a link.
     *
     * @param event The event; only a BankLinkAction carries a link to be opened.
     */
    operator fun invoke(event: BankLinkEvent) {
        if (event is BankLinkAction) {
            var link = event.link

            // The http(s) scheme is swapped for "bank" followed by the bank id
            val scheme = event.bankId

            if (link.startsWith("https")) {
                link = link.replace("https", "bank$scheme")
            }

            if (link.startsWith("http")) {
                link = link.replace("http", "bank$scheme")
            }

            val linkIntent: Intent = Intent(Intent.ACTION_VIEW)
            linkIntent.data = Uri.parse(link)

            // BankLinkDone is sent only when an activity started; with no handler the error is
            // printed and nothing is sent.
            try {
                context.startActivity(linkIntent)
            } catch (e: ActivityNotFoundException) {
                println(e)
                return
            }
            eventSink.onViewEvent(BankLinkDone)
        }
    }
}
