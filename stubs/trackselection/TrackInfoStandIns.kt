// Stand-in for media3's package-private track-info types of DefaultTrackSelector (its TrackInfo
// factory and text track info), which no served version exposes: one selectable track per index.
package trackselection

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.common.collect.ImmutableList

interface TrackInfoFactory {
    fun createTrackInfos(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): ImmutableList<Any?>
}

class SelectableTrack(
    val rendererIndex: Int,
    val trackGroup: TrackGroup,
    val trackIndex: Int,
    val parameters: DefaultTrackSelector.Parameters,
    val formatSupport: Int,
)
