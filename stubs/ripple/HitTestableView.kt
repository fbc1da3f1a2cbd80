// Stand-in for the private state of a tap-target overlay view of a UI library that is not served
// here (its target and outer circles and its click listener), as its click handler
// (DialogClickListener 27) reads them.
package ripple

import android.content.Context
import android.graphics.Rect
import android.view.View
import kotlin.math.hypot

open class HitTestableView(context: Context) : View(context) {
    interface Listener {
        fun onTargetClick(view: HitTestableView)
    }

    @JvmField var listener: Listener? = null
    @JvmField var outerCircleCenter: IntArray? = null
    @JvmField var interactable = true
    @JvmField var cancelable = true
    @JvmField val targetBounds = Rect()
    @JvmField var lastTouchX = 0f
    @JvmField var lastTouchY = 0f
    @JvmField var targetCircleRadius = 0
    @JvmField var outerCircleRadius = 0

    /** Hides the overlay. */
    fun dismiss(tappedTarget: Boolean) {
        visibility = GONE
    }

    companion object {
        @JvmStatic
        fun distance(x1: Int, y1: Int, x2: Int, y2: Int): Double = hypot((x2 - x1).toDouble(), (y2 - y1).toDouble())
    }
}
