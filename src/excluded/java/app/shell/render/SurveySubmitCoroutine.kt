/*
 * Coroutine body that hands the repository straight on with no delay; it ignores the scope
 * argument, unlike DelayedSurveyCoroutine's timed wait.
 */
package app.shell.render

import app.auth5.Repository
import app.common.input.LayoutUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [LayoutUtils.invokeSuspend] for [repository].
 */
class SurveySubmitCoroutine(val repository: Repository) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LayoutUtils.invokeSuspend(repository)
    }
}
