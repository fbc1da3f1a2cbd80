/*
 * Holds an androidx ContentInfoCompat.Builder that gets its clip and source when it is
 * constructed, so build() needs nothing further. The link URI and extras pass straight to that
 * builder and take effect only if set before build().
 */
package contentapi

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat
import contentcompat.ContentInfoBuilder

/** The builder made with its clip and source at once (androidx.core's ContentInfoCompat.Builder). */
class PlatformContentInfoBuilder(clip: ClipData, source: Int) : ContentInfoBuilder {
    private val builder = ContentInfoCompat.Builder(clip, source)

    override fun setLinkUri(linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    override fun setExtras(extras: Bundle?) {
        builder.setExtras(extras)
    }

    override fun build(): ContentInfoCompat = builder.build()
}
