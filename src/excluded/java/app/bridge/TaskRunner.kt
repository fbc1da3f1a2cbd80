/*
 * Runs one of many small jobs, chosen by an integer code, so that a single Runnable class can be
 * posted to executors and handlers for unrelated work. The jobs cover a WebView microphone
 * permission request, work-scheduling listener and future handling, view tag updates, network-type
 * detection, a remote config refresh, ExoPlayer playback-info and message delivery, media metrics
 * reporting, and the end of the tour search progress screen. The code and its two payloads, target
 * and argument, are fixed at construction. run() casts them to the types its branch expects, so a
 * wrong pairing fails with ClassCastException only when the job runs. Some branches build and
 * submit further TaskRunner instances, as the rebind branch does with a code-7 runner. Codes that
 * match no branch, including negative ones and those above 28, go to a Consumer that receives the
 * argument.
 */
package app.bridge

import activitycompat.ActivityCompat

import analytics.AnalyticsEvent
import analytics.MediaMetricsListener

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.webkit.PermissionRequest
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.work.impl.workers.ConstraintTrackingWorker

import audiocompat.AudioManagerCompat

import audiorender.AudioTrackConfig
import audiorender.DispatcherTask
import audiorender.MediaCodecAudioRenderer

import com.google.firebase.perf.metrics.AppStartTrace
import com.vk.push.common.AppInfo
import com.vk.push.core.ipc.BaseIPCClient
import com.vk.push.core.ipc.BaseIPCClient.BindingResult.Ok
import com.vk.push.core.remote.config.omicron.b_2
import com.vk.push.core.remote.config.omicron.retriever.DataQuery
import com.vk.push.core.remote.config.omicron.retriever.RetrievalStatus

import concurrent.ListenableFuture

import configprovider.RemoteConfigProvider

import contentcompat.ContextCompat

import datacache.DataHolder

import dispatch.EventDispatcher

import exoplayer.AudioSessionListener
import exoplayer.ComponentListener
import exoplayer.DecoderCounters
import exoplayer.ExoPlayerImpl
import exoplayer.IntListenerEvent
import exoplayer.MediaSourceHolderSnapshot
import exoplayer.PlaybackInfo
import exoplayer.PlayerMessage
import exoplayer.PlaylistTimeline

import flightcheck.FlightAvailability

import font.FontCallback

import image.BitmapTarget

import ipcactions.ClientAction

import ipcservice.ServiceTarget

import java.util.Arrays
import java.util.Date
import java.util.concurrent.Executor

import loading.LoadingFragment

import mediasource.MediaPeriodId

import mediautil.Checks
import mediautil.ConditionVariable
import mediautil.Consumer
import mediautil.DisplayInfoCallback
import mediautil.NetworkTypeObserver
import mediautil.Util

import motion.ViewTransition

import observable.ObservableValue

import org.json.JSONObject

import perfcache.DeviceCacheManager

import perfmetrics.ApplicationProcessState
import perfmetrics.TraceMetric
import perfmetrics.TraceMetricBuilder

import playback.PlaybackInfoUpdate

import remoteconfig.ConfigUpdater

import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Airport
import ru.zalrorio.app.dataclasses.CountryNoteConfig
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.main.activities.MainActivity

import search.FragmentClickListener
import search.FragmentTask
import search.NoteLinkClickListener
import search.ProgressTimer
import search.SearchProgressFragment

import sink.SinkListener

import tracking.EventTracker

import work.RetryResult

import workconstraints.ConstraintListener

import workfutures.Cancellation
import workfutures.SettableFuture

import workgreedy.TimeLimiter

import workimpl.ExecutionListener
import workimpl.Processor
import workimpl.StartStopToken
import workimpl.WorkerWrapper

import worklauncher.WorkLauncher

import app.tour.search.WorkGenerationalId

import worktrackers.ConstraintTracker
import worktrackers.DelegatingReceiver

import workutils.WorkForegroundRunnable

/**
 * taskType selects the branch in run(). target is usually the object acted on and argument the
 * data given to it, but not always: code 5 takes the listener list as target and the tracker as
 * argument, and code 19 reads only argument.
 */
