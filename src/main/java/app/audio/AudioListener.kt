package app.audio

/** The player library's audio sink listener under the name app.util.WorkTaskRunnable uses. */
typealias AudioListener = androidx.media3.exoplayer.audio.AudioSink.Listener
