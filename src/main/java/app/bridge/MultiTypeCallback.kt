/*
 * A single adapter class serves as the callback for many unrelated single-method interfaces: codec
 * scoring, metadata collection, database helper creation, track info building, SEI caption input,
 * deferred values, IME content commits, push config lookups, player events, activity results and
 * task continuations. Every instance keeps one untyped target and an integer kind, and each
 * override casts target to the type that interface needs. A target of any other type fails with
 * ClassCastException at call time. In handle, invoke, onActivityResult and onComplete, kind also
 * picks the branch, so each instance is bound to one use when it is created.
 */
package app.bridge

import activityresult.ActivityResultHandler

import analytics.AnalyticsEventTime
import analytics.PlaybackMetricsCollector

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatEditText
import androidx.media3.common.PlaybackException
import androidx.media3.common.Format

import app.booking.MultiTypeWrapper
import androidx.appcompat.app.AppCompatActivity
import app.tours.SerpFragment
import app.tours.SolmeriaAdapter

import callbacks.ResultCallback

import captions.SeiReader

import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFd1cSDK
import com.appsflyer.internal.AFe1zSDK
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.A_2
import com.vk.push.core.feature.FeatureManagerImpl
import com.vk.push.core.remote.config.omicron.Data
import com.vk.push.core.remote.config.omicron.Omicron
import com.vk.push.core.remote.config.omicron.deviceid.DeviceIdProvider
import com.vk.push.core.remote.config.omicron.segment.SegmentsProvider
import com.vk.push.core.a
import com.vk.push.core.b
import com.vk.push.core.e
import captions.outputs
import inputcontent.contentUri
import inputcontent.linkUri
import mediacodec.isFormatSupported
import mediacodec.isFormatFunctional
import player.onMetadataChanged
import player.onCueGroupChanged
import player.onPlaybackSettingsChanged
import player.onCuesChanged
import playerimpl.renderedBufferCount

import component.DeferredComponent

import connector.DeferredConnector

import contentapi.PlatformContentInfoBuilder

import contentcompat.ContentInfoBuilder
import contentcompat.LegacyContentInfoBuilder
import contentcompat.ViewContentCompat

import deferred.DeferredHandler
import deferred.ValueProvider

import extractor.CaptionUtil
import extractor.OutputTrack

import com.google.common.collect.ImmutableList

import inputcontent.InputContentImpl

import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

import listeners.DelayedAction2

import mediacodec.CodecInfo
import mediacodec.CodecSelection
import mediacodec.ScoreFunction

import mediautil.ActionCallback
import mediautil.ByteArrayReader
import mediautil.TimedBufferConsumer

import metadata.MetadataEntry

import player.MediaTrackGroup
import player.PlaybackSettings
import player.PlayerListener
import player.PlayerMetadata
import player.PlayerTracks

import playerimpl.DecoderStats
import playerimpl.PlayerStateHolder

import ru.zalrorio.app.activities.WebViewIntercomActivity
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.main.activities.MainActivity

import sqlite.HelperConfiguration
import sqlite.HelperFactory
import sqlite.OpenHelper

import sqliteframework.NoBackupOpenHelper

import taskcallbacks.TaskCompleteListener
import taskcallbacks.TaskContinuation

import text.SubtitleCueGroup

import trackselection.SelectableTrack
import trackselection.SelectionParameters
import trackselection.TrackInfoFactory

class MultiTypeCallback(
    val kind: Int,
    val target: Any,
) : ActivityResultHandler, DeferredHandler<Any?>, TimedBufferConsumer, HelperFactory,
    DeviceIdProvider, TaskCompleteListener<Any?>, DelayedAction2<Any>, SegmentsProvider,
    ActionCallback<MetadataEntry>, ScoreFunction<CodecInfo>, TrackInfoFactory, AFd1cSDK,
    TaskContinuation<Any?, Any?> {

    /**
     * Secondary constructor that discards the analytics event time and reorders its arguments into
     * the primary (kind, target) form.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(eventTime: AnalyticsEventTime, target: Any, kind: Int) :
        this(kind, target)

    /**
     * Scores a codec against the Format held in target: 1 when usable, 0 otherwise. For example, a
     * codec whose MIME type equals the format's sampleMimeType, and which passes both support
     * checks, scores 1. A MIME mismatch scores 0 without running either check, because the &&
     * short-circuits.
     */
    override fun score(codecInfo: CodecInfo): Int {
        val format = target as Format
        val sampleMimeType = format.sampleMimeType
        val mimeType = codecInfo.mimeType
        if ((mimeType == sampleMimeType || mimeType == CodecSelection.alternativeMimeType(format)) &&
            codecInfo.isFormatSupported(format, false) &&
            codecInfo.isFormatFunctional(format)
        ) {
            return 1
        }
        return 0
    }

    /**
     * Appends each metadata entry to the ImmutableList.Builder passed in as target; the caller
     * keeps the builder and calls build on it later.
     */
    override fun accept(entry: MetadataEntry) {
        (target as ImmutableList.Builder<Any?>).add(entry)
    }

    /**
     * Builds an OpenHelper for the Context in target from a configuration. The callback must be
     * non-null and the name non-null and non-empty, otherwise IllegalArgumentException is thrown
     * before any helper exists.
     */
    override fun create(configuration: HelperConfiguration): OpenHelper {
        val context = target as Context
        val callback = configuration.callback
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val name = configuration.name
        // Both a null name and an empty name are rejected with the same message.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The no-backup configuration is built from the same values that are handed to the helper.
        HelperConfiguration(context, name, callback, true, true)
        return NoBackupOpenHelper(context, name, callback, true, true)
    }

    /**
     * Produces one SelectableTrack per track in the group, and every track shares the
     * SelectionParameters from target. For example, a group of length 3 yields entries for indices
     * 0, 1 and 2 with formatSupport[0] to formatSupport[2]. formatSupport must therefore have at
     * least trackGroup.length entries.
     */
    override fun createTrackInfos(
        rendererIndex: Int,
        trackGroup: MediaTrackGroup,
        formatSupport: IntArray,
    ): ImmutableList<Any?> {
        val builder = ImmutableList.builder<Any?>()
        for (trackIndex in 0 until trackGroup.length) {
            builder.add(
                SelectableTrack(
                    rendererIndex,
                    trackGroup,
                    trackIndex,
                    target as SelectionParameters,
                    formatSupport[trackIndex]
                )
            )
        }
        return builder.build()
    }

    /**
     * Passes the timestamp and the SEI payload to CaptionUtil along with the output tracks of the
     * SeiReader in target.
     */
    @Suppress("UNCHECKED_CAST")
    override fun consume(timeUs: Long, buffer: ByteArrayReader) {
        CaptionUtil.consume(timeUs, buffer, (target as SeiReader).outputs as Array<OutputTrack>)
    }

    /**
     * Kind 1 treats target as a DeferredConnector and every other kind as a DeferredComponent;
     * both branches clear instanceRef to null. A non-null provider value throws before the
     * reference is touched, so the reference keeps its earlier contents.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: ValueProvider<Any?>) {
        when (kind) {
            1 -> {
                val connector = target as DeferredConnector
                // Only an empty provider is accepted here.
                if (provider.get() != null) {
                    throw ClassCastException()
                }
                (connector.instanceRef as AtomicReference<Any?>).set(null)
            }

            else -> {
                val component = target as DeferredComponent
                // Only an empty provider is accepted here.
                if (provider.get() != null) {
                    throw ClassCastException()
                }
                (component.instanceRef as AtomicReference<Any?>).set(null)
            }
        }
    }

    /**
     * Turns content committed by an input method into a content payload and offers it to the
     * AppCompatEditText in target. Returns false if the permission request fails. Otherwise it
     * returns true only when performReceiveContent returns null.
     */
    fun commitContent(
        inputContentInfoCompat: MultiTypeWrapper,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        // The parameter is shadowed so it can be replaced by a copy with the extra added.
        var opts = opts
        val sdkInt = Build.VERSION.SDK_INT

        // Flag 1 asks for read permission on the content URI.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            // If the permission request throws, the failure is logged and false is returned before
            // anything reaches the view.
            try {
                (inputContentInfoCompat.contentInfo as InputContentImpl).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e,
                )
                return false
            }

            val parcelable = (inputContentInfoCompat.contentInfo as InputContentImpl).unwrap() as Parcelable?
            opts = if (opts == null) {
                Bundle()
            } else {
                Bundle(opts)
            }
            // The unwrapped platform content info travels in the extras under this key, next to
            // the ClipData built below.
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }

        val contentInfo = inputContentInfoCompat.contentInfo as InputContentImpl
        // The clip holds exactly one item, the content URI, described by the content's
        // description.
        val clipData = ClipData(
            contentInfo.getDescription(),
            ClipData.Item(contentInfo.contentUri()),
        )
        // Source 2 marks the content as coming from an input method.
        val builder: ContentInfoBuilder = if (sdkInt >= 31) {
            // API 31 and later use the platform builder; older releases fill the legacy builder's
            // fields directly, and both get the same clip and source.
            PlatformContentInfoBuilder(clipData, 2)
        } else {
            LegacyContentInfoBuilder().apply {
                clip = clipData
                source = 2
            }
        }
        // Both builders receive the same link URI and extras. The extras are the caller's opts
        // unchanged when the permission branch did not run.
        builder.setLinkUri(contentInfo.linkUri())
        builder.setExtras(opts)
        val payload = builder.build()
        return ViewContentCompat.performReceiveContent(target as AppCompatEditText, payload) == null
    }

    /**
     * Delegates to getDeviceIdBlocking on the FeatureManagerImpl target and returns its string as
     * is.
     */
    override fun getDeviceId(): String {
        return (target as FeatureManagerImpl).e.getDeviceIdBlocking()
    }

    /**
     * Reads the segment map from the Omicron target. If that data is still null,
     * IllegalStateException is thrown instead of returning an empty map.
     */
    override fun getSegments(): Map<*, *> {
        val data: Data = (target as Omicron).a.b
            ?: throw IllegalStateException("init() must be called before any access to logic")
        return data.segments
    }

    /**
     * Kind picks the payload and the callback. Kinds 11 to 16 treat event as a PlayerListener.
     * Kind 19 stores the target error on a PlaybackMetricsCollector. Any other kind adds decoder
     * counts to the collector.
     */
    override fun invoke(event: Any) {
        when (kind) {
            11 -> (event as PlayerListener).onMetadataChanged(target as PlayerMetadata)
            12 -> (event as PlayerListener).onTracksChanged(target as PlayerTracks)
            13 -> (event as PlayerListener).onCueGroupChanged(target as SubtitleCueGroup)
            // Unlike kind 11, this reads the metadata from the player at the moment the listener
            // is invoked rather than from a value captured at construction.
            14 -> (event as PlayerListener).onMetadataChanged((target as PlayerStateHolder).playerImpl.mediaMetadata)
            15 -> (event as PlayerListener).onPlaybackSettingsChanged(target as PlaybackSettings)
            16 -> (event as PlayerListener).onCuesChanged(target as List<*>)
            19 -> (event as PlaybackMetricsCollector).pendingPlayerError = target as PlaybackException
            else -> {
                val metricsCollector = event as PlaybackMetricsCollector
                val counter = target as DecoderStats
                // Counts are added, not assigned, so repeated events accumulate. For example, 5
                // dropped frames plus a droppedBufferCount of 2 gives 7.
                metricsCollector.droppedFrames += counter.droppedBufferCount
                metricsCollector.playedFrames += counter.renderedBufferCount
            }
        }
    }

    /**
     * Kind 0 answers the web view file chooser. Any other kind handles the search results
     * fragment.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val activity = target as WebViewIntercomActivity
                // Without a pending callback the result is ignored. Otherwise the callback
                // receives a one-element URI array on RESULT_OK with returned data, and null for a
                // cancel or missing data.
                activity.filePathCallback?.let { callback ->
                    callback.onReceiveValue(
                        if (result.resultCode == Activity.RESULT_OK &&
                            result.data != null &&
                            result.data!!.data != null
                        ) {
                            arrayOf(result.data!!.data!!)
                        } else {
                            null
                        },
                    )
                    // Clearing the callback ensures it is answered only once and lets the next
                    // chooser install a new one.
                    activity.filePathCallback = null
                }
            }

            else -> {
                // Results other than RESULT_OK are ignored entirely in this branch.
                if (result.resultCode == Activity.RESULT_OK) {
                    val fragment = target as SerpFragment
                    val solmeRiaCriteria = fragment.searchPresenter!!.tourCriteria
                    val data = result.data
                    if (data != null) {
                        // extras is assumed to be present on any returned Intent. The account is
                        // opened only when the host activity is a MainActivity, and
                        // openAccountPending is set before openAccount is called.
                        val requestFromSuborder = data.extras!!.getBoolean("IS_LK")
                        if (requestFromSuborder && fragment.activity != null && fragment.activity is MainActivity) {
                            (fragment.activity as MainActivity?)!!.openAccountPending = true
                            (fragment.activity as MainActivity?)!!.openAccount()
                        }
                    }
                    // Only a GO_TO_SERP result rebuilds the list; an IS_LK result alone leaves the
                    // list untouched.
                    if (data != null && data.extras!!.getBoolean("GO_TO_SERP")) {
                        // The contains check keeps -250 in selectedFilters at most once across
                        // repeated results.
                        if (!solmeRiaCriteria.selectedFilters.contains(-250)) {
                            solmeRiaCriteria.selectedFilters.add(-250)
                        }
                        val country = fragment.activity as AppCompatActivity
                        val presenter = fragment.searchPresenter!!
                        // Hotels are fetched for the updated criteria and copied before the
                        // presenter sorts them. The new adapter then replaces the old one on the
                        // list.
                        val hotels = UIManager.getHotelsWithFilter(fragment.activity, solmeRiaCriteria)
                        val list = presenter.sortHotels(
                            SerpFragment.copyList(hotels),
                            solmeRiaCriteria,
                        )
                        val callback = fragment.callbacks
                        fragment._adapter =
                            SolmeriaAdapter(country, list, solmeRiaCriteria, callback)
                        fragment.rootBinding.hotelsList.adapter = fragment._adapter
                        fragment.refreshSortState()
                        // An empty result shows the empty view and hides the controls, but leaves
                        // the list's own visibility as it was.
                        if (fragment._adapter!!.count == 0) {
                            fragment.rootBinding.emptyView.visibility = View.VISIBLE
                            fragment.rootBinding.controlsPanel.visibility = View.GONE
                        } else {
                            fragment.rootBinding.hotelsList.visibility = View.VISIBLE
                            fragment.rootBinding.emptyView.visibility = View.GONE
                            fragment.rootBinding.controlsPanel.visibility = View.VISIBLE
                        }
                        // The saved scroll position is restored only when there are items and the
                        // hint container is visible.
                        if (fragment._adapter!!.count > 0 && fragment.rootBinding.hintContainer.visibility == View.VISIBLE) {
                            fragment.scrollToPosition(fragment.searchPresenter!!.scrollPosition)
                        }
                        // The criteria update runs last, after the new adapter and visibility are
                        // in place.
                        fragment.updateCriteria(solmeRiaCriteria)
                    }
                }
            }
        }
    }

    /**
     * Maps a registration response Bundle to a string result or an IOException. registration_id
     * wins first, then unregistered. An error of RST becomes INSTANCE_ID_RESET, and any other
     * error text becomes the exception message.
     */
    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        // A null bundle is treated as the service being unavailable.
        val bundle = task.result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        val token = bundle.getString("registration_id")
        if (token != null) {
            return token
        }
        val unregistered = bundle.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = bundle.getString("error")
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        } else if (error != null) {
            throw IOException(error)
        } else {
            // A bundle with none of the expected keys is logged with a stack trace and then
            // reported as SERVICE_NOT_AVAILABLE.
            Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
    }

    /**
     * Kind 7 forwards a successful result to the ResultCallback in target; a failed task is not
     * forwarded. Every other kind passes the Intent in target to A_2.a whatever the task outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            7 -> {
                if (task.isSuccessful) {
                    (target as ResultCallback).invoke(task.result)
                } else {
                    val cause = task.exception?.cause
                    cause.toString()
                }
            }

            else -> A_2.a(target as Intent)
        }
    }

    /**
     * Forwards the finished update, together with the AFa1dSDK target, to AFa1dSDK.b.
     */
    override fun onRemoteConfigUpdateFinished(sdk: AFe1zSDK) {
        AFa1dSDK.b(target as AFa1dSDK, sdk)
    }
}
