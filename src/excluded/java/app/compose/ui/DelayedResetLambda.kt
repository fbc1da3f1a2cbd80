/*
 * Sets the result flag when either input flag is set. It then clears the flag after the configured
 * delay, unless the secondary flag is set and keeps it on.
 */
package app.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.delayedReset(
    config: HideWhileIdle,
    primaryFlag: MutableState<Boolean>,
    secondaryFlag: MutableState<Boolean>,
    resultState: MutableState<Boolean>,
) {
    if (primaryFlag.value || secondaryFlag.value) resultState.value = true

    if (resultState.value && !secondaryFlag.value) {
        delay(config.hideDelay)
        resultState.value = false
    }
}
