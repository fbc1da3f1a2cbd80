package android.support.v4.media.session

/**
 * One RGB channel of an HSL colour, from the two lightness bounds (lower, upper) and the hue sampled for that
 * channel (a fraction of a turn; wrapped into 0..1).
 */
fun a_2.Companion.R(lower: Float, upper: Float, hue: Float): Float {
    var t = hue
    if (t < 0f) t += 1f
    if (t > 1f) t -= 1f
    return when {
        t < 1f / 6f -> lower + (upper - lower) * 6f * t
        t < 1f / 2f -> upper
        t < 2f / 3f -> lower + (upper - lower) * (2f / 3f - t) * 6f
        else -> lower
    }
}
