package effects

import androidx.compose.runtime.DisposableEffectResult
import checkout.EventReset

/**
 * What a screen's DisposableEffect returns: when the screen leaves the composition, callback gets
 * the event that closes what entering sent (kind 10, the checkout screen: EventReset after its
 * EventConfirm, as its ON_STOP handler sends after ON_START's EventConfirm).
 */
class DisposableLambda(
    @JvmField val kind: Int,
    @JvmField val callback: Function1<Any?, Any?>
) : DisposableEffectResult {

    override fun dispose() {
        callback(EventReset.INSTANCE)
    }
}
