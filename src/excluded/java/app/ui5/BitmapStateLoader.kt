package app.ui5

import app.async2.CoroutineLauncher
import app.scheduling.BackgroundDispatcher
import app.tasks2.MutableState2

class BitmapStateLoader(
    private val source: String,
    private val result: MutableState2
) {
    suspend fun load() {
        val decoder = Base64BitmapDecoder(source)
        // Decoding runs on BackgroundDispatcher; if it throws, the value is left unchanged.
        val bitmap = CoroutineLauncher.withContext(BackgroundDispatcher) {
            decoder.decode()
        }
        result.value = bitmap
    }
}
