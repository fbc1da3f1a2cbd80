/*
 * Lambdas for querying the elected master host. GET_MASTER forwards the callback to getMaster.
 * PARSE_MASTER_HOST casts the result data to MasterHost, ignores AppInfo and returns its master in
 * a successful Result.
 */
package app.push.master

import com.vk.push.common.AppInfo
import com.vk.push.core.base.AidlResult
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.hostinfo.MasterElections
import com.vk.push.core.masterhost.MasterHost

object MasterHostFunctions {
    val GET_MASTER = { masterElections: MasterElections, callback: AsyncCallback<MasterHost> ->
        masterElections.getMaster(callback)
    }

    val PARSE_MASTER_HOST = { data: AidlResult<*>, _: AppInfo ->
        val masterHost = data.data as MasterHost
        Result.success(masterHost.master)
    }
}
