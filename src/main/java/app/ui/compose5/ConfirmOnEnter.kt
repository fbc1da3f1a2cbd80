package app.ui.compose5

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import checkout.EventConfirm
import effects.DisposableLambda

/**
 * The checkout screen's DisposableEffect body (live kind 10 of DispatchingLambda1, moved here):
 * value is ignored; callback gets EventConfirm before the DisposableLambda is created and returned.
 */
class ConfirmOnEnter(
    @JvmField val callback: Function1<Any?, Any?>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(value: DisposableEffectScope): DisposableEffectResult {
        callback(EventConfirm.INSTANCE)
        return DisposableLambda(10, callback)
    }
}
