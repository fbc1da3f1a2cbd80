package app.dispatch8

import android.os.Handler
import android.os.Message
import android.view.View

/**
 * An alert dialog's three buttons with the message each sends when clicked, and the handler
 * that receives message 1 with [payload] (the dialog, to dismiss it) after any click.
 */
class MessageHandlerHolder(@JvmField val handler: Handler, @JvmField val payload: Any?) {
    @JvmField var positiveButton: View? = null
    @JvmField var positiveMessage: Message? = null
    @JvmField var negativeButton: View? = null
    @JvmField var negativeMessage: Message? = null
    @JvmField var neutralButton: View? = null
    @JvmField var neutralMessage: Message? = null
}
