// Stand-in for the private state of media3's TrackSelectionView (media3-ui keeps it in obfuscated
// private fields) and of its track list entries, as its click handler (DialogClickListener 22)
// reads them: the overrides per track group, the "disable" (c) and "default" (d) views, whether
// the renderer is disabled (l), whether several groups may be overridden (i), whether adaptive
// selections are allowed (h), and the track groups shown (f); and the view update it calls (a).
package media

import android.view.View
import android.widget.CheckedTextView
import androidx.media3.common.TrackGroup

class TrackSelectionView {
    @JvmField val g = HashMap<TrackGroup, Any?>()
    @JvmField var c: View? = null
    @JvmField var d: View? = null
    @JvmField var l = false
    @JvmField var i = false
    @JvmField var h = false
    @JvmField val f: MutableList<Any?> = ArrayList()

    /** Brings the "disable" and "default" views' checks in line with the state after a click. */
    fun a() {
        (c as? CheckedTextView)?.isChecked = l
        (d as? CheckedTextView)?.isChecked = !l && g.isEmpty()
    }
}

class TrackGroupInfo(@JvmField val trackGroup: TrackGroup, @JvmField val adaptiveSupported: Boolean)
