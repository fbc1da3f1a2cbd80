/*
 * Decides which failures a RequestRetryComponent retries. The one-argument constructor builds a
 * push token retrier with the default request backoff, and the two-argument one builds an IPC
 * client retrier with the given backoff.
 */
package app.push.master

import com.vk.push.common.Logger
import com.vk.push.core.backoff.BackOff
import com.vk.push.core.base.exception.HostIsNotMasterException
import com.vk.push.core.ipc.NoHostsToBindException
import com.vk.push.core.network.exception.VkpnsRequestException
import com.vk.push.core.retry.RequestRetryComponent
import java.io.IOException

internal class PushTokenRetryComponent : RequestRetryComponent {

    constructor(logger: Logger) : super(RequestRetryComponent.createDefaultBackOffForRequest()) {
        this.isIpcClient = false
        this.logger = logger.createLogger("PushTokenRequestRetryComponent")
    }

    constructor(logger: Logger, backOff: BackOff) : super(backOff) {
        this.isIpcClient = true
        this.logger = logger.createLogger("IPCClientRetryComponent")
    }

    // IPC client requests retry on host errors, push token requests on network and server errors
    private val isIpcClient: Boolean

    override val logger: Logger

    /**
     * IPC mode retries only when the host is not master or no host can be bound, so an IOException
     * is not retried there. In the other mode, for example, status 503 or 429 retries and 404 does
     * not.
     */
    override fun isRetryableError(throwable: Throwable): Boolean {
        if (isIpcClient) {
            return when (throwable) {
                is HostIsNotMasterException -> true
                is NoHostsToBindException -> true
                else -> false
            }
        }
        return when (throwable) {
            is IOException -> true
            // Retry on Too Many Requests and on server errors with Status code: 5xx
            is VkpnsRequestException -> (throwable.httpStatusCode == 429) || (throwable.httpStatusCode in 500..599)
            else -> false
        }
    }
}
