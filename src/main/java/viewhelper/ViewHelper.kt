package viewhelper

import android.view.View
import androidx.core.view.SoftwareKeyboardControllerCompat

/** Shows and hides the soft keyboard for [view] (before API 30), through androidx.core. */
class ViewHelper(val view: View) {
    private val controller = SoftwareKeyboardControllerCompat(view)

    fun show() = controller.show()

    fun hide() = controller.hide()
}
