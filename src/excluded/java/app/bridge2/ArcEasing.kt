/*
 * Moves a point between two corners along a quarter ellipse, or along a straight line, as a
 * driving value runs from startX to endX, at a constant speed along the path. The constructor
 * measures the arc's length and builds a 101-entry table that turns an evenly spaced fraction of
 * that length into a fraction of the quarter turn. setProgress looks up the angle for a driving
 * value and caches its sine and cosine. getVelocityX and getVelocityY read that cache, so
 * setProgress must run before them.
 */
package app.bridge2

import app.util6.UrlBuilder
import kotlin.math.abs
import kotlin.math.hypot

class ArcEasing(
    type: Int,
    val startX: Float,
    val endX: Float,
    val startY: Float,
    val startYOrigin: Float,
    val endXPoint: Float,
    val endYPoint: Float
) {
    val dirX: Float
    val dirY: Float
    /**
     * Centre of the ellipse in the arc case; in the linear case, the change in x and y per unit of
     * the driving value.
     */
    val pivotX: Float
    val pivotY: Float
    val isLinear: Boolean
    val arcLength: Float
    val lookupTable: FloatArray
    /**
     * Reciprocal of endX - startX; it is infinite when the two are equal.
     */
    val invSpan: Float
    val scale: Float
    /**
     * -1 when the path is run from its other end (type 1, or type 4 or 5 depending on the sign of
     * dy); otherwise 1.
     */
    val sign: Float

    var sin: Float = 0f
    var cos: Float = 0f

    /**
     * Unit tangent of the ellipse at the cached angle, scaled to the path speed. It is NaN before
     * the first setProgress, when sin and cos are both 0, and in the linear case, where dirX and
     * dirY are NaN.
     */
    fun getVelocityX(): Float {
        val f = dirX * cos
        val f2 = hypot(f.toDouble(), (-dirY * sin).toDouble()).toFloat()
        return (scale / f2) * (f * sign)
    }

    fun getVelocityY(): Float {
        val f = dirX * cos
        val f2 = -dirY * sin
        val f3 = hypot(f.toDouble(), f2.toDouble()).toFloat()
        return (scale / f3) * (f2 * sign)
    }

    fun setProgress(f: Float) {
        // With sign -1 the position is measured back from endX, so progress still runs from 0 to
        // 1.
        val f2 = if (sign == -1.0f) endX - f else f - startX
        val mul = f2 * invSpan
        var progress = 0.0f
        if (!(mul <= 0.0f)) {
            progress = 1.0f
            if (!(mul >= 1f)) {
                // mul is strictly between 0 and 1 here, so index is at most 99 and index + 1 stays
                // inside the table; for example, mul 0.423 reads entries 42 and 43 with fraction
                // 0.3.
                val indexF = mul * 100
                val index = indexF.toInt()
                val f3 = lookupTable[index]
                val sample = lookupTable[index + 1]
                progress = UrlBuilder.interpolate(sample, f3, indexF - index, f3)
            }
        }
        // Progress maps to an angle between 0 and a quarter turn
        val angle = (progress * 1.5707964f).toDouble()
        this.sin = kotlin.math.sin(angle).toFloat()
        this.cos = kotlin.math.cos(angle).toFloat()
    }

    init {
        val dx = endXPoint - startY
        val dy = endYPoint - startYOrigin

        val flip = type == 1 || (type == 4 && dy > 0) || (type == 5 && dy < 0)
        sign = if (flip) -1.0f else 1.0f

        val delta = endX - startX
        invSpan = 1 / delta

        lookupTable = FloatArray(100 + 1)

        val linear = type == 3 || abs(dx) < 0.001f || abs(dy) < 0.001f
        isLinear = linear

        if (!linear) {
            dirX = dx * sign
            dirY = -sign * dy
            // The centre is the corner that shares x with one endpoint and y with the other,
            // chosen by the flip.
            pivotX = if (flip) endXPoint else startY
            pivotY = if (flip) startYOrigin else endYPoint

            val distX = endXPoint - startY
            val distY = startYOrigin - endYPoint

            val arcSize = 90
            // Shared buffer of cumulative arc lengths, sampled at each degree
            val samplePoints = AuthFeature.arcLengthSamples
            var previousX = 0f
            var previousY = distY
            var accumulatedLength = 0f

            var i2: Int = 1
            while (i2 <= arcSize) {
                // One sample per degree; at angle 0 the point (sin·distX, cos·distY) is (0,
                // distY), which matches the starting previousX and previousY.
                val radians = Math.toRadians(i2 * 90.0 / arcSize).toFloat().toDouble()
                val sinValue = kotlin.math.sin(radians)
                val cosValue = kotlin.math.cos(radians)

                val sampleX = sinValue.toFloat() * distX
                val sampleY = cosValue.toFloat() * distY

                accumulatedLength += hypot((sampleX - previousX).toDouble(), (sampleY - previousY).toDouble()).toFloat()
                samplePoints[i2] = accumulatedLength

                previousX = sampleX
                previousY = sampleY
                i2++
            }

            arcLength = accumulatedLength

            for (index in 1..arcSize) {
                // After this, entry 90 is exactly 1; entry 0 is not written here.
                samplePoints[index] /= accumulatedLength
            }

            // Maps evenly spaced progress values to the matching angle fraction
            for (i in lookupTable.indices) {
                var index = samplePoints.binarySearch(
                    (i / 100.0f),
                    0,
                    arcSize + 1
                )
                if (index >= 0) {
                    lookupTable[i] = index / arcSize.toFloat()
                } else if (index == -1) {
                    lookupTable[i] = 0.0f
                } else {
                    // Not found: -index - 2 is the sample just below the target, and the fraction
                    // toward the next sample is added before dividing by 90. For example, 0.5
                    // lying midway between samples 44 and 45 gives 44.5 / 90.
                    index = -index - 2
                    lookupTable[i] = (((i / 100.0f) - samplePoints[index]) / (samplePoints[index + 1] - samplePoints[index]) + index) / arcSize.toFloat()
                }
            }

            // Path length per unit of the driving value, which is the speed the velocity getters
            // return.
            scale = arcLength * this.invSpan
        } else {
            val distance = hypot(dy.toDouble(), dx.toDouble()).toFloat()
            arcLength = distance
            scale = distance * this.invSpan
            pivotX = dx * this.invSpan
            pivotY = dy * this.invSpan

            dirX = Float.NaN
            dirY = Float.NaN
        }
    }

}
