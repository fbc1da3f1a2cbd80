/*
 * A LinearLayoutCompat that paints a skeleton as a filled mask path plus a blurred highlight
 * stroke, with all settings, paths, paints and the animator kept in one HandlerHolder tied to this
 * view. The constructor reads XML attributes into that holder, derives the stroke color by raising
 * the base color's HSL lightness by gradientOffset, and configures the animator and both paints.
 * onDraw paints the holder's paths in place of the layout's own drawing while the animator runs,
 * or in edit mode when both edit flags are set.
 */
package selnevel.loading.skeleton.layout

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.support.v4.media.session.R

import androidx.appcompat.widget.LinearLayoutCompat

import skeleton.CabinClassMapper
import skeleton.HandlerHolder
import skeleton.SkeletonLayoutOwner
import styles.SkeletonStyleable

class SkeletonLinearLayout : LinearLayoutCompat, SkeletonLayoutOwner {

    /**
     * Initialized before the constructor body, so the attribute reads below can overwrite its
     * defaults; onDraw reads isInEditMode through the view given here.
     */
    override val skeletonDrawer: HandlerHolder = HandlerHolder(view = this)

    /** The drawer under the name that Java callers read. */
    @JvmField
    val p: HandlerHolder = skeletonDrawer

    /**
     * With null attrs the attribute block is skipped and the drawer keeps its defaults, but the
     * paint and animator setup still runs.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.apply {
            // Values come from attrs first, then the fixed default style resource; defStyleAttr 0
            // means no theme attribute is consulted.
            val typedArray = context.obtainStyledAttributes(
                attrs,
                SkeletonStyleable.SkeletonLayout,
                0,
                2132017449
            )
            // Each index below is a position in SkeletonStyleable.SkeletonLayout, and most
            // defaults are the drawer's current value, so an absent attribute leaves it unchanged.
            val getInteger: (index: Int, default: Int) -> Int = { index, default ->
                typedArray.getInteger(index, default)
            }
            val getBoolean: (index: Int, default: Boolean) -> Boolean = { index, default ->
                typedArray.getBoolean(index, default)
            }
            val getResourceId: (index: Int, default: Int) -> Int = { index, default ->
                typedArray.getResourceId(index, default)
            }
            val getColor: (index: Int, default: Int) -> Int = { index, default ->
                typedArray.getColor(index, default)
            }
            val getDimensionPixelSize: (index: Int, default: Int) -> Int = { index, default ->
                typedArray.getDimensionPixelSize(index, default)
            }
            val getFloat: (index: Int, default: Float) -> Float = { index, default ->
                typedArray.getFloat(index, default)
            }

            skeletonDrawer.apply {
                showInEditMode = getBoolean(0, showInEditMode)
                animateInEditMode =
                    getBoolean(0, animateInEditMode)
                roundedCorners =
                    getBoolean(13, roundedCorners)
                repeatable =
                    getBoolean(1, repeatable)

                val gradientType = getInteger(7, 1)
                // Every value takes the same else branch, so gradientType only has to index into
                // the mapped values.
                when (CabinClassMapper.values(3)[gradientType]) {
                    else -> {
                        // Attribute 2 replaces the 2000 only when positive: absent reads -1 and 0
                        // both keep 2000, while 1500 gives 1500.
                        duration = 2000
                        getInteger(2, -1)
                            .takeIf { it > 0 }
                            ?.let { duration = it }

                        baseColor = getColor(8, baseColor)
                        // The current Float is truncated to Int as default, so with the attribute
                        // absent 2.5f comes back as 2.0f.
                        strokeWidth = getDimensionPixelSize(
                            6,
                            strokeWidth.toInt()
                        ).toFloat()
                        blurRadius = getDimensionPixelSize(
                            4,
                            blurRadius.toInt()
                        ).toFloat()
                        gradientOffset =
                            getFloat(5, gradientOffset)
                        cornerRadius = getDimensionPixelSize(
                            9,
                            cornerRadius.toInt()
                        ).toFloat()
                        placeholderResId =
                            getResourceId(11, placeholderResId)
                        repeatCount = getInteger(10, repeatCount)
                        isVisibleOnStart = getBoolean(
                            12,
                            isVisibleOnStart
                        )
                        // Recycled after the last read; typedArray must not be used past here.
                        typedArray.recycle()
                    }
                }
            }
        }

        skeletonDrawer.apply {
            animator.setDuration(duration.toLong())
            fillPaint.color = baseColor

            // Lighten the base color in HSL space by gradientOffset for the highlight stroke
            val hsl = FloatArray(3)
            val red = Color.red(baseColor) / 255.0f
            val green = Color.green(baseColor) / 255.0f
            val blue = Color.blue(baseColor) / 255.0f
            val max = Math.max(red, Math.max(green, blue))
            val min = Math.min(red, Math.min(green, blue))
            val sum = max + min
            val lightness = sum / 2
            hsl[2] = lightness
            // Example: gray 128,128,128 has max equal to min, so hue and saturation are 0 and
            // lightness about 0.502; gradientOffset 0.2 lifts it to about 0.702, each channel
            // about 179.
            if (max == min) {
                hsl[1] = 0.0f
                hsl[0] = 0.0f
            } else {
                val delta = max - min
                hsl[1] = delta / (if (lightness > 0.5f) 2.0f - max - min else sum)
                if (max == red) {
                    // Adding 6 when green is below blue keeps this hue non-negative; dividing by 6
                    // below maps hue into 0 to 1.
                    hsl[0] = (green - blue) / delta + (if (green < blue) 6 else 0)
                } else if (max == green) {
                    hsl[0] = (blue - red) / delta + 2
                } else if (max == blue) {
                    hsl[0] = (red - green) / delta + 4
                }
                hsl[0] /= 6.0f
            }
            var newLightness = lightness + gradientOffset
            hsl[2] = newLightness
            // Lightness is clamped to 0..1; the negated test also sends NaN to 0, since any
            // comparison with NaN is false.
            if (newLightness > 1.0f) {
                newLightness = 1.0f
            }
            if (!(0.0f < newLightness)) {
                newLightness = 0.0f
            }
            hsl[2] = newLightness
            val hue = hsl[0]
            val saturation = hsl[1]
            val outRed: Float
            val outGreen: Float
            val outBlue: Float
            if (saturation == 0.0f) {
                outRed = newLightness
                outGreen = newLightness
                outBlue = newLightness
            } else {
                // The three calls below differ only in a hue offset of plus a third, zero and
                // minus a third.
                val upper = if (newLightness < 0.5f) {
                    (1 + saturation) * newLightness
                } else {
                    newLightness + saturation - saturation * newLightness
                }
                val lower = 2 * newLightness - upper
                outRed = android.support.v4.media.session.a_2.R(lower, upper, hue + 0.33333334f)
                outGreen = android.support.v4.media.session.a_2.R(lower, upper, hue)
                outBlue = android.support.v4.media.session.a_2.R(lower, upper, hue - 0.33333334f)
            }
            // Channels are truncated, not rounded, and Color.rgb sets alpha to 255, so baseColor's
            // transparency is not carried over.
            val highlightColor = Color.rgb(
                (outRed * 255).toInt(),
                (outGreen * 255).toInt(),
                (outBlue * 255).toInt()
            )

            strokePaint.apply {
                this.strokeWidth = skeletonDrawer.strokeWidth
                color = highlightColor
                maskFilter = BlurMaskFilter(
                    skeletonDrawer.blurRadius,
                    BlurMaskFilter.Blur.NORMAL
                )
            }
        }

        // LinearLayout skips onDraw by default when it has nothing of its own to draw; clearing
        // the flag makes onDraw run.
        setWillNotDraw(false)
    }

    override fun onDetachedFromWindow() {
        // stop is posted rather than called inline, so it runs after this detach callback returns.
        post { this.stop() }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val drawer = skeletonDrawer
        if (canvas != null) {
            val inEditMode = drawer.view.isInEditMode
            if (!inEditMode) {
                // Returning skips super.onDraw, the layout's own drawing such as dividers;
                // children are still drawn through dispatchDraw.
                if (drawer.animator.isRunning) {
                    canvas.drawPath(drawer.maskPath, drawer.fillPaint)
                    if (!drawer.hideStroke) {
                        canvas.drawPath(drawer.strokePath, drawer.strokePaint)
                    }
                    return
                }
            } else if (drawer.showInEditMode && drawer.animateInEditMode) {
                // In edit mode the mask is rebuilt on every draw and only the fill is painted,
                // never the stroke.
                drawer.buildMask()
                canvas.drawPath(drawer.maskPath, drawer.fillPaint)
                return
            }
        }
        super.onDraw(canvas)
    }

}
