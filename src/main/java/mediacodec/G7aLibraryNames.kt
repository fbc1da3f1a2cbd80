package mediacodec

import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

/** media3's decoder description under the name the merged callbacks use. */
typealias CodecInfo = MediaCodecInfo

/** Whether the decoder supports the format (the second argument is not used by this media3 version). */
@Suppress("UNUSED_PARAMETER")
fun MediaCodecInfo.isFormatSupported(format: Format, ignored: Boolean): Boolean = isFormatSupported(format)

fun MediaCodecInfo.isFormatFunctional(format: Format): Boolean = isFormatFunctionallySupported(format)

/** media3's codec selection helpers. */
object CodecSelection {
    @JvmStatic
    fun alternativeMimeType(format: Format): String? = MediaCodecUtil.getAlternativeCodecMimeType(format)
}
