// Stand-in for the Mindbox SDK's coroutine scope (the SDK can't be had here; see stubs/cloud/mindbox): the scope in
// which the SDK's lifecycle timer launches its work.
package analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AnalyticsUtils {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
