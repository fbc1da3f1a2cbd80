/*
 * Wraps a device-id remote source and a content URI as a suspend function of a scope; invoking it
 * ignores the scope and passes both to CoroutineLauncher.runTask inside a DispatchLambda.
 */
package app.deviceid

import android.net.Uri
import app.async2.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.scheduling.DispatchLambda
import com.vk.push.core.deviceid.contentprovider.DeviceIdRemoteDataSource

public class FetchDeviceIdCoroutine(
    public val source: DeviceIdRemoteDataSource,
    public val uri: Uri,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        CoroutineLauncher.runTask(DispatchLambda(9, source, uri))
}
