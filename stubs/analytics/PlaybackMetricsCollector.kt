// Stand-in for the private bookkeeping of media3's MediaMetricsListener, which no served version
// exposes: the pending player error and the frame counts it adds up.
package analytics

import androidx.media3.common.PlaybackException

class PlaybackMetricsCollector {
    var pendingPlayerError: PlaybackException? = null
    var droppedFrames: Int = 0
    var playedFrames: Int = 0
}
