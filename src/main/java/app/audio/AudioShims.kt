package app.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.media3.common.util.HandlerWrapper

/*
 * Stand-ins for the player library's "audio becoming noisy" watcher (private to the player), under the names
 * the merged class app.analytics.Session uses for it.
 */

/** Told when the audio output is about to become noisy (headphones unplugged). */
fun interface NoisyAudioListener {
    fun onAudioBecomingNoisy()
}

/** Hands ACTION_AUDIO_BECOMING_NOISY on to [listener] on the event thread's [handler]. */
class NoisyAudioReceiver(
    private val owner: Any,
    private val handler: HandlerWrapper,
    private val listener: NoisyAudioListener
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
            handler.post { listener.onAudioBecomingNoisy() }
        }
    }
}
