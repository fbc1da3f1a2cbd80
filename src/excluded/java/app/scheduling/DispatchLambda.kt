/*
 * Packs many small, unrelated actions into one zero-argument function object. The integer kind
 * selects a branch in invoke, and that branch casts the captured target and argument to the types
 * it expects before acting on them. The branches cover notification styling, device id lookup,
 * storing metrics events and scheduling their job, configuration change checks, name validation,
 * link opening, forwarding credential results, and walking layout and semantics node trees. No
 * state is shared between branches beyond the captured objects, so each call stands alone. A kind
 * must be paired with captured values of the matching types, or the first cast throws
 * ClassCastException.
 */
package app.scheduling

import advertising.AdvertisingIdSource
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import appcontext.ContextHolder
import cloud.mindbox.mobile_sdk.MindboxConfiguration
import cloud.mindbox.mobile_sdk.models.Configuration
import cloud.mindbox.mobile_sdk.models.a_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vk.push.common.Logger
import com.vk.push.core.deviceid.contentprovider.DeviceIdRemoteDataSource
import com.vk.push.core.deviceid.contentprovider.DeviceIdUriMatcher
import com.vk.push.core.filedatastore.flow.FlowableFileDataStoreImpl
import com.vk.push.core.ipc.BaseIPCClient
import completion.CompletionHandler
import completion.CompletionWrapper
import constraints.ConstraintController
import constraints.ConstraintListener
import credentialresults.CredentialResult
import credentials.CredentialCallbackBridge
import credentials.ErrorDispatchTask
import datastore.ValueFlowUpdater
import descriptors.Descriptor
import dispatch.DispatcherLock
import dispatch.DispatcherProvider
import dispatch.TaskDispatcher
import events.MetricsEvent
import focus.FocusTarget
import geometry.BoundsRect
import holders.ValueHolder
import input.ClickEvent
import invalidation.NodeInvalidator
import keys.KeyInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import lambdas.IndexedLambda
import layout.Coordinator
import layout.DelegatingModifierNode
import layout.NodeTraversal
import layout.ParentUsage
import layout.PassDelegate
import layout.PlaceableCoordinator
import layout.SemanticsSource
import layout.TreeNode
import links.LinkOpener
import logger.SdkLogger
import logging.LogUtils
import logs.LogHelper
import metrics.MetricsDatabaseHelper
import metrics.MetricsEventSender
import metrics.SenderCallback
import modifier.ModifierNode
import notification.NotificationBuilder
import notification.NotificationStyle
import parsing.DigitRequirement
import preferences.SdkStateStore
import pushclient.PushClientComponent
import reactive.DispatchedObservable
import reactive.SourceObservable
import rects.RectBuilder
import registry.KeyedRegistry
import registry.SingleRegistry
import repository.ConfigurationStorage
import ru.rustore.sdk.metrics.MetricsException
import ru.rustore.sdk.metrics.internal.presentation.SendMetricsEventJobService
import sdk.LogSource
import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import state.MutableValueState
import subscriptions.Observables
import tasks.IndexedRunnable
import vectors.NodeVector
import vectors.VectorList
import java.util.UUID

