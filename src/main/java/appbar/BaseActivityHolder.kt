package appbar

import android.view.Window
import androidx.appcompat.widget.Toolbar

/**
 * Stand-in for appcompat's toolbar action bar (internal): the toolbar it wraps and the window callback its menu
 * opens and closes panels through.
 */
class BaseActivityHolder(val toolbarWrapper: ToolbarWrapper, val windowCallback: Window.Callback) {
    /** The wrapped toolbar. */
    class ToolbarWrapper(val toolbar: Toolbar)
}