class TaskRunner(val taskType: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Fixes the code to 7, the branch that passes each running request of the client to action and
     * then clears the list. The rebind branch (code 8) uses it to hand queued requests to
     * ClientAction(client, 1) after a failed bind.
     */
    constructor(client: BaseIPCClient, action: Function1<*, *>) : this(7, client, action)

    override fun run() {
        when (taskType) {
            // Handles a WebView permission request. Only the first audio-capture entry matters,
            // because the loop breaks after handling it, and this branch neither grants nor denies
            // a request that lists no audio capture.
            0 -> {
                val chromeClient = target   as IntercomChromeClient
                val request      = argument as PermissionRequest
                val resources = request.resources
                for (resource in resources) {
                    if (resource == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                        val activity = chromeClient.activity
                        // Checks RECORD_AUDIO at runtime. When it is already held, the whole
                        // request.resources array is granted, not just the audio entry, so any
                        // other resource asked for in the same request is granted too.
                        val permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        if (permissionState == PackageManager.PERMISSION_GRANTED) {
                            //granted
                            val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // Changes the mode and mute state of the system AudioManager before
                            // grant() is called.
                            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                            audioManager.isMicrophoneMute = false
                            request.grant(request.resources)
                        } else {
                            //not grant
                            activity.pendingPermissionRequest = request
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 2001)
                        }
                        break
                    }
                }
            }
            // Tells every registered execution listener that work id finished, passing false as
            // the flag. Holding processor.lock keeps the list steady during the index loop only if
            // other code also adds and removes listeners under that lock.
            1 -> {
                val processor = target   as Processor
                val id        = argument as WorkGenerationalId
                synchronized(processor.lock) {
                    val listeners = processor.outerListeners
                    for (i in 0 until listeners.size) {
                        (listeners[i] as ExecutionListener).onExecuted(id, false)
                    }
                }
            }
            // Passes cancellation from the worker's result future on to the given future. Any
            // other state of the result, including not yet done, leaves the given future
            // untouched.
            2 -> {
                val wrapper = target   as WorkerWrapper
                val future  = argument as SettableFuture<*>
                when (wrapper.workerResultFuture.value) {
                    is Cancellation -> {
                        future.cancel(true)
                    }
                    else -> {}
                }
            }
            // Asks the launcher to stop the work tied to token, with 3 as the second argument.
            3 -> {
                val limiter = target   as TimeLimiter
                val token   = argument as StartStopToken
                (limiter.launcher as WorkLauncher).stopWork(token, 3)
            }
            // Updates view tags for a transition. A setsTag key stores the current
            // System.nanoTime() under that key, a clearsTag key sets its key to null, and -1 turns
            // either step off. When both keys are set and equal, the clear wins because it runs
            // second.
            4 -> {
                val transition = target as ViewTransition
                @Suppress("UNCHECKED_CAST")
                val views      = argument as Array<View>
                if (transition.setsTag != -1) {
                    for (v in views) {
                        v.setTag(transition.setsTag, System.nanoTime())
                    }
                }
                if (transition.clearsTag != -1) {
                    for (v in views) {
                        v.setTag(transition.clearsTag, null)
                    }
                }
            }
            // Roles are reversed here: target is the listener list and argument is the tracker.
            // currentState is read again for each listener, so listeners called after a state
            // change see the new value.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = target   as List<ConstraintListener<Any?>>
                val tracker   = argument as ConstraintTracker<*>
                for (l in listeners) {
                    l.onConstraintChanged(tracker.currentState)
                }
            }
            // Caches the system AudioManager in a static field and only then opens the condition
            // variable. A thread blocked on it therefore sees the field already set, which would
            // not hold if open() came first.
            6 -> {
                AudioManagerCompat.audioManager = (target as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                (argument as ConditionVariable).open()
            }
            // Applies the action to each queued request and then empties the list. Both steps run
            // under the list's own monitor, so no request added through that monitor can slip in
            // between the last call and clear().
            7 -> {
                val bridge = target as BaseIPCClient
                @Suppress("UNCHECKED_CAST")
                val tasks  = argument as (Any?) -> Any?
                synchronized(bridge.runningRequests) {
                    for (task in bridge.runningRequests) {
                        tasks(task)
                    }
                    bridge.runningRequests.clear()
                }
            }
            // Makes one delayed bind retry. It sleeps on the calling thread for a full second, so
            // it has to run on a worker thread and not on the main thread.
            8 -> {
                val client  = target   as BaseIPCClient
                val service = argument as ServiceTarget
                client.logger.info("Sleeping 1000 ms before next bind attempt")
                SystemClock.sleep(1000L)
                // Only BaseIPCClient.BindingResult.Ok counts as success; any other result goes to
                // the give-up path below.
                val result = client.d(service.appInfo as AppInfo, service.componentName as ComponentName) == Ok
                client.logger.info("bindService to ${(service.appInfo as AppInfo).packageName} result: $result")
                if (!result) {
                    client.logger.warn("Failed to bind again. Giving up.")
                    // On failure, the queued requests go to a code-7 runner submitted through
                    // client.j. That runner passes each request to ClientAction(client, 1) and
                    // clears the list. Nothing is submitted when no request is waiting.
                    val unregisterToken = ClientAction(client, 1)
                    if (client.runningRequests.isNotEmpty()) {
                        val keepTasksTask = TaskRunner(client, unregisterToken)
                        client.j.submit(keepTasksTask)
                    }
                }
            }
            // Stores a new audio session id. Only when it differs from the previous value does it
            // push the id to the player through two renderer messages and listener event 21. For
            // example, setting 5 over 5 does nothing, while setting 5 over 3 sends all three
            // notifications once.
            9 -> {
                val holder   = target as ObservableValue
                val newValue = argument
                val previous = holder.value
                holder.value = newValue
                if (previous!! != newValue) {
                    val listener  = holder.listener as AudioSessionListener
                    val sessionId = newValue as Int
                    val player = listener.player
                    player.verifyApplicationThread()
                    player.sendRendererMessage(1, 10, sessionId)
                    player.sendRendererMessage(2, 10, sessionId)
                    player.listeners.sendEvent(21, IntListenerEvent(sessionId, 1))
                }
            }
            // Registers a receiver for the connectivity-change broadcast on the context given as
            // argument, with the observer wrapped by DelegatingReceiver code 1. Unregistering has
            // to use that same context.
            10 -> {
                val observer = target as NetworkTypeObserver
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                val receiver = DelegatingReceiver(1, observer)
                (argument as Context).registerReceiver(receiver, intentFilter)
            }
            // Works out an integer network type from the active network and hands it to the
            // observer. The result is 0 when there is no ConnectivityManager or the query throws
            // SecurityException, and 1 when no network is connected. Otherwise it depends on the
            // connection type and, for types 0, 4 and 5, on the subtype.
            11 -> {
                val instance = (target as DelegatingReceiver).delegate as NetworkTypeObserver
                val context = argument as Context
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val networkType: Int = run {
                    if (connectivityManager == null) {
                        return@run 0
                    }
                    val networkInfo: NetworkInfo? = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (networkInfo == null || !networkInfo.isConnected) {
                        return@run 1
                    }
                    when (networkInfo.type) {
                        // Worked examples for types 0, 4 and 5: subtype 13 gives 5, subtype 18
                        // gives 2, subtype 20 gives 9 on SDK 29 and later but 0 before, and an
                        // unlisted subtype such as 16 gives 6.
                        0, 4, 5 -> when (networkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (Util.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                        // Connection type 1 maps to 2, type 6 to 5 and type 9 to 7. Any other
                        // type, for example 7, maps to 8.
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // On SDK 31 and later a result of 5 is not reported from here. A telephony
                // callback holding the observer is registered and at once unregistered, and 5 is
                // reported directly only if that throws a RuntimeException. Every other case sends
                // the computed type as it is.
                if (Util.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val callback = DisplayInfoCallback(instance)
                        manager.registerTelephonyCallback(instance.backgroundExecutor as Executor, callback)
                        manager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        instance.updateNetworkType(5)
                    }
                } else {
                    instance.updateNetworkType(networkType)
                }
            }
            // Cancels the result future if the worker's own future was cancelled. Otherwise it
            // chains the result to the worker's foreground-info future, so the result completes
            // when that future does.
            12 -> {
                val worker = target as WorkForegroundRunnable
                @Suppress("UNCHECKED_CAST")
                val result = argument as SettableFuture<Any?>
                when (worker.future.value) {
                    is Cancellation -> {
                        result.cancel(true)
                    }
                    else -> {
                        result.setFuture(worker.worker.getForegroundInfoAsync())
                    }
                }
            }
            13 -> {
                (target as FontCallback).onFontRetrieved(argument as Typeface)
            }
            14 -> {
                BitmapTarget.onBitmapLoaded(target as BitmapTarget, argument as Bitmap)
            }
            // One tick of the search progress timer. Below 100 it moves the bar up by one, so a
            // bar starting at 0 needs 100 ticks. At 100 or more it cancels the timer passed as
            // argument, hides the progress view, tells the fragment that progress ended, and then
            // handles the country note, the visa or date message and the reload decision.
            15 -> {
                val fragment = target as SearchProgressFragment
                if (fragment.getProgressBinding().progressBar.progress < 100) {
                    val progress = fragment.getProgressBinding().progressBar.progress
                    fragment.getProgressBinding().progressBar.progress = progress + 1
                } else {
                    (argument as ProgressTimer).cancel()
                    fragment.getProgressBinding().progressContainer.visibility = View.GONE
                    fragment.onProgressFinished()
                    // The country note config is parsed from remote config only when the shared
                    // DataHolder has none yet. Later searches reuse that first result for as long
                    // as the holder keeps it.
                    val cfg = DataHolder.getInstance(fragment.context)
                    if (cfg.countryNoteConfig == null) {
                        val raw = RemoteConfigProvider.getInstance().getString("country_note")
                        // A blank string or any parse failure gives a default CountryNoteConfig().
                        // Missing keys fall back to disabled, an empty id list and empty texts,
                        // and by org.json rules a non-numeric entry in countries becomes 0. For
                        // example {"enabled":true,"countries":[12,40]} gives an enabled note for
                        // ids 12 and 40 with empty text and link.
                        cfg.countryNoteConfig = if (raw.isBlank()) {
                            CountryNoteConfig()
                        } else {
                            try {
                                val json      = JSONObject(raw)
                                val enabled  = json.optBoolean("enabled", false)
                                val countries = json.optJSONArray("countries")
                                val ids       = ArrayList<Int>()
                                if (countries != null) {
                                    for (i in 0 until countries.length()) {
                                        ids.add(countries.optInt(i))
                                    }
                                }
                                CountryNoteConfig(
                                    enabled,
                                    ids,
                                    json.optString("text", ""),
                                    json.optString("linkText", ""),
                                    json.optString("link", "")
                                )
                            } catch (e: Exception) {
                                CountryNoteConfig()
                            }
                        }
                    }
                    // The note layout is hidden when the config is missing or disabled, when the
                    // search has no country, or when the country id is not listed.
                    val noteConfig = cfg.countryNoteConfig as CountryNoteConfig?
                    if (noteConfig == null || !noteConfig.enabled) {
                        (fragment.getNotesBinding().countryNoteLayout as RelativeLayout).visibility = View.GONE
                    } else {
                        val country = fragment.viewModel?.criteria?.country
                        val shouldShow = if (country == null) false else noteConfig.countries.contains(country.id.toInt())
                        // countryNoteShown stops later passes from filling the note again. When it
                        // is already true, nothing in the note layout changes.
                        if (!shouldShow) {
                            (fragment.getNotesBinding().countryNoteLayout as RelativeLayout).visibility = View.GONE
                        } else if (!fragment.countryNoteShown) {
                            fragment.countryNoteShown = true
                            (fragment.getNotesBinding().noteWrapper as RelativeLayout).visibility = View.VISIBLE
                            (fragment.getNotesBinding().countryNoteLayout as RelativeLayout).visibility = View.VISIBLE
                            (fragment.getNotesBinding().countryNoteText as TextView).text = noteConfig.text
                            val linkText = noteConfig.linkText
                            // The link row is shown only when both linkText and link are
                            // non-empty. Otherwise it is hidden and gets no click listener.
                            if (TextUtils.isEmpty(linkText) || TextUtils.isEmpty(noteConfig.link)) {
                                (fragment.getNotesBinding().countryNoteLink as TextView).visibility = View.GONE
                            } else {
                                (fragment.getNotesBinding().countryNoteLink as TextView).visibility = View.VISIBLE
                                (fragment.getNotesBinding().countryNoteLink as TextView).text = linkText
                                (fragment.getNotesBinding().countryNoteLink as TextView)
                                    .setOnClickListener(NoteLinkClickListener(0, fragment, noteConfig))
                            }
                            (fragment.getNotesBinding().countryNoteClose as ImageView)
                                .setOnClickListener(FragmentClickListener(fragment, 0))
                        }
                    }
                    if (fragment.activity != null) {
                        checkNotNull(fragment.activity as MainActivity?)
                    }
                    // The visa message takes priority. It is prepared when the country needs a
                    // visa, and only when it does not, or when there is no country, do the
                    // check-in dates decide the other message. Each path sets visaMessageShown, so
                    // later passes skip this block while the flag stays true.
                    if (!fragment.visaMessageShown) {
                        if (fragment.viewModel!!.criteria.country != null && fragment.viewModel!!.criteria.country.visaRequired) {
                            if (fragment.viewModel!!.criteria.country.visaRequired) {
                                (fragment.getNotesBinding().visaMessageText as TextView).text = String.format(
                                    "Документы для оформления визы для граждан РФ необходимо подать не позднее %d дней до вылета",
                                    fragment.viewModel!!.criteria.country.visaDocumentsDays
                                )
                                (fragment.getNotesBinding().visaMessageLayout as RelativeLayout)
                                    .findViewById<View>(R.id.messageHide)
                                    .setOnClickListener(FragmentClickListener(fragment, 1))
                                fragment.visaMessageShown = true
                                // The event logs the exact text shown after formatting.
                                // String.format without a locale argument formats %d with the
                                // default locale.
                                EventTracker.sendEvent(
                                    fragment.activity,
                                    "SearchTour",
                                    "notification",
                                    (fragment.getNotesBinding().visaMessageText as TextView).text.toString()
                                )
                                // Fragment tasks 5 and 7 run 3 s and 13 s later. Handler() with no
                                // looper argument binds to the calling thread's looper, so this
                                // branch must run on a thread that has one, such as the main
                                // thread.
                                Handler().postDelayed(FragmentTask(fragment, 5), 3000L)
                                Handler().postDelayed(FragmentTask(fragment, 7), 13000L)
                            }
                        } else if (UIManager.getDaysBetween(fragment.viewModel!!.criteria.checkinDateRangeFrom, Date()) <= 3) {
                            // When check-in starts within 3 days of now, as measured by
                            // UIManager.getDaysBetween, tasks 3 and 4 are scheduled at the same 3
                            // s and 13 s delays instead.
                            fragment.visaMessageShown = true
                            Handler().postDelayed(FragmentTask(fragment, 3), 3000L)
                            Handler().postDelayed(FragmentTask(fragment, 4), 13000L)
                        }
                    }
                    // Decides whether to restart the search. With no previousCriteria there is
                    // nothing to compare, so no reload happens. Otherwise the comparison runs and
                    // previousCriteria is cleared afterwards, so each saved set of criteria is
                    // compared once.
                    val viewModel = fragment.viewModel!!
                    val repository = viewModel.repository
                    val previousCriteria = viewModel.previousCriteria
                    val reload: Boolean
                    if (previousCriteria == null) {
                        reload = false
                    } else {
                        val currentCriteria = viewModel.criteria
                        val host = repository.activity
                        // Hotels come from the repository's activity. A null activity gives an
                        // empty list, which leaves all three counts at 0, so no filter is changed.
                        val hotels: ArrayList<Hotel> = if (host != null) {
                            UIManager.getHotelsWithFilter(host, currentCriteria)
                        } else {
                            ArrayList()
                        }
                        // Count hotels close to the beach, the lift and the centre
                        var beachCount = 0
                        var liftCount = 0
                        var centerCount = 0
                        for (i in 0 until hotels.size) {
                            val hotel = hotels[i]
                            // A hotel counts toward beach when beachDistance lies in (0, 500), or
                            // else when seaDistance does. For example, beach 0 with sea 300
                            // counts, but beach 600 with sea 0 does not. Lift uses the range (0,
                            // 500) and centre uses (0, 4000).
                            if (hotel.beachDistance <= 0 || hotel.beachDistance >= 500) {
                                if (hotel.seaDistance > 0 && hotel.seaDistance < 500) {
                                    beachCount++
                                }
                            } else {
                                beachCount++
                            }
                            if (hotel.liftDistance > 0 && hotel.liftDistance < 500) {
                                liftCount++
                            }
                            if (hotel.centerDistance > 0 && hotel.centerDistance < 4000) {
                                centerCount++
                            }
                        }
                        // Keep only the filter that matches most of the hotels
                        if (beachCount > liftCount && beachCount > centerCount) {
                            // A category must strictly beat both others, so ties such as beach 4,
                            // lift 4, centre 1 change nothing. This recount uses the same rule as
                            // beachCount, and beachCount won strictly, so matched is at least 1
                            // and the other two filters are always cleared here.
                            var matched = 0
                            for (i in 0 until hotels.size) {
                                val hotel = hotels[i]
                                if (hotel.beachDistance <= 0 || hotel.beachDistance >= 500) {
                                    if (hotel.seaDistance <= 0 || hotel.seaDistance >= 500) {
                                        continue
                                    }
                                }
                                matched++
                            }
                            if (matched > 0) {
                                previousCriteria.centerFilter = false
                                previousCriteria.liftFilter = false
                            }
                        } else if (liftCount > centerCount && liftCount > beachCount) {
                            // Same rule as liftCount, so matched equals liftCount here and is at
                            // least 1.
                            var matched = 0
                            for (i in 0 until hotels.size) {
                                val distance = hotels[i].liftDistance
                                if (distance > 0 && distance < 500) {
                                    matched++
                                }
                            }
                            if (matched > 0) {
                                previousCriteria.centerFilter = false
                                previousCriteria.beachFilter = false
                            }
                        } else if (centerCount > liftCount && centerCount > beachCount) {
                            // This recount uses (0, 1001), narrower than the (0, 4000) that picked
                            // centre as the winner. A hotel at 2000 helped centre win but is not
                            // counted here, so if every centre hotel lies between 1001 and 4000,
                            // no filter is cleared.
                            var matched = 0
                            for (i in 0 until hotels.size) {
                                val distance = hotels[i].centerDistance
                                if (distance > 0 && distance < 1001) {
                                    matched++
                                }
                            }
                            if (matched > 0) {
                                previousCriteria.beachFilter = false
                                previousCriteria.liftFilter = false
                            }
                        }
                        // Returns true as soon as a change needs new data. The guards further down
                        // pass only while the current criteria keep or tighten the previous ones,
                        // and failing any of them reaches the final true.
                        reload = run checks@{
                            // Switching withFlight causes a reload only if FlightAvailability
                            // reports flights for the city, country and check-in range. Otherwise
                            // the checks go on.
                            if (currentCriteria.withFlight != previousCriteria.withFlight) {
                                if (FlightAvailability.hasFlights(
                                        currentCriteria.city,
                                        currentCriteria.country,
                                        currentCriteria.checkinDateRangeFrom,
                                        currentCriteria.checkinDateRangeTo
                                    )
                                ) {
                                    return@checks true
                                }
                            }
                            // Any change of tour type always reloads.
                            if (currentCriteria.tourType != previousCriteria.tourType) {
                                return@checks true
                            }
                            // Covers the case where the flight filter was removed. The previous
                            // filter is pruned down to the airlines and departure airports still
                            // found in the cached tours, and a reload happens only if some filter
                            // count remains and at least one route exists. Empty cached tours are
                            // created when missing, which leaves routes empty, so that case never
                            // reloads here.
                            if (previousCriteria.flightFilter != null && currentCriteria.flightFilter == null) {
                                val cache = DataHolder.getInstance()
                                if (cache.tours == null) {
                                    cache.tours = ArrayList<Any?>()
                                }
                                val tours = cache.tours as ArrayList<*>
                                val routes = ArrayList<Route>()
                                for (i in 0 until tours.size) {
                                    routes.addAll((tours[i] as Tour).routes)
                                }
                                // Airlines and airports still present in the loaded tours
                                val airlineIds = ArrayList<Int>()
                                // Only the first leg in each direction is used, and only when it
                                // has a positive airlineId and a flight number. Ids already in the
                                // list are skipped.
                                for (route in routes) {
                                    if (route.forwardLegs != null && route.forwardLegs.size > 0) {
                                        val leg = route.forwardLegs[0] as Leg
                                        val leg1 = route.forwardLegs[0] as Leg
                                        if (leg.airlineId > 0 && !TextUtils.isEmpty(leg.flightNumber)) {
                                            if (!airlineIds.contains(leg.airlineId)) {
                                                airlineIds.add(leg.airlineId)
                                            }
                                            if (!airlineIds.contains(leg1.airlineId)) {
                                                airlineIds.add(leg1.airlineId)
                                            }
                                        }
                                    }
                                    if (route.backwardLegs != null && route.backwardLegs.size > 0) {
                                        val leg = route.backwardLegs[0] as Leg
                                        val leg1 = route.backwardLegs[0] as Leg
                                        if (leg.airlineId > 0 && !TextUtils.isEmpty(leg.flightNumber)) {
                                            if (!airlineIds.contains(leg.airlineId)) {
                                                airlineIds.add(leg.airlineId)
                                            }
                                            if (!airlineIds.contains(leg1.airlineId)) {
                                                airlineIds.add(leg1.airlineId)
                                            }
                                        }
                                    }
                                }
                                // Airports come only from the departure of the first forward leg
                                // and need a non-empty name. Backward legs add no airports.
                                val airports = ArrayList<Airport>()
                                for (route in routes) {
                                    if (route.forwardLegs != null && route.forwardLegs.size > 0) {
                                        val leg = route.forwardLegs[0] as Leg
                                        if (leg.airlineId > 0 && !TextUtils.isEmpty(leg.flightNumber)) {
                                            val departure = leg.departureAirport
                                            if (departure != null && !TextUtils.isEmpty(departure.name)
                                                && !airports.contains(leg.departureAirport)
                                            ) {
                                                airports.add(leg.departureAirport)
                                            }
                                        }
                                    }
                                }
                                if (previousCriteria.flightFilter.airlineIds != null) {
                                    var i = 0
                                    // Removes, in place, every id missing from airlineIds. The i--
                                    // after removeAt cancels the i++ so the element that shifted
                                    // into slot i is checked too. Example: [3, 7, 9] with only 9
                                    // present becomes [9].
                                    while (i < previousCriteria.flightFilter.airlineIds.size) {
                                        if (!airlineIds.contains(previousCriteria.flightFilter.airlineIds[i])) {
                                            previousCriteria.flightFilter.airlineIds.removeAt(i)
                                            i--
                                        }
                                        i++
                                    }
                                }
                                if (previousCriteria.flightFilter.airports != null) {
                                    var i = 0
                                    // Same in-place pruning for airports. contains depends on how
                                    // Airport defines equals.
                                    while (i < previousCriteria.flightFilter.airports.size) {
                                        if (!airports.contains(previousCriteria.flightFilter.airports[i])) {
                                            previousCriteria.flightFilter.airports.removeAt(i)
                                            i--
                                        }
                                        i++
                                    }
                                }
                                if (UIManager.getFlightFilterCount(previousCriteria.flightFilter) > 0 && routes.size > 0) {
                                    return@checks true
                                }
                            }
                            // Every part passes when nothing was loosened: onlyAvailable was not
                            // turned off, the nights count is unchanged, discount-only was not
                            // turned off unless UIManager.hasDiscounts(host) is false, minCategory
                            // was not cleared to 0, and the star condition from
                            // UIManager.containsAll holds.
                            if ((!previousCriteria.onlyAvailable || currentCriteria.onlyAvailable)
                                && currentCriteria.nightsCount == previousCriteria.nightsCount
                                && (!previousCriteria.onlyWithDiscount || currentCriteria.onlyWithDiscount
                                        || !UIManager.hasDiscounts(host))
                                && (previousCriteria.minCategory <= 0 || currentCriteria.minCategory != 0)
                                && (previousCriteria.hotelStars.size <= 0
                                        || UIManager.containsAll(previousCriteria.hotelStars, currentCriteria.hotelStars))
                            ) {
                                // Minimum stars, meal and rating are compared the same way. A
                                // previous value of 0 or less means no limit, and any drop in the
                                // current value falls through to the final true. For example,
                                // previous stars 4 and current 3 reloads, while 4 and 5 goes on.
                                val previousStars = UIManager.getMinStars(previousCriteria)
                                val currentStars = UIManager.getMinStars(currentCriteria)
                                if (previousStars <= 0 || currentStars >= previousStars) {
                                    val previousMeal = UIManager.getMinMeal(previousCriteria)
                                    val currentMeal = UIManager.getMinMeal(currentCriteria)
                                    if (previousMeal <= 0 || currentMeal >= previousMeal) {
                                        val previousRating = UIManager.getMinRating(previousCriteria)
                                        val currentRating = UIManager.getMinRating(currentCriteria)
                                        if (previousRating <= 0 || currentRating >= previousRating) {
                                            // When a price is set, a price limit lower than before
                                            // reloads; for example, previous 100000 and current
                                            // 80000. A previous limit of 0 or less never reloads
                                            // here.
                                            if (currentCriteria.priceFrom > 0 || currentCriteria.priceTo > 0) {
                                                val previousPrice = UIManager.getPriceLimit(previousCriteria)
                                                val currentPrice = UIManager.getPriceLimit(currentCriteria)
                                                if (previousPrice > 0 && currentPrice < previousPrice) {
                                                    return@checks true
                                                }
                                            }
                                            // Past all the guards, the only reason left is
                                            // dropping the user rating filter. A previous rating
                                            // above 0.0 with a current rating of 0.0 or below
                                            // reloads, and anything else does not.
                                            return@checks previousCriteria.userRating > 0.0 && currentCriteria.userRating <= 0.0
                                        }
                                    }
                                }
                            }
                            true
                        }
                        viewModel.previousCriteria = null
                    }
                    if (reload) {
                        try {
                            // Adds a LoadingFragment that carries both criteria, with no container
                            // and the tag "loading". commitAllowingStateLoss lets the commit go
                            // through even after the activity's state was saved.
                            if (fragment.activity != null && fragment.requireActivity().supportFragmentManager != null) {
                                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                                val transaction = supportFragmentManager.beginTransaction()
                                val newCriteria = TourCriteria()
                                // pendingCriteria is copied into a fresh TourCriteria before the
                                // field is cleared, so the loading fragment keeps those values.
                                newCriteria.copyFrom(fragment.pendingCriteria)
                                fragment.pendingCriteria = null
                                val currentCriteria = fragment.viewModel!!.criteria
                                val loadingFragment = LoadingFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("CRITERIA", currentCriteria)
                                bundle.putParcelable("NEW_CRITERIA", newCriteria)
                                loadingFragment.arguments = bundle
                                transaction.add(loadingFragment, "loading")
                                transaction.commitAllowingStateLoss()
                                // commitAllowingStateLoss schedules the transaction instead of
                                // running it at once. The view model is handed over here, after
                                // that call.
                                loadingFragment.viewModel = fragment.viewModel
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        // Without a reload, the pending criteria are dropped.
                        fragment.pendingCriteria = null
                    }
                }
            }
            // Under the worker's lock, unmet constraints resolve the worker's future with a
            // RetryResult. Otherwise that future follows the future given as argument.
            16 -> {
                val worker = target   as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val future = argument as ListenableFuture<Nothing>
                synchronized(worker.lock) {
                    when {
                        worker.areConstraintsUnmet -> worker.future.set(RetryResult())
                        else     -> worker.future.setFuture(future)
                    }
                }
            }
            // Refreshes one registry's cached data when the timetable's shouldUpdate returns true
            // for the value read as maxAge in ConfigUpdater.UPDATE_TIME_UNIT. SUCCESS stores the
            // new data, passes it to retriever.a.set and calls onCacheUpdated. NOT_MODIFIED only
            // moves the update date forward. Any other status returns early and leaves the date as
            // it was, so the next run asks again.
            17 -> {
                val retriever = target         as b_2
                val query     = argument       as DataQuery
                val updater   = retriever.g
                val policy    = updater.timetable
                val config    = retriever.c
                val maxAge    = config.g
                val timeUnit  = ConfigUpdater.UPDATE_TIME_UNIT
                val registryId = retriever.d
                if (policy.shouldUpdate(registryId, maxAge, timeUnit)) {
                    val dataRetriever = updater.retriever
                    when (dataRetriever.retrieve(registryId, query)) {
                        RetrievalStatus.SUCCESS -> {
                            val newData = dataRetriever.data
                            updater.storage.putData(registryId, newData)
                            retriever.a.set(dataRetriever.data)
                            config.f.onCacheUpdated(registryId)
                        }
                        RetrievalStatus.NOT_MODIFIED -> {}
                        else -> return
                    }
                    policy.setUpdateDate(registryId, updater.dateProvider.currentDate)
                }
            }
            // Applies a playback info update. Acknowledged operations are subtracted from the
            // pending count, and the update takes effect only when that count reaches 0. For
            // example, 2 pending with an event that acknowledges 1 leaves 1, so this update only
            // records its discontinuity.
            18 -> {
                val player = target   as ExoPlayerImpl
                val event  = argument as PlaybackInfoUpdate
                player.pendingOperationAcks -= event.operationAcks
                val pendingOps = player.pendingOperationAcks
                // A discontinuity stays pending across updates until one is applied, and the
                // latest reason replaces earlier ones.
                if (event.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = event.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (pendingOps == 0) {
                    val newTimeline = (event.playbackInfo as PlaybackInfo).timeline
                    // Going from a non-empty timeline to an empty one resets the masking window
                    // index to -1 and its position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // Writes each child timeline back to the snapshot at the same index.
                        // checkState first requires the two counts to match.
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        Checks.checkState(timelines.size == player.mediaSourceHolderSnapshots.size)
                        for (i in 0 until timelines.size) {
                            (player.mediaSourceHolderSnapshots[i] as MediaSourceHolderSnapshot).timeline = timelines[i]
                        }
                    }
                    var positionDiscontinuity = true
                    // This value stays in place whenever no start position is computed below.
                    var discontinuityStartPositionUs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        val newInfo = event.playbackInfo as PlaybackInfo
                        // A pending discontinuity is dropped when the new info stays in the same
                        // period and its discontinuity start equals the current position.
                        if (newInfo.periodId == player.playbackInfo.periodId
                            && newInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For content periods, positionInWindowUs shifts the period-relative
                            // start into window time. For example, 2,000,000 us in a period that
                            // starts 10,000,000 us into the window gives 12,000,000. Ads and empty
                            // timelines keep the raw value.
                            if (!newTimeline.isEmpty() && !newInfo.periodId.isAd()) {
                                val periodId = newInfo.periodId
                                val periodPosUs = newInfo.discontinuityStartPositionUs
                                val period = player.period
                                newTimeline.getPeriodByUid(periodId.periodUid, period)
                                discontinuityStartPositionUs = periodPosUs + period.positionInWindowUs
                            } else {
                                discontinuityStartPositionUs = newInfo.discontinuityStartPositionUs
                            }
                        }
                    } else {
                        discontinuityStartPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // The flag is cleared before the update is applied, but
                    // pendingDiscontinuityReason is passed even when no discontinuity is reported,
                    // because it is only overwritten and never reset here.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        event.playbackInfo as PlaybackInfo, 1, positionDiscontinuity,
                        player.pendingDiscontinuityReason, discontinuityStartPositionUs, -1, false
                    )
                }
            }
            // Codes 19 to 28 either call the private helpers below or forward straight to the
            // metrics session.
            19 -> deliverPlayerMessage()
            20 -> (target as MediaMetricsListener).playbackSession.reportTrackChangeEvent(argument as TrackChangeEvent)
            21 -> (target as MediaMetricsListener).playbackSession.reportNetworkEvent(argument as NetworkEvent)
            22 -> (target as MediaMetricsListener).playbackSession.reportPlaybackErrorEvent(argument as PlaybackErrorEvent)
            23 -> reportPlaybackMetrics()
            24 -> reportPlaybackState()
            25 -> dispatchTrackEvent()
            26 -> postHandlerMessage()
            27 -> initSharedPreferences()
            28 -> registerAppStartListener()
            else -> (target as Consumer).accept(argument)
        }
    }

    /**
     * Delivers the message to its target on the thread running this task. markAsProcessed(true)
     * sits in finally, so the message is marked even when handleMessage throws. An
     * ExoPlaybackException is logged and rethrown wrapped in a RuntimeException, while other
     * exceptions pass through unchanged after the marking.
     */
    private fun deliverPlayerMessage() {
        val message = argument as PlayerMessage
        @Suppress("TooGenericExceptionCaught")
        try {
            synchronized(message) {}
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                message.markAsProcessed(true)
            }
        } catch (e: ExoPlaybackException) {
            Checks.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    private fun reportPlaybackMetrics() {
        val metrics = argument as PlaybackMetrics
        (target as MediaMetricsListener).playbackSession.reportPlaybackMetrics(metrics)
    }

    private fun reportPlaybackState() {
        val event = argument as PlaybackStateEvent
        (target as MediaMetricsListener).playbackSession.reportPlaybackStateEvent(event)
    }

    // Forwards the event to the player's analytics collector
    private fun dispatchTrackEvent() {
        val dispatcher = target as EventDispatcher
        val counters = argument as DecoderCounters
        synchronized(counters) {}
        (dispatcher.listener as ComponentListener).let {
            // Builds an event time for the media period currently being read and sends it with
            // code 1013 and an AnalyticsEvent(28) payload. The DecoderCounters argument serves
            // here only as a lock.
            val analyticsCollector = it.player.analyticsCollector
            val convertedEvent = analyticsCollector.generateEventTime(
                analyticsCollector.periodQueueTracker.readingMediaPeriod as MediaPeriodId
            )
            analyticsCollector.sendEvent(convertedEvent, 1013, AnalyticsEvent(28))
        }
    }

    // Tries posting a message to the handler on a handler thread
    private fun postHandlerMessage() = with(target as SinkListener) {
        val message = argument as AudioTrackConfig
        val dispatcher = (renderer as MediaCodecAudioRenderer).eventDispatcher
        // When the dispatcher has no handler, nothing is posted and the config is dropped.
        // Otherwise a DispatcherTask with code 9 carries the config to that handler's thread.
        val task = dispatcher.handler as Handler?
        task?.post(DispatcherTask(dispatcher, message, 9))
    }

    // Initialise pref
    private fun initSharedPreferences() = with(target as DeviceCacheManager) {
        // The preferences file is opened once: later calls keep the first instance, and a null
        // context leaves the field unset so a later call can still open it.
        val ctx = argument as Context?
        if (this.sharedPref == null && ctx != null) {
            this.sharedPref = ctx.getSharedPreferences("FirebasePerfSharedPrefs", 0)
        }
    }

    private fun registerAppStartListener() = with(target as AppStartTrace) {
        // build() runs on whichever thread executes this task, and the resulting metric is logged
        // with the FOREGROUND_BACKGROUND process state.
        val metric = (argument as TraceMetricBuilder).build() as TraceMetric
        transportManager.log(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
    }
}
