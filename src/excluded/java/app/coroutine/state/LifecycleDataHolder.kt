/*
 * Holds one ActivityLifecycleDataSource as a read-only constructor property.
 */
package app.coroutine.state

import coroutines.ActivityLifecycleDataSource

internal class LifecycleDataHolder(val activityLifecycleDataSource: ActivityLifecycleDataSource)
