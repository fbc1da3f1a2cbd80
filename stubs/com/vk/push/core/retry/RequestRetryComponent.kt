// Stand-in for VK push core (com.vk.push), which can't be had here: repeats a failed request while
// its error is retryable and the back-off allows another try.
package com.vk.push.core.retry

import com.vk.push.common.Logger
import com.vk.push.core.backoff.BackOff
import kotlinx.coroutines.delay

abstract class RequestRetryComponent(private val backOff: BackOff) {
    abstract val logger: Logger

    abstract fun isRetryableError(throwable: Throwable): Boolean

    suspend operator fun <T> invoke(block: suspend () -> Result<T>): Result<T> {
        var attempt = 0
        while (true) {
            val result = block()
            val error = result.exceptionOrNull() ?: return result
            val delayMillis = if (isRetryableError(error)) backOff.nextDelayMillis(attempt) else null
            if (delayMillis == null) return result
            logger.info("Request failed, retry ${attempt + 1} in $delayMillis ms", error)
            delay(delayMillis)
            attempt++
        }
    }

    companion object {
        /** Three retries, 1, 2 and 4 seconds apart. */
        fun createDefaultBackOffForRequest(): BackOff = object : BackOff {
            override fun nextDelayMillis(attempt: Int): Long? = if (attempt < 3) 1000L shl attempt else null
        }
    }
}
