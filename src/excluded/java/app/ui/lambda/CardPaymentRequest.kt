/*
 * Forwards a frame, the stored Keyframe2 array and a float to Interpolator2.interpolate, passing
 * true as the flag when mode is 0 and false otherwise.
 */
package app.ui.lambda

import kotlin.jvm.internal.Lambda

class CardPaymentRequest(@JvmField val value1: Array<Keyframe2>, @JvmField val mode: Int) :
    Lambda(2),
    Function2<Frame, Float, Any?> {

    override fun invoke(frame: Frame, value: Float): Any? {
        when (mode) {
            0 -> {
                return Interpolator2.interpolate(frame, true, value1, value)
            }
            else -> {
                // Any mode other than 0, including negative values, lands here.
                return Interpolator2.interpolate(frame, false, value1, value)
            }
        }
    }
}
