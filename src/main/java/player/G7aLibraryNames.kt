package player

import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

/* media3's player types under the names the merged callbacks use. */
typealias MediaTrackGroup = androidx.media3.common.TrackGroup
typealias PlaybackSettings = PlaybackParameters
typealias PlayerListener = Player.Listener
typealias PlayerMetadata = MediaMetadata
typealias PlayerTracks = androidx.media3.common.Tracks

/* Player.Listener's callbacks under the names the merged callbacks call. */
fun Player.Listener.onMetadataChanged(metadata: MediaMetadata) = onMediaMetadataChanged(metadata)

fun Player.Listener.onCueGroupChanged(cues: CueGroup) = onCues(cues)

fun Player.Listener.onPlaybackSettingsChanged(parameters: PlaybackParameters) = onPlaybackParametersChanged(parameters)

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun Player.Listener.onCuesChanged(cues: List<*>) = onCues(cues as List<Cue>)
