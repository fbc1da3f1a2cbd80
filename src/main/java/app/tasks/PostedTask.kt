package app.tasks

/**
 * Stand-in for a player-library task under the name app.util.WorkTaskRunnable uses. [kind] 26: tells the audio
 * sink's [target] listener that the track with [argument]'s configuration was released.
 */
class PostedTask(private val kind: Int, private val target: Any, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            26 -> (target as app.audio.AudioListener).onAudioTrackReleased(
                argument as androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig
            )
            else -> throw IllegalArgumentException("Unknown task $kind")
        }
    }
}
