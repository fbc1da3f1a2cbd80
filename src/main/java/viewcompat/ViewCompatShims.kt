package viewcompat

import android.content.ClipData
import android.view.ContentInfo
import android.view.View
import androidx.core.view.SoftwareKeyboardControllerCompat

/** The platform content info's accessors (androidx.core's ContentInfoCompat internals) as MultiTypeWrapper kind 4 offers them. */
interface ViewEventListener {
    fun getSource2(): Int

    fun getClip2(): ClipData

    fun getFlags2(): Int

    fun getContentInfo(): ContentInfo
}

/** Shows and hides the soft keyboard for [view]'s window (API 30 and up), through androidx.core. */
class ViewAttachListenerImpl(view: View) {
    var view: View? = view
    private val controller = SoftwareKeyboardControllerCompat(view)

    fun show() = controller.show()

    fun hide() = controller.hide()
}
