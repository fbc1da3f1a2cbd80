package contentcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

/** Builds the content a view receives (androidx.core's ContentInfoCompat). */
interface ContentInfoBuilder {
    fun setLinkUri(linkUri: Uri?)
    fun setExtras(extras: Bundle?)
    fun build(): ContentInfoCompat
}

/** The builder whose clip and source are set field by field before it builds. */
class LegacyContentInfoBuilder : ContentInfoBuilder {
    var clip: ClipData? = null
    var source: Int = 0
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(linkUri: Uri?) {
        this.linkUri = linkUri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(checkNotNull(clip), source).setLinkUri(linkUri).setExtras(extras).build()
}

/** ViewCompat's content receiving under the name the merged callbacks use. */
object ViewContentCompat {
    @JvmStatic
    fun performReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? =
        ViewCompat.performReceiveContent(view, payload)
}

/** ContextCompat under the name the merged lambdas import. */
typealias ContextCompat = androidx.core.content.ContextCompat
