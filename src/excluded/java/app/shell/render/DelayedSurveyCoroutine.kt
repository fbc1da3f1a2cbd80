/*
 * Coroutine body that fits wherever a suspend (CoroutineScope) -> Unit is expected, and it ignores
 * its scope; if cancelled during the wait, it never reaches the repository call.
 */
package app.shell.render

import app.auth5.Repository
import app.common.input.LayoutUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 100 ms, then runs [LayoutUtils.invokeSuspend] for [repository].
 */
class DelayedSurveyCoroutine(
    val repository: Repository,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        LayoutUtils.invokeSuspend(repository)
    }
}
