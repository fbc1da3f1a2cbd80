/*
 * Analytics event reporting that no master host was found, attaching the installed apps list as
 * the installed_apps parameter each time params is read.
 */
package analytics

import com.vk.push.common.analytics.BaseAnalyticsEvent
import com.vk.push.core.analytics.set
import java.util.ArrayList

internal class NoMasterHostFoundEvent(
    val installedApps: ArrayList<String>
) : BaseAnalyticsEvent("vkcm_sdk_client_no_master_host_found") {

    override val params: Map<String, String>
        get() {
            return buildMap<String, String> {
                set("installed_apps", installedApps)
            }
        }
}
