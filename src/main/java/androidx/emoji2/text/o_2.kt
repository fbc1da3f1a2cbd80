package androidx.emoji2.text

import android.view.View
import tours.ui.ReviewViewHolder

/**
 * One of the app's own small tasks that the release build placed under this package name: [type] picks the
 * task and [target] is what it works on. 20: after a review body is laid out, shows its "read more" control
 * when the six-line cap cut the text.
 */
class o_2(val type: Int, val target: Any) : Runnable {

    override fun run() {
        when (type) {
            20 -> {
                val holder = target as ReviewViewHolder
                val layout = holder.bodyView.layout ?: return
                val lines = layout.lineCount
                if (lines > 0 && layout.getLineEnd(lines - 1) < holder.bodyView.text.length) {
                    holder.clickableView.visibility = View.VISIBLE
                }
            }
            else -> throw IllegalArgumentException("Unknown task $type")
        }
    }
}