/**
 * Lambda whose behaviour is chosen by [kind]; [target] and [argument] are the captured values.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 10 removes the listener from the tracker while holding the tracker's lock, so the
     * removal and the emptiness check see the same list. stopTracking runs only when this call
     * actually removed the listener and left the list empty. Removing a listener that is not
     * registered never stops tracking.
     */
    private fun removeListener(): Any {
        val tracker = (target as ConstraintController).tracker
        val listener = argument as ConstraintListener
        synchronized(tracker.lock) {
            if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                tracker.stopTracking()
            }
        }
        return Unit
    }

    /**
     * Most branches return Unit. The branches noted below return a computed value instead: a
     * builder, string, Boolean, flow, logger, cursor, rectangle, enum constant or null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 passes the captured result to the owner's onResult.
            0 -> {
                (target as CallbackOwner).onResult(argument as CallbackResult)
                return Unit
            }
            1 -> {
                // Kind 1 reads a color from a fixed resource. A value of 0 counts as no override:
                // the builder keeps its own color and the branch returns null instead of Unit.
                val color = (target as Context).getColor(2131100423)
                val overriddenColor: Int? = if (color == 0) null else color
                if (overriddenColor != null) {
                    val builder = argument as NotificationBuilder
                    builder.color = overriddenColor
                    LogUtils.logDebug(builder, "Notification color overridden to " + Integer.toHexString(overriddenColor))
                    return Unit
                }
                return null
            }
            2 -> {
                // Kind 2 shortens the captured text with limitLength, puts it in a new style,
                // applies the style to the builder and returns that same builder.
                val style = NotificationStyle(0)
                style.text = NotificationBuilder.limitLength(argument as String)
                val builder = target as NotificationBuilder
                builder.setStyle(style)
                return builder
            }
            3 -> {
                val source = target as AdvertisingIdSource
                val (advertisingId, isLimitAdTrackingEnabled) = source.fetchAdvertisingId(argument as Context)
                // The fetched id is kept only when limit-ad-tracking is off, the id is non-empty
                // and it differs from the excluded constant. Otherwise a random UUID replaces it,
                // so this branch always returns a non-empty string.
                var uuid = advertisingId as String?
                if (!(isLimitAdTrackingEnabled as Boolean) && !uuid.isNullOrEmpty()
                    && uuid != "00000000-0000-0000-0000-000000000000"
                ) {
                    LogHelper.logInfo(source, "Received from " + source.sourceName() + " AdvertisingIdClient: device uuid - " + uuid)
                } else {
                    LogHelper.logInfo(
                        source,
                        "Device uuid cannot be received from " + source.sourceName() +
                            " AdvertisingIdClient. Will be generated from random. isLimitAdTrackingEnabled = " +
                            isLimitAdTrackingEnabled + ", uuid from AdvertisingIdClient = " + uuid
                    )
                    // randomUUID produces a new version 4 id on every call, so the fallback is not
                    // stable across calls unless the caller stores it.
                    uuid = UUID.randomUUID().toString()
                }
                return uuid
            }
            // Kind 4 reports completion, passing the captured Throwable, or null, through
            // unchanged.
            4 -> {
                (target as CompletionHandler).onComplete(argument as Throwable?)
                return Unit
            }
            // Kind 5 does the same as kind 4 but goes through the wrapper's delegate.
            5 -> {
                (target as CompletionWrapper).delegate.onComplete(argument as Throwable?)
                return Unit
            }
            6 -> {
                // Kind 6 reads the focus state into the shared reference cell, so the caller can
                // read it after invoke returns.
                val focusState = (argument as FocusTarget).fetchFocusState()
                (target as Ref.ObjectRef<Any?>).element = focusState
                return Unit
            }
            7 -> {
                // Kind 7 starts the sender the first time an event arrives, then stores the event
                // in the database.
                val sender = target as MetricsEventSender
                // isStarted is set only after the subscription and the job check, so for
                // sequential calls the start-up runs once per sender.
                if (!sender.isStarted) {
                    // The sender is wrapped as a source observable and moved onto the task
                    // dispatcher. It is then subscribed with two SenderCallback instances that
                    // differ only by index 0 and 1.
                    val source = IndexedLambda(10, sender)
                    val observable = SourceObservable(source)
                    synchronized(DispatcherLock.lock) {}
                    val dispatcher = DispatcherProvider.dispatcher.value as TaskDispatcher
                    Observables.subscribe(
                        DispatchedObservable(observable, dispatcher),
                        SenderCallback(sender, 0),
                        SenderCallback(sender, 1)
                    )
                    val context = (sender.contextHolder as ContextHolder).context
                    val scheduler: JobScheduler = context.getSystemService(JobScheduler::class.java)
                    // All pending jobs are scanned for the fixed job id. Because the id is checked
                    // first, later starts, including those after a process restart, do not add a
                    // second copy of the job.
                    val pendingJobs: List<JobInfo> = scheduler.allPendingJobs
                    // Schedule the periodic sending job only once
                    if (pendingJobs.none { it.id == 88123556 }) {
                        val component = ComponentName(context, SendMetricsEventJobService::class.java)
                        // The period is 1440 minutes, which is 86,400,000 ms. setPersisted keeps
                        // the job across device reboots, which Android allows only with the
                        // receive-boot-completed permission.
                        val builder = JobInfo.Builder(88123556, component)
                        scheduler.schedule(
                            builder.setPeriodic(1440.toDuration(DurationUnit.MINUTES).inWholeMilliseconds)
                                .setPersisted(true)
                                .build()
                        )
                    }
                    sender.isStarted = true
                }
                // The event passes through two ValueHolder layers down to the database helper.
                // Each row gets a new UUID plus the event serialized to JSON and encoded as UTF-8
                // bytes.
                val repository = sender.repository as ValueHolder
                val event = argument as MetricsEvent
                val storage = repository.value as ValueHolder
                val uuid = UUID.randomUUID().toString()
                val bytes = MetricsEventSerializer.toJson(event).toByteArray(Charsets.UTF_8)
                val database = (storage.value as MetricsDatabaseHelper).database
                val values = ContentValues()
                values.put("uuid", uuid)
                values.put("metrics_event", bytes)
                // The insert runs in a non-exclusive transaction, and any exception thrown inside
                // is rethrown as MetricsDbError. endTransaction in finally commits only if
                // setTransactionSuccessful was reached; otherwise it rolls back.
                val insertedId = try {
                    database.value.beginTransactionNonExclusive()
                    val id = database.value.insert("metrics_event_table", null, values)
                    database.value.setTransactionSuccessful()
                    id
                } catch (e: Throwable) {
                    throw MetricsException.MetricsDbError(e)
                } finally {
                    database.value.endTransaction()
                }
                // SQLiteDatabase.insert reports failure by returning -1 rather than throwing. That
                // case becomes SaveMetricsEventError, and the message includes the row's uuid.
                if (insertedId == -1L) {
                    val message = "Saving error " + "MetricsEventUuid(value=" + uuid + ")"
                    throw MetricsException.SaveMetricsEventError(message, null)
                }
                return Unit
            }
            8 -> {
                // Kind 8 calls jobFinished without asking for a reschedule, and only when
                // service.c is false.
                val service = target as SendMetricsEventJobService
                val params = argument as JobParameters
                if (!service.c) {
                    service.jobFinished(params, false)
                }
                return Unit
            }
            9 -> {
                // Kind 9 queries the captured uri through the content resolver of target.a, asking
                // only for the virtual device id column. It returns the Cursor, which may be null,
                // and the caller is responsible for closing it.
                val contentResolver = (target as DeviceIdRemoteDataSource).a.contentResolver
                val projection = arrayOf(DeviceIdUriMatcher.virtualColumnName)
                return contentResolver.query(argument as Uri, projection, null, null, null, null)
            }
            10 -> return removeListener()
            11 -> {
                // Kind 11 builds a shared flow with replay 1 and maps its subscriber count to
                // whether anyone is subscribed. distinctUntilChanged makes ValueFlowUpdater run
                // only on transitions. For example, counts 0, 1, 2, 1, 0 become false, true, true,
                // true, false, so only false, true and false reach it.
                val sharedFlow = MutableSharedFlow<Any?>(replay = 1)
                val subscribed = sharedFlow.subscriptionCount
                    .map { it > 0 }
                    .distinctUntilChanged()
                val store = argument as FlowableFileDataStoreImpl<*>
                // The collection is launched in the captured scope and lives until that scope is
                // cancelled. The flow is returned at once, before anything has been emitted.
                subscribed
                    .onEach(ValueFlowUpdater(sharedFlow, store))
                    .launchIn(target as CoroutineScope)
                return sharedFlow
            }
            12 -> {
                // Kind 12 creates a logger named by the IPC client's log tag.
                val logTag = (argument as BaseIPCClient).logTag
                return (target as Logger).createLogger(logTag)
            }
            // Kind 13 invalidates the given modifier node.
            13 -> {
                (target as NodeInvalidator).invalidate(argument as ModifierNode)
                return Unit
            }
            14 -> {
                // Kind 14 compares the stored configuration with the new one and returns an a_2
                // constant. isFirstInitialize is read twice, once for the log line and once for
                // the decision.
                val message = "checkConfig. isFirstInitialize: " + SdkStateStore.isFirstInitialize()
                val logSource = target as LogSource
                SdkLogger.debug(logSource, message)
                // On first initialize nothing stored is compared, and the result is UPDATED.
                if (SdkStateStore.isFirstInitialize()) {
                    return a_2.UPDATED
                }
                // If no configuration is stored, the result falls through to UPDATED.
                val configuration: Configuration? = ConfigurationStorage.loadConfiguration()
                if (configuration != null) {
                    val newConfiguration = argument as MindboxConfiguration
                    val isDomainSame = newConfiguration.domain == configuration.domain
                    val isEndpointSame = newConfiguration.endpointId == configuration.endpointId
                    val isShouldCreateCustomerChanged =
                        newConfiguration.shouldCreateCustomer != configuration.shouldCreateCustomer
                    SdkLogger.debug(
                        logSource,
                        "checkConfig. isUrlChanged: " + !isDomainSame + ", isEndpointChanged: " + !isEndpointSame +
                            ", isShouldCreateCustomerChanged: " + isShouldCreateCustomerChanged
                    )
                    // A change of domain or endpoint gives UPDATED. With both unchanged, the
                    // result depends on shouldCreateCustomer: no change gives NOT_UPDATED, true to
                    // false gives UPDATED_SCC, and false to true gives UPDATED.
                    return if (isDomainSame && isEndpointSame) {
                        if (!isShouldCreateCustomerChanged) {
                            a_2.NOT_UPDATED
                        } else if (configuration.shouldCreateCustomer && !newConfiguration.shouldCreateCustomer) {
                            a_2.UPDATED_SCC
                        } else {
                            a_2.UPDATED
                        }
                    } else {
                        a_2.UPDATED
                    }
                }
                return a_2.UPDATED
            }
            15 -> {
                // Kind 15 accepts 1 to 249 characters drawn from ASCII letters, digits, '-' and
                // '.'. For example, "order.create-1" returns true, while "заказ" or an empty
                // string returns false and logs a warning to the captured source.
                return if (Regex("^[A-Za-z0-9-\\.]{1,249}$").matches(target as String)) {
                    true
                } else {
                    SdkLogger.warn(
                        argument as LogSource,
                        "Operation name is incorrect. It should contain only latin letters, number, '-' or '.' and length from 1 to 250."
                    )
                    false
                }
            }
            16 -> {
                // Kind 16 walks from the chain's tail up through parent links. For each node whose
                // kinds has bit 8 set, it visits that node and its matching delegates, and each
                // SemanticsSource applies its semantics into the config held by the reference
                // cell.
                val chain = (target as TreeNode).nodes
                val configRef = argument as Ref.ObjectRef<Any?>
                // The whole walk is skipped when the head's aggregateChildKinds lacks bit 8.
                if ((chain.head.aggregateChildKinds and 8) != 0) {
                    var node: ModifierNode? = chain.tail
                    while (node != null) {
                        if ((node.kinds and 8) != 0) {
                            var current: ModifierNode? = node
                            var stack: NodeVector<ModifierNode>? = null
                            while (current != null) {
                                if (current is SemanticsSource) {
                                    // A node that merges descendants puts a new SemanticsConfig
                                    // into the cell, so semantics applied after it go into that
                                    // new config rather than the previous one.
                                    if (current.mergesDescendants()) {
                                        val config = SemanticsConfig()
                                        configRef.element = config
                                        config.isMergingDescendants = true
                                    }
                                    if (current.clearsDescendants()) {
                                        (configRef.element as SemanticsConfig).isClearingDescendants = true
                                    }
                                    // Each source writes into whichever config the cell holds at
                                    // that moment.
                                    current.applySemantics(configRef.element as SemanticsReceiver)
                                } else if ((current.kinds and 8) != 0 && current is DelegatingModifierNode) {
                                    // Delegates are scanned along child links. The first one with
                                    // bit 8 becomes current directly, so no stack is created when
                                    // only one matches. Once a second match appears, current and
                                    // every later match are pushed instead. For example, delegates
                                    // A (bit), B (no bit), C (bit): A becomes current, then at C
                                    // both A and C are pushed and current is cleared.
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kinds and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    // The stack is created only when a second matching
                                                    // delegate appears, with an initial capacity of 16.
                                                    stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match, the loop continues straight into
                                    // that delegate. Otherwise the next node comes from
                                    // NodeTraversal.pop, and the inner loop ends once that gives
                                    // null.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeTraversal.pop(stack)
                            }
                        }
                        // Moves toward the head; the outer loop stops when parent is null.
                        node = node.parent
                    }
                }
                return Unit
            }
            17 -> {
                // Kind 17 places the pass's children in four phases. It first resets place orders
                // and layout-block usage, then clears alignment-line usage, then places the
                // children through the measure result, and finally marks unplaced children and
                // saves alignment usage.
                val pass = target as PassDelegate
                val layoutDelegate = pass.layoutDelegate
                layoutDelegate.nextPlaceOrder = 0
                val children = layoutDelegate.node.childrenVector()
                val childContent = children.content
                val childCount = children.size
                for (i in 0 until childCount) {
                    // The !! requires every child to have a lookahead pass; a child without one
                    // throws NullPointerException.
                    val child = (childContent[i] as TreeNode).layoutState.lookaheadPass!!
                    // Each child's order is saved and then set to Int.MAX_VALUE. A child still at
                    // MAX_VALUE after placeChildren was not placed in this pass.
                    child.previousPlaceOrder = child.placeOrder
                    child.placeOrder = Int.MAX_VALUE
                    // Usage recorded as InLayoutBlock is reset to NotUsed so it does not carry
                    // over from the previous pass.
                    if (child.parentUsage == ParentUsage.InLayoutBlock) {
                        child.parentUsage = ParentUsage.NotUsed
                    }
                }
                val ownerDelegate = pass.layoutDelegate
                val resetChildren = ownerDelegate.node.childrenVector()
                val resetContent = resetChildren.content
                val resetCount = resetChildren.size
                for (i in 0 until resetCount) {
                    val child = (resetContent[i] as TreeNode).layoutState.lookaheadPass!!
                    // Alignment usage is cleared before placement. The last loop copies the value
                    // set during placement into previousUsedDuringParentLayout.
                    child.alignmentLines.usedDuringParentLayout = false
                }
                val lookahead = pass.innerCoordinator().lookahead
                val node = ownerDelegate.node
                if (lookahead != null) {
                    // When the inner coordinator has a lookahead, its isPlacingForAlignment is
                    // copied to each child's outer lookahead before placing and reset to false
                    // afterwards. The children therefore carry the flag only while placeChildren
                    // runs.
                    val placingForAlignment = lookahead.isPlacingForAlignment
                    val list = node.children() as VectorList<*>
                    val size = (list.vector as NodeVector<*>).size
                    for (i in 0 until size) {
                        val childLookahead = (list[i] as TreeNode).nodes.outerCoordinator.currentLookahead()
                        if (childLookahead != null) {
                            childLookahead.isPlacingForAlignment = placingForAlignment
                        }
                    }
                }
                (argument as PlaceableCoordinator).measureResult().placeChildren()
                if (pass.innerCoordinator().lookahead != null) {
                    val list = node.children() as VectorList<*>
                    val size = (list.vector as NodeVector<*>).size
                    for (i in 0 until size) {
                        val childLookahead = (list[i] as TreeNode).nodes.outerCoordinator.currentLookahead()
                        if (childLookahead != null) {
                            childLookahead.isPlacingForAlignment = false
                        }
                    }
                }
                val placedChildren = node.childrenVector()
                val placedContent = placedChildren.content
                val placedCount = placedChildren.size
                for (i in 0 until placedCount) {
                    val child = (placedContent[i] as TreeNode).layoutState.lookaheadPass!!
                    val previousPlaceOrder = child.previousPlaceOrder
                    val placeOrder = child.placeOrder
                    // A child is marked not placed only when it went from placed to unplaced. For
                    // example, previous 2 and current MAX_VALUE is marked, while previous
                    // MAX_VALUE and current MAX_VALUE is left alone.
                    if (previousPlaceOrder != placeOrder && placeOrder == Int.MAX_VALUE) {
                        child.markNotPlaced(true)
                    }
                }
                val finalChildren = node.childrenVector()
                val finalContent = finalChildren.content
                val finalCount = finalChildren.size
                for (i in 0 until finalCount) {
                    val child = (finalContent[i] as TreeNode).layoutState.lookaheadPass!!
                    val lines = child.alignmentLines
                    lines.previousUsedDuringParentLayout = lines.usedDuringParentLayout
                }
                return Unit
            }
            18 -> {
                // Kind 18 returns a non-null rectangle from the optional provider if there is one.
                // Otherwise it builds the bounds from the coordinator.
                val boundsProvider = target as (() -> Any?)?
                if (boundsProvider != null) {
                    val bounds = boundsProvider() as BoundsRect?
                    if (bounds != null) {
                        return bounds
                    }
                }
                var coordinator: Coordinator? = argument as Coordinator
                // A coordinator whose tail node is not attached yields null. An attached one
                // yields a rectangle at offset 0L built from measuredSize passed through d_2.J.
                if (!coordinator!!.tailNode().isAttached) {
                    coordinator = null
                }
                return if (coordinator != null) {
                    RectBuilder.rect(0L, com.bumptech.glide.d_2.J(coordinator.measuredSize))
                } else {
                    null
                }
            }
            19 -> {
                // Kind 19 creates and stores an entry only when the map holds nothing under the
                // descriptor's key, so repeated calls keep the first entry created.
                val registry = target as KeyedRegistry
                val entries = registry.entries
                val descriptor = argument as Descriptor?
                var key: Any? = null
                if (descriptor != null) {
                    val info = descriptor.info as KeyInfo?
                    if (info != null) {
                        key = info.key
                    }
                }
                if (entries.get(key) == null) {
                    registry.entries.put((descriptor!!.info as KeyInfo).key, registry.create(descriptor))
                }
                return Unit
            }
            20 -> {
                val registry = target as SingleRegistry
                // Kind 20 creates the single instance on the first call and leaves it unchanged on
                // later calls.
                if (registry.instance == null) {
                    registry.instance = registry.create(argument as Descriptor)
                }
                return Unit
            }
            21 -> {
                // Kind 21 uses an anonymous TypeToken subclass to keep the generic type for Gson.
                // The map is written in insertion order, so {a=1, b=2} becomes {"a":"1","b":"2"},
                // and the JSON string is returned.
                val type = object : TypeToken<LinkedHashMap<String, String>>() {}.type
                return (target as Gson).toJson(argument as LinkedHashMap<*, *>, type)
            }
            // Kind 22 creates a logger for the push client component.
            22 -> return (target as Logger).createLogger(argument as PushClientComponent)
            23 -> {
                // Kind 23 flips the boolean state and marks the click event as handled.
                val state = target as MutableValueState
                state.value = !(state.value as Boolean)
                (argument as ClickEvent).handled = true
                return Unit
            }
            // Kind 24 builds an error message. For example, 3 digits found and 4 required gives
            // "Only found 3 digits in a row, but need to parse 4".
            24 -> return "Only found " + (target as kotlin.jvm.internal.Ref.IntRef).element +
                " digits in a row, but need to parse " + (argument as DigitRequirement).requiredDigits()
            25 -> {
                // Kind 25 opens the string as a VIEW intent. FLAG_ACTIVITY_NEW_TASK lets
                // startActivity work from a context that is not an Activity.
                val uri = Uri.parse(target as String)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val context = (argument as LinkOpener).context
                var opened = false
                // The intent is started only if some activity resolves it, so an unhandled link
                // returns false instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(context.packageManager) != null) {
                    val info: ActivityInfo? = intent.resolveActivityInfo(context.packageManager, PackageManager.MATCH_ALL)
                    // A non-exported activity can only be started from its own package
                    if (info != null && !info.exported) {
                        intent.setPackage(context.packageName)
                    }
                    context.startActivity(intent)
                    opened = true
                }
                // The result is true only when startActivity was reached.
                return opened
            }
            26 -> {
                // Kinds 26, 27 and 28 and the default branch each hand the credential outcome to
                // the bridge's executor, so the callback runs wherever that executor runs its
                // tasks. Kinds 26 and 27 use IndexedRunnable indexes 19 and 20, and kind 28 uses
                // ErrorDispatchTask with index 1.
                val bridge = target as CredentialCallbackBridge
                val executor = bridge.executor()
                val result = argument as CredentialResult
                executor.execute(IndexedRunnable(19, bridge, result))
                return Unit
            }
            27 -> {
                val bridge = target as CredentialCallbackBridge
                val executor = bridge.executor()
                val resultRef = argument as Ref.ObjectRef<*>
                executor.execute(IndexedRunnable(20, bridge, resultRef))
                return Unit
            }
            28 -> {
                val bridge = target as CredentialCallbackBridge
                val executor = bridge.executor()
                val exception = argument as GetCredentialException
                executor.execute(ErrorDispatchTask(bridge, exception, 1))
                return Unit
            }
            else -> {
                // Any kind not handled above, including negative values, lands here and expects a
                // GetCredentialUnknownException argument, which it sends with IndexedRunnable
                // index 21.
                val bridge = target as CredentialCallbackBridge
                val executor = bridge.executor()
                val exception = argument as GetCredentialUnknownException
                executor.execute(IndexedRunnable(21, bridge, exception))
                return Unit
            }
        }
    }
}
