/*
 * Returns whatever the settings repository's loadSettings() yields, without switching dispatcher.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope

class LoadSettingsJob(
    private val repository: SearchViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val settingsManager = repository.settingsManager
        return settingsManager.repository.loadSettings()
    }
}
