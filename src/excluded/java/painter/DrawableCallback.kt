/*
 * A Drawable.Callback whose behaviour is picked by mode. In mode 0 the delegate is a
 * DrawablePainter: an invalidation bumps its alphaState counter and refreshes its sizeState, and
 * scheduling goes through EventRecord.mainHandler. In mode 1 scheduling is forwarded to the
 * delegate as a nullable Drawable.Callback. Any other mode forwards every call to the delegate as
 * a DrawableHost. DrawablePainter builds one with mode 0 and itself as delegate.
 */
package painter

import android.graphics.drawable.Drawable
import app.ui.compose3.ColorConversion
import drawables.DrawableHost
import geometry.AnnotatedStringPart

class DrawableCallback(
    val mode: Int = MODE_FOR_CALLBACK_DISPATCH,
    var delegate: Any? = null
) : Drawable.Callback {

    override fun invalidateDrawable(who: Drawable) {
        when (mode) {
            MODE_DRAWABLE_CHANGE_NOTIFY -> {
                val painter = delegate as DrawablePainter
                // Changing this counter is what makes the painter redraw, because onDraw reads it.
                painter.alphaState.value++
                val drawable = painter.drawable
                // The size is repacked only when both intrinsic dimensions are known
                // (non-negative); otherwise the same constant used by DrawablePainter's initial
                // sizeState is stored.
                val j = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                    ColorConversion.packSize(drawable.intrinsicWidth, drawable.intrinsicHeight)
                } else {
                    9205357640488583168L
                }
                painter.sizeState.value = AnnotatedStringPart(j)
            }
            MODE_FOR_CALLBACK_DISPATCH -> {
                onDrawableUpdated(who)
            }
            else -> {
                (delegate as DrawableHost).invalidateSelf()
            }
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        when (mode) {
            MODE_DRAWABLE_CHANGE_NOTIFY -> {
                EventRecord.mainHandler.value.postAtTime(what, `when`)
            }
            MODE_FOR_CALLBACK_DISPATCH -> {
                (delegate as Drawable.Callback?)?.scheduleDrawable(who, what, `when`)
            }
            else -> {
                (delegate as DrawableHost).scheduleSelf(what, `when`)
            }
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        when (mode) {
            MODE_DRAWABLE_CHANGE_NOTIFY -> {
                EventRecord.mainHandler.value.removeCallbacks(what)
            }
            MODE_FOR_CALLBACK_DISPATCH -> {
                (delegate as Drawable.Callback?)?.unscheduleDrawable(who, what)
            }
            else -> {
                (delegate as DrawableHost).unscheduleSelf(what)
            }
        }
    }

    private fun onDrawableUpdated(drawable: Drawable) {
    }

    companion object {
        private const val MODE_DRAWABLE_CHANGE_NOTIFY = 0
        private const val MODE_FOR_CALLBACK_DISPATCH = 1
    }
}
