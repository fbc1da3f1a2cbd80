// Stand-in for the private state of Material's BottomSheetDialog (its cancelable flag and its
// cached window-close-on-touch-outside setting), as its outside-touch handler (DialogClickListener 2)
// reads them.
package app.ui.behavior

import android.app.Dialog
import android.content.Context

open class AlertDialogBase(context: Context) : Dialog(context) {
    @JvmField var cancelable = true
    @JvmField var closeOnTouchOutside = true
    @JvmField var closeOnTouchOutsideResolved = false
}
