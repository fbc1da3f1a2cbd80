/*
 * Collects the task's flow and writes each emitted Boolean into the given state.
 */
package app.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectFlow(task: ShapeSpecTwo, value: MutableState<Boolean>) {
    task.flow.collect { value.value = it }
}
