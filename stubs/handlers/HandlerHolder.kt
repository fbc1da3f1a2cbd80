/*
 * Stand-in for the skeleton loading library's drawer (a view library that no registry here serves). It paints a
 * placeholder over its view: the children's bounds filled in baseColor (maskPath), and a blurred highlight band
 * (strokePath) that sweeps across them while the animator runs. start and stop are posted on its handler
 * (see HandlerPoster). Only what the app calls is here.
 */
package handlers

import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

class HandlerHolder(@JvmField val view: View) {

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    @JvmField
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmField
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    @JvmField
    val maskPath = Path()

    @JvmField
    val strokePath = Path()

    /** True while no highlight band is to be drawn (before the first frame of a run). */
    @JvmField
    var hideStroke = true

    var showInEditMode = true
    var animateInEditMode = false
    var roundedCorners = true
    var repeatable = true
    var duration = 2000
    var baseColor = 0xFFE0E0E0.toInt()
    var strokeWidth = 0f
    var blurRadius = 0f
    var gradientOffset = 0.1f
    var cornerRadius = 0f
    var placeholderResId = 0
    var repeatCount = ValueAnimator.INFINITE
    var isVisibleOnStart = true

    init {
        animator.addUpdateListener { sweep(it.animatedValue as Float) }
    }

    /** Rebuilds maskPath from the visible children's bounds, or the whole view when it has none. */
    fun buildMask() {
        maskPath.reset()
        val radius = if (roundedCorners) cornerRadius else 0f
        val group = view as? ViewGroup
        var added = false
        if (group != null) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child.visibility != View.VISIBLE) continue
                val rect = RectF(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat())
                maskPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
                added = true
            }
        }
        if (!added) {
            val rect = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
            maskPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        }
    }

    /** Moves the highlight band to fraction of the view's width and redraws. */
    private fun sweep(fraction: Float) {
        val x = view.width * fraction
        strokePath.reset()
        strokePath.moveTo(x, 0f)
        strokePath.lineTo(x, view.height.toFloat())
        strokePath.op(maskPath, Path.Op.INTERSECT)
        hideStroke = false
        view.invalidate()
    }

    fun start() {
        buildMask()
        hideStroke = true
        animator.duration = duration.toLong()
        animator.repeatCount = if (repeatable) repeatCount else 0
        animator.repeatMode = ValueAnimator.RESTART
        if (!animator.isRunning) animator.start()
        view.invalidate()
    }

    fun stop() {
        animator.cancel()
        hideStroke = true
        view.invalidate()
    }
}
