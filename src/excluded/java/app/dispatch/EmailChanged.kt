/*
 * Bundles many unrelated zero-argument actions into one function object, where a numeric case
 * picks which action runs against a single captured value. Each branch casts that value to the
 * type it expects, so pairing a case with a value of another type fails with a ClassCastException.
 * Branches either return a computed value (logger, database, URL, map, string, file, list) or do
 * side effects such as clearing flags, requesting remeasure or launching coroutines. Branches
 * without their own return fall through to a shared Unit result, and no state is kept between
 * calls apart from the captured object.
 */
package app.dispatch

import android.content.Context
import android.os.Build
import app.bridge2.InAppHolder
import app.tasks2.FrameCounter
import androidx.compose.runtime.MutableState
import app.compat.CompatUtils
import app.coroutine.state.StateHolder
import app.di.DependencyRegistry
import app.io.JarEntryFactory
import app.io.ScanContext
import app.io.ScanFilter
import app.push.ConfigModuleProvider
import app.scheduling.RenderState
import app.scheduling.RenderTarget
import app.ui.focus.StateOwner
import app.ui.lambda.LambdaProvider
import app.ui.lambda.LambdaState
import buffer.BufferedItem
import cloud.mindbox.mobile_sdk.utils.LoggingExceptionHandler
import com.android.volley.VolleyLog
import com.google.gson.Gson
import com.vk.push.common.DefaultLogger
import com.vk.push.common.logger.LoggerProvider
import com.vk.push.common.messaging.RemoteMessage
import com.vk.push.core.data.source.ManifestDataSource
import com.vk.push.core.filedatastore.FileDataSource
import coroutines.CoroutineBody
import coroutines.CoroutineState
import frames.FrameTracker
import holders.LazyHolder
import holders.ValueHolder
import java.io.File
import java.net.URI
import java.net.URL
import java.util.Collections
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import layout.node.CompositionLocalUtil
import layout.node.DispatchingFunction0
import layout.node.LayoutChild
import layout.node.LayoutNode
import logging.ConfigLogger
import metrics.AppVersion
import metrics.ContextHolder
import metrics.EventBatchSender
import metrics.MetricsDatabaseHolder
import metrics.MetricsSenderState
import metrics.PersistentMetricsEvent
import metrics.event.MetricsEvent
import modifier.ModifierNodeBase
import paths.ToursDetailViewModel
import preferences.StorageIntEntry
import ru.rustore.sdk.pushclient.internal.arbiter.ArbiterBroadcastReceiver
import startup.StartupJob
import startup.StartupState
import storage.StorageEntry
import tracking.AnalyticsTracker
import tree.HandleHolder
import tree.TreeUpdater
import vectors.NodeVector
import vectors.VectorListView

/**
 * Dispatching lambda: [invoke] runs the branch selected by [caseId] on [captured].
 */
