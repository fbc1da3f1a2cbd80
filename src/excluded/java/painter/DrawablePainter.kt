/*
 * Draws an Android Drawable as an ActionInfo painter and ties the drawable's lifecycle to being
 * remembered. sizeState holds the intrinsic size, packed by ColorConversion.packSize or a fixed
 * constant when either dimension is negative, and getIntrinsicSize reports it. alphaState is a
 * counter that the mode-0 DrawableCallback bumps and onDraw reads, so invalidations trigger
 * redraws. onRemembered installs that callback, shows the drawable and starts it if animatable.
 * onForgotten and onAbandoned undo these steps in reverse order.
 */
package painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.LayoutDirection
import app.ui.compose3.ColorConversion
import drawscope.DrawScope
import geometry.AnnotatedStringPart
import graphics.CanvasAdapter
import graphics.ColorFilterHolder
import painting.ActionInfo
import androidx.compose.runtime.MutableState
import runtime.RememberObserver
import unit.AuthApi
import kotlin.math.roundToInt

/**
 * A painter which draws an Android [Drawable].
 */
class DrawablePainter(val drawable: Drawable) : ActionInfo(), RememberObserver {

    val alphaState: MutableState<Int> = androidx.compose.runtime.mutableStateOf(0)

    val sizeState: MutableState<AnnotatedStringPart> = androidx.compose.runtime.mutableStateOf(when {
            drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0 -> {
                AnnotatedStringPart(ColorConversion.packSize(drawable.intrinsicWidth, drawable.intrinsicHeight))
            }
            else -> AnnotatedStringPart(9205357640488583168L)
        })

    /**
     * Lazy, so the callback is built on the first remember and the same instance is reused on
     * later ones.
     */
    val callback = lazy { DrawableCallback(0, this) }

    override fun getIntrinsicSize() = sizeState.value.packedValue

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255 with rounding; for example 0.5 gives 127.5, which rounds to 128.
        // Values outside 0..1 are clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilterHolder?): Boolean {
        drawable.colorFilter = colorFilter?.nativeColorFilter
        return true
    }

    override fun applyLayoutDirection(layoutDirection: AuthApi) {
        drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> LayoutDirection.LTR
                1 -> LayoutDirection.RTL
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    override fun onDraw(drawScope: DrawScope) {
        val canvas = drawScope.drawContext.canvas
        // Reading the counter makes this draw follow drawable invalidations.
        alphaState.value
        // Bounds are reset on every draw to the draw scope size, rounded; a 100.4 x 50.6 scope
        // gives 100 x 51.
        drawable.setBounds(
            0, 0,
            AnnotatedStringPart.width(drawScope.size).roundToInt(),
            AnnotatedStringPart.height(drawScope.size).roundToInt(),
        )
        // The try/finally keeps save and restore paired even if the drawable throws while drawing.
        try {
            canvas.save()
            drawable.draw(CanvasAdapter.nativeCanvas(canvas))
        } finally {
            canvas.restore()
        }
    }

    override fun onRemembered() {
        drawable.callback = callback.value
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun onForgotten() {
        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.setVisible(false, false)
        // The callback is cleared last, after the animation has stopped and the drawable is
        // hidden.
        drawable.callback = null
    }

    override fun onAbandoned() = onForgotten()

    /**
     * Gives the drawable bounds of its intrinsic size before any draw, but only when both
     * dimensions are known.
     */
    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }
}
