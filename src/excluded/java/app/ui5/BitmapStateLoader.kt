/*
 * Decodes the Base64 source on the background dispatcher, then stores the bitmap in the Compose
 * state; if decoding throws, the state is left unchanged.
 */
package app.ui5

import app.async2.CoroutineLauncher
import app.scheduling.BackgroundDispatcher
import androidx.compose.runtime.MutableState

class BitmapStateLoader(
    private val source: String,
    private val result: MutableState
) {
    suspend fun load() {
        val decoder = Base64BitmapDecoder(source)
        val bitmap = CoroutineLauncher.withContext(BackgroundDispatcher) {
            decoder.decode()
        }
        result.value = bitmap
    }
}