class EmailChanged(
    val caseId: Int,
    val captured: Any?,
) : Function0<Any?>, Lambda<Any?>(0) {
        /**
         * Picks the branch by matching caseId exactly; any id outside 0 to 28 falls to the else
         * branch, which expects a CoroutineState.
         */
        override fun invoke(): Any? {
            when (caseId) {
                0 -> {
                    val captureA0 = this.captured as InAppHolder
                    val taskTab = InteropFlowState.PostExit
                    // Compares by identity, so this is true only when both the transition's
                    // current state and the target state's value are the PostExit instance itself.
                    return captureA0.transition.currentState() === taskTab &&
                        (captureA0.targetState as MutableState).value === taskTab
                }

                1 -> {
                    val captureA0 = this.captured as StartupState
                    val appModule = DependencyRegistry.appModule
                    // The debug flag read through the registry is turned into a Boolean and
                    // applied to the HTTP library's global debug logging before the startup job is
                    // launched; the launched Job is what this case returns.
                    val childState = LoggingExceptionHandler.runCatching<Any?>(false, DispatchingFunction0(
                        4,
                        appModule.debugFlagSource)) as Boolean
                    VolleyLog.DEBUG = childState

                    val scope = AnalyticsTracker.coroutineScope
                    return scope.launch(block = StartupJob(captureA0, null))
                }

                2 -> {
                    val captureA0 = this.captured as RemoteMessage
                    val bundle = captureA0.a
                    // A missing key or value list becomes an empty list, so the result is an empty
                    // map rather than a null.
                    val stringArrayList = bundle.getStringArrayList("vk.data_key") ?: emptyList<String>()
                    val stringArrayList1 = bundle.getStringArrayList("vk.data_value") ?: emptyList<String>()
                    // Keys and values are paired by position and zip stops at the shorter list, so
                    // with three keys and two values the third key is dropped; a repeated key
                    // keeps its last value.
                    return stringArrayList.zip(stringArrayList1).toMap()
                }

                3 -> {
                    val captureA0 = this.captured as RenderTarget
                    var targetDrawState = captureA0.drawState
                    // Creates the draw state lazily on first use and stores it back on the target,
                    // so later calls reuse the same instance.
                    if (targetDrawState == null) {
                        targetDrawState = RenderState()
                        captureA0.drawState = targetDrawState
                    }
                    // Only when no graphics context is attached yet is one looked up from the
                    // owner; the existing state is released before the new context is set.
                    if (targetDrawState.graphicsContext == null) {
                        val graphicsContext =
                            CompositionLocalUtil.findOwner(captureA0).graphicsContext
                        targetDrawState.release()
                        targetDrawState.graphicsContext = graphicsContext
                    }
                    return targetDrawState
                }

                4 -> {
                    val captureA0 = this.captured as StateOwner
                    captureA0.reset()
                }

                5 -> {
                    val captureA0 = this.captured as LoggerProvider
                    // Returns a logger tagged for image downloading, built from whatever logger
                    // the provider supplies.
                    return captureA0.provideLogger().createLogger("ImageDownloader")
                }

                6 -> {
                    val captureA0 = this.captured as MetricsDatabaseHolder
                    val sqLiteDatabase = captureA0.openHelper.getWritableDatabase()
                    // Write-ahead logging is switched on for the writable database before it is
                    // handed back, so every caller gets it in that mode.
                    sqLiteDatabase.enableWriteAheadLogging()
                    return sqLiteDatabase
                }

                7 -> {
                    val captureA0 = this.captured as PersistentMetricsEvent
                    // Builds a log message that wraps the uuid in a value-class style text, e.g. a
                    // uuid u gives "Create row in storage MetricsEventUuid(value=u)".
                    return "Create row in storage ${"MetricsEventUuid(value=" + captureA0.uuid + ")"}"
                }

                8 -> {
                    val captureA0 = this.captured as MetricsEvent
                    return "Insert new event with name: ${captureA0.name}"
                }

                9 -> {
                    val captureA0 = this.captured as ContextHolder
                    // Any failure in this block, including a missing package or a null versionName
                    // hitting requireNotNull, is caught and turns the result into null instead of
                    // throwing.
                    val value = runCatching {
                        val context = captureA0.context as Context
                        val packageManager = context.getPackageManager()
                        val packageName = context.getPackageName()
                        // API level 33 and above uses the flags-object overload of getPackageInfo;
                        // older levels pass the integer flag 0.
                        val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                            packageManager.getPackageInfo(
                                packageName,
                                CompatUtils.getPackageInfoFlags()
                            )
                        } else {
                            packageManager.getPackageInfo(packageName, 0)
                        }
                        AppVersion(requireNotNull(packageInfo.versionName))
                    }
                    val version = value.getOrNull()?.value
                    return if (version != null) AppVersion(version) else null
                }

                10 -> {
                    val captureA0 = this.captured as MetricsSenderState
                    val contextHolder = captureA0.contextHolder as ContextHolder
                    // Only refreshes the context holder stored on the sender state; the branch
                    // yields the shared Unit.
                    contextHolder.refresh()
                }

                11 -> {
                    this.captured as EventBatchSender
                    // The captured sender is only cast, not used; resolving an absolute path
                    // against the base address gives the batch-send endpoint URL.
                    return URI("https://stats.rustore.ru").resolve("/v1/send_custom_event_batch").toURL()
                }

                12 -> {
                    val captureA0 = this.captured as Throwable
                    // Formats the throwable with its toString into a log message.
                    return "Http request was failed with: $captureA0"
                }

                13 -> {
                    val captureA0 = this.captured as Map<*, *>
                    // Serialising the map with Gson is wrapped so an exception does not propagate;
                    // on failure the default passed to getOrDefault is stored instead.
                    val value = runCatching {
                        Gson().toJson(captureA0)
                    }
                    val tokens = value.getOrDefault("")
                    // The serialised tokens are written as a storage entry under the push-tokens
                    // key through the exception-logging wrapper.
                    LoggingExceptionHandler.runCatching(StorageEntry("key_push_tokens", tokens, 2))
                }

                14 -> {
                    val captureA0 = this.captured as Int?
                    val newValue = if (captureA0 != null) captureA0 else 2
                    LoggingExceptionHandler.runCatching(StorageIntEntry("key_sdk_version_code", newValue, 1))
                }

                15 -> {
                    val captureA0 = this.captured as ManifestDataSource
                    // Hands back the manifest metadata bundle from the data source unchanged.
                    return captureA0.getMetaDataBundle()
                }

                16 -> {
                    val captureA0 = this.captured as FrameTracker
                    val totalFrames = captureA0.frameIndex
                    val currentFrame = captureA0.lastIndex as FrameCounter
                    // Advances the counter by one only when it still matches the tracker's frame
                    // index, so calling this twice for the same frame bumps it once: index 5 and
                    // counter 5 gives 6, then the second call sees 6 and does nothing.
                    if (totalFrames == currentFrame.current()) {
                        currentFrame.update(currentFrame.current() + 1)
                    }
                }

                17 -> {
                    val captureA0 = this.captured as Array<*>
                    // Allocates a fresh array of the same length as the captured one, with every
                    // element null; the captured contents are not copied.
                    return arrayOfNulls<BufferedItem>(captureA0.size)
                }

                18 -> {
                    val captureA0 = this.captured as FileDataSource
                    // Returns the data source's backing file, which the source creates if it does
                    // not exist yet.
                    return captureA0.getOrCreateFile()
                }

                19 -> {
                    val captureA0 = this.captured as ScanContext
                    val classLoader = captureA0.classLoader
                    val superVendingContext = captureA0.systemFileStore
                    // Gathers class path roots in two passes: resource roots reached through the
                    // class loader, then jars found through their manifests.
                    val resources = classLoader.getResources("")
                    val urls = Collections.list(resources) as List<URL>
                    val dotEntries = ArrayList<Pair<Any?, Any?>>()
                    for (url in urls) {
                        // The double negation keeps only URLs whose protocol is exactly "file";
                        // each such root directory is paired with the system file store.
                        if (!(url.getProtocol() != "file")) {
                            val uri = url.toURI()
                            val file = File(uri)
                            val directoryMarker = ToursDetailViewModel.toFilePath(file)
                            dotEntries.add(Pair(superVendingContext, directoryMarker))
                        }
                    }
                    val resources2 = classLoader.getResources("META-INF/MANIFEST.MF")
                    val urls2 = Collections.list(resources2) as List<URL>
                    val jarEntries = ArrayList<Pair<Any?, Any?>>()
                    for (url in urls2) {
                        val urlString = url.toString()
                        // Only manifest URLs of the form jar:file:...!... are used; plain file
                        // manifests and URLs without "!" are skipped.
                        if (urlString.startsWith("jar:file:")) {
                            val bangIndex = urlString.indexOf("!")
                            if (bangIndex != -1) {
                                // strip the leading "jar:" and the entry part after "!"
                                val filePath = urlString.substring(4, bangIndex)
                                // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" the bang is at
                                // index 13, so substring(4, 13) is "file:/a/b.jar", which becomes
                                // the jar file to open.
                                val jarUri = URI.create(filePath)
                                val jarFile = File(jarUri)
                                val entry = JarEntryFactory.openArchive(
                                    ToursDetailViewModel.toFilePath(jarFile),
                                    superVendingContext, ScanFilter.INSTANCE
                                )
                                // Each opened archive is paired with the shared root path, unlike
                                // directory roots, which are paired with the file store.
                                val pair = Pair(entry, ScanContext.rootPath)
                                jarEntries.add(pair)
                            }
                        }
                    }
                    // Directory roots come before jar roots in the returned list.
                    return dotEntries + jarEntries
                }

                20 -> {
                    val captureA0 = this.captured as ValueHolder
                    // Reads the held value directly, with no loading step.
                    return captureA0.value
                }

                21 -> {
                    val captureA0 = this.captured as LazyHolder
                    // Delegates to the holder's load, which may compute the value rather than
                    // return a stored one.
                    return captureA0.load()
                }

                22 -> {
                    val captureA0 = this.captured as ArbiterBroadcastReceiver
                    val config = ConfigModuleProvider.configModule
                    // Falls back to a default logger with a fixed tag when no config module has
                    // been set up, so a logger is always returned.
                    val loggerProvider = config?.loggerProvider ?: DefaultLogger("VkpnsClientSdk")
                    return loggerProvider.createLogger(captureA0)
                }

                23 -> {
                    val captureA0 = this.captured as LambdaState
                    // Invalidates the scope only while the state is not deactivated; a null scope
                    // makes this a no-op.
                    if (!((captureA0.deactivated as MutableState).value as Boolean)) {
                        captureA0.scope?.invalidate()
                    }
                }

                24 -> {
                    val captureA0 = this.captured as LambdaProvider
                    val lambda = captureA0.currentState()
                    val outerWrapper = lambda.node
                    val ownerLifecycle = ((outerWrapper.childrenView() as VectorListView).vector as NodeVector).size
                    // The update work runs only when the recorded child count differs from the
                    // size of the node's children vector.
                    if (lambda.childCount != ownerLifecycle) {
                        val readOnlyList = lambda.states
                        val list = readOnlyList.slots
                        val stateList = readOnlyList.metadata
                        // resultCode is the index of the last metadata word to visit; with fewer
                        // than two words the scan is skipped entirely.
                        val resultCode = stateList.size - 2
                        if (resultCode >= 0) {
                            var i = 0
                            // walk the metadata groups and flag every occupied slot
                            while (true) {
                                var stateBits = stateList[i]
                                // A metadata word is skipped whole when this masked value equals
                                // the constant; otherwise its eight one-byte entries are checked
                                // from the low byte up.
                                val step = (stateBits.inv() shl 7) and stateBits and -9187201950435737472L
                                if (step != -9187201950435737472L) {
                                    // j is 8 for every word before the last and 7 for the last
                                    // one: for i less than resultCode the difference is negative
                                    // so its inverse shifted by 31 is 0, while i equal to
                                    // resultCode gives inv(0) = -1, shifted to 1.
                                    val j = 8 - ((i - resultCode).inv() ushr 31)
                                    for (bit in 0 until j) {
                                        // A byte below 128 marks an occupied slot; slot index is
                                        // word times 8 plus the byte position, so word 2 byte 3
                                        // flags slot 19.
                                        if ((255L and stateBits) < 128L) {
                                            (list[(i shl 3) + bit] as LambdaState).needsUpdate = true
                                        }
                                        stateBits = stateBits shr 8
                                    }
                                    // Stopping when j is not 8 ends the loop after the last word
                                    // has been checked.
                                    if (j != 8) break
                                }
                                if (i == resultCode) break
                                i++
                            }
                        }
                        // Nodes under a lookahead root get a lookahead remeasure, others a normal
                        // one, and neither is requested if a measure of that kind is already
                        // pending.
                        if (outerWrapper.lookaheadRoot != null) {
                            if (!outerWrapper.layoutDelegate.lookaheadMeasurePending) {
                                LayoutNode.requestLookaheadRemeasure(outerWrapper, false, 7)
                            }
                        } else if (!outerWrapper.measurePending()) {
                            LayoutNode.requestRemeasure(outerWrapper, false, 7)
                        }
                    }
                }

                25 -> {
                    val captureA0 = this.captured as StateHolder
                    // Returns the country id from the holder's region source.
                    return captureA0.regionSource.countryId
                }

                26 -> {
                    val captureA0 = this.captured as TreeUpdater
                    // The scheduled flag is cleared first so an invalidation raised during this
                    // pass can be scheduled again.
                    captureA0.invalidateScheduled = false

                    // A HashSet gathers the affected children so each one is notified once even if
                    // reached from several nodes.
                    val list2 = HashSet<Any?>()
                    val pairs = captureA0.nodes
                    val elements = pairs.content
                    val size = pairs.size
                    val holders = captureA0.nodeHolders
                    for (index in 0 until size) {
                        val node = elements[index] as LayoutNode
                        // Nodes and their holders live in parallel lists and are matched by index,
                        // so both lists must stay the same length.
                        val holder = holders.content[index] as HandleHolder
                        val attachedNode = node.nodeChain.head as ModifierNodeBase
                        // Detached nodes are skipped, but both lists are still cleared afterwards,
                        // so their pending entries are dropped.
                        if (attachedNode.isAttached) {
                            TreeUpdater.collect(attachedNode, holder, list2)
                        }
                    }
                    pairs.clear()
                    holders.clear()
                    val lookahead = captureA0.modifierNodes
                    val dirtyChildren = lookahead.content
                    val dirtyChildrenSize = lookahead.size
                    val dirtyChildrenHolders = captureA0.modifierHolders
                    for (index in 0 until dirtyChildrenSize) {
                        val child: ModifierNodeBase = dirtyChildren[index] as LayoutChild
                        val holder = dirtyChildrenHolders.content[index] as HandleHolder
                        if (child.isAttached) {
                            TreeUpdater.collect(child, holder, list2)
                        }
                    }
                    lookahead.clear()
                    dirtyChildrenHolders.clear()
                    // Notifications run only after both lists are cleared, so the set is final
                    // when children are told of the change.
                    val flattened = list2.iterator()
                    while (flattened.hasNext()) {
                        val component = flattened.next()
                        (component as LayoutChild).notifyChanged()
                    }
                }

                27 -> {
                    val captureA0 = this.captured as HashMap<*, *>
                    val size = captureA0.size
                    // Each entry must have String keys and values, or the cast throws; the order
                    // follows the HashMap's iteration order.
                    val key = ArrayList<String>(size)
                    val pairIterator = captureA0.entries.iterator()
                    while (pairIterator.hasNext()) {
                        val entry = pairIterator.next()
                        key.add((entry.key as String) + "=" + (entry.value as String))
                    }
                    // The pairs are joined with "&" behind a leading "?", so a=1 and b=2 give
                    // "?a=1&b=2" in iteration order, and an empty map gives just "?".
                    return key.joinToString("&", "?")
                }

                28 -> {
                    val captureA0 = this.captured as AnalyticsTracker
                    // Logs the call against the tracker, then returns a fixed version string.
                    ConfigLogger.log(captureA0, "getSdkVersion")
                    return "2.13.0"
                }

                else -> {
                    val captureA0 = this.captured as CoroutineState
                    // Starts the coroutine body in the state's own scope and returns Unit without
                    // waiting for it.
                    captureA0.scope.launch(block = CoroutineBody(captureA0, null, 0))
                    return Unit
                }
            }
            // Shared result for the branches that end without their own return statement.
            return Unit
        }

}
