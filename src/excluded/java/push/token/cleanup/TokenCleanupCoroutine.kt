/*
 * Runs one of five suspend tasks chosen by an integer kind: refreshing app info and syncing master
 * hosts, scheduling push-token deletion for when no host app appears, reporting installed host
 * apps once, downloading a notification image, or writing a push token to local storage. The
 * constructors fill target and argument, and invoke casts them to the types the chosen kind
 * expects, so a mismatched kind and argument fails at the cast. Token deletion goes to WorkManager
 * when possible and otherwise runs at once.
 */
package push.token.cleanup

import analytics.InstalledAppsEvent
import analytics.SimpleAnalyticsEvent
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.vk.push.core.feature.pushTokenTtlWithoutHostMinutes
import com.vk.push.core.utils.hideSensitive
import config.ConfigModule
import hostapps.HostInstalledCheckBlock
import hostapps.InstalledHostsReporter
import hosts.MasterHostsSyncBlock
import images.NotificationImageLoader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import ru.rustore.sdk.pushclient.internal.work.DeletePushTokenIfNoHostsWorker
import tokenexpiry.PushTokenExpiryScheduler
import tokenstorage.PushTokenEntity
import tokenstore.PushTokenRepository

/**
 * Suspend block run inside a coroutine scope; [kind] selects the task it performs.
 */
class TokenCleanupCoroutine private constructor(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Sets target, which only kind 3 and the default branch cast; the other kinds read only
     * argument.
     */
    constructor(target: Any?, argument: String, kind: Int) : this(kind, target, argument)

    /**
     * Target stays null here, so only kinds 0 to 2 avoid casting a null target.
     */
    constructor(argument: Any?, kind: Int) : this(kind, null, argument)

    /**
     * Any kind outside 0 to 3 takes the else branch; kinds 0 to 2 yield Unit, the last two yield
     * whatever download or write returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            0 -> updateMaster(argument as PushClientComponent)
            1 -> deleteIfNoHosts(argument as PushTokenExpiryScheduler)
            2 -> reportInstalledHosts(scope, argument as InstalledHostsReporter)
            3 -> (target as NotificationImageLoader).imageDownloader.download(argument as String)
            else -> (target as PushTokenRepository).localDataSource.store.write(PushTokenEntity(argument as String))
        }

    private suspend fun updateMaster(component: PushClientComponent) {
        // App info is read before updateAppInfo, so MasterUpdateBlock receives the values from
        // before the refresh.
        val appInfo = component.appInfoRepository.value.getAppInfo()
        component.appInfoRepository.value.updateAppInfo()
        component.analyticsSender.value.send(SimpleAnalyticsEvent("vkcm_sdk_client_update_master"))
        val hostsManager = component.hostsInteractor.value.hostsRepository.hostsManager
        // coroutineScope suspends until the master hosts sync completes, so the update task is
        // only started afterwards.
        coroutineScope(MasterHostsSyncBlock(hostsManager, true, null))
        component.taskRunner.value.run(
            component.scope,
            TaskKey.UPDATE_MASTER,
            MasterUpdateBlock(appInfo, component, null, 0)
        )
    }

    suspend fun deleteIfNoHosts(scheduler: PushTokenExpiryScheduler) {
        val pushToken = scheduler.pushTokenRepository.getPushToken().value
        // An empty token means there is nothing to delete.
        if (pushToken.isEmpty()) return

        val delayMinutes =
            scheduler.featureManager.getFeatureValue(pushTokenTtlWithoutHostMinutes)
        // A TTL of 0 minutes turns scheduled deletion off entirely.
        if (delayMinutes == 0) return

        // When WorkManager cannot take the work, the token is deleted now instead of after the
        // delay.
        if (!scheduleDeletionWork(pushToken, delayMinutes.toLong())) {
            scheduler.logger.info(
                "If the host app does not install then push token ${pushToken.hideSensitive()} will be deleted immediately"
            )
            scheduler.cleaner.deletePushTokenIfNoHosts(pushToken)
        } else {
            scheduler.logger.info(
                "If the host app does not install then push token ${pushToken.hideSensitive()} will be deleted"
            )
        }
    }

    // Returns true when the deletion work was handed over to WorkManager.
    private fun scheduleDeletionWork(pushToken: String, delayMinutes: Long): Boolean {
        // Without a component instance no work is scheduled and the caller falls back to immediate
        // deletion.
        if (PushClientComponent.instance == null) return false

        // This exception is not caught here and propagates out of deleteIfNoHosts.
        val vkpnsPushConfig = ConfigModule.pushConfig
            ?: throw IllegalStateException("ConfigModule.init() must be called before accessing its members")
        val applicationContext = vkpnsPushConfig.application.applicationContext
        // A failing getInstance is turned into null, which makes this method return false.
        val workManager = try {
            WorkManager.getInstance(applicationContext)
        } catch (e: Throwable) {
            null
        }

        val inputData = Data.Builder()
            .putString("push_token_key", pushToken)
            .build()
        // With delayMinutes 60 the worker runs no earlier than 60 minutes after enqueueing and
        // only with a connected network; retries back off exponentially from 30 seconds.
        val workRequest = OneTimeWorkRequestBuilder<DeletePushTokenIfNoHostsWorker>()
            .setInputData(inputData)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000L, TimeUnit.MILLISECONDS)
            .build()

        // The fixed unique name with REPLACE keeps one pending deletion, a newer request replacing
        // an older one; since enqueueUniqueWork returns an Operation, the result is true whenever
        // a WorkManager was obtained.
        return workManager?.enqueueUniqueWork(
            "VKPNS_DeletePushTokenWorker",
            ExistingWorkPolicy.REPLACE,
            workRequest
        ) != null
    }

    private suspend fun reportInstalledHosts(scope: CoroutineScope, reporter: InstalledHostsReporter) {
        val hostState = reporter.hostState
        if (!hostState.isEnabled()) return
        // Together with markSent below, this makes the report go out at most once; if send throws,
        // markSent is skipped and a later call retries.
        if (hostState.isSent()) return

        val hostPackages = hostState.getHostPackages()
        val installedApps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30+ only the initialized client packages are counted
            val initializedClientPackages = reporter.packagesProvider.getInitializedClientPackages()
            hostPackages.filter { initializedClientPackages.contains(it) }
        } else {
            // Each package is checked concurrently and awaitAll waits for all; a pair is kept when
            // its second value is true, so hosts a and b with only b installed give [b].
            hostPackages
                .map { packageName ->
                    scope.async(block = HostInstalledCheckBlock(packageName, reporter, null))
                }
                .awaitAll()
                .filter { it.second }
                .map { it.first }
        }

        reporter.analyticsSender.send(InstalledAppsEvent(installedApps))
        hostState.markSent()
    }
}
