package app.bundles

import android.os.Bundle

/** androidx.core's bundleOf under the name the saved-state code uses. */
object BundleBuilder {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
