package app.util4

/** The player library's audio track configuration under the name app.util.WorkTaskRunnable uses. */
typealias AudioTrackInfo = androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig
