package app.payment.sbp

import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The views of the SBP error dialog: its root (primary) and its button (secondary); kind 2 of the
 * R8 merge class SharedHandler, which held them under other names.
 */
class SbpErrorBinding(@JvmField val primary: RelativeLayout, @JvmField val secondary: TextView)
