// Stand-in for media3-ui's private tag of a track view (TrackSelectionView.TrackInfo): the group
// shown and the track's index in it.
package app.support

import media.TrackGroupInfo

class TrackViewTag(@JvmField val groupInfo: TrackGroupInfo, @JvmField val trackIndex: Int)
