package app.conversation.state

import app.auth.flow.ForgotPasswordUseCase
import app.chat.ObjectDispatcher
import app.config2.ServiceHolder
import app.core2.StateViewModel
import app.di.AppContainerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The password-reset screen's dependencies, from Koin. */
object CodeActivityHolder {
    fun forgotPasswordUseCase(): ForgotPasswordUseCase =
        requireNotNull(AppContainerHolder.koinApplication).koin.get(ForgotPasswordUseCase::class, null, null)

    fun serviceHolder(): ServiceHolder =
        requireNotNull(AppContainerHolder.koinApplication).koin.get(ServiceHolder::class, null, null)
}

/** One-off navigation for the screen (StateViewModel.sendEvent). */
internal fun StateViewModel<*>.sendEffect(effect: Any?) = sendEvent(effect)

/**
 * Counts durationMs down in scope: onTask gets the milliseconds left (a Long) once a second, and
 * onTimeout runs when none are left.
 */
internal fun ObjectDispatcher.startCountdown(
    scope: CoroutineScope,
    durationMs: Long,
    onTimeout: () -> Unit,
    onTask: (Any) -> Unit
): Job = scope.launch {
    var left = durationMs
    while (left > 0) {
        onTask(left)
        delay(1_000L)
        left -= 1_000L
    }
    onTimeout()
}
