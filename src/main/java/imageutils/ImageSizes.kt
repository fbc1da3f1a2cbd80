package imageutils

import android.graphics.Bitmap
import coil.size.Dimension
import coil.size.Scale

/** Size helpers of the image loader. */
object ImageSizes {
    /** The bitmap configurations a drawable may be drawn into. */
    @JvmField
    val VALID_CONFIGS: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16, Bitmap.Config.HARDWARE)

    /** [dimension] in pixels; an undefined one is the smallest (fill) or largest (fit) size. */
    @JvmStatic
    fun toPx(dimension: Dimension, scale: Scale): Int = when (dimension) {
        is Dimension.Pixels -> dimension.px
        else -> if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE
    }
}
