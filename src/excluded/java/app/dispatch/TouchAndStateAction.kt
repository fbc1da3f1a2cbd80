/*
 * Bundles sixteen unrelated callbacks into one function type. kind selects the branch, target and
 * argument are the values captured at construction, and value is what the caller passes in. Each
 * branch casts these values to the types it expects, so a mismatch shows up as a
 * ClassCastException only when the callback runs. Fourteen branches return Unit; branch 7 returns
 * the repository update's result and branch 14 returns a PopupDisposer.
 */
package app.dispatch

import android.graphics.Rect
import android.view.MotionEvent
import androidx.compose.ui.layout.b_2
import androidx.compose.ui.platform.H0_2
import app.cache.SessionHolder
import app.channels.PendingHolder
import app.channels.ReaderHolder
import app.channels.ResultHolder
import app.channels.ResumeAction
import app.channels.SignalHolder
import app.concurrent.TimerHolder
import app.coroutines.BlockingRunner
import app.coroutines.DeferredHolder
import app.feed.RepositoryHolder
import app.format.FormatterHolder
import app.async.CompletableResult
import app.async.CompletionListenerEntry
import app.geometry.Rounding
import app.graphics.GraphicsLayerHolder
import app.graphics.MeasuredHolder
import app.http.LockHolder
import app.input.TouchHolder
import app.input.TouchState
import app.layout.DrawScopeHolder
import app.layout.LayoutHolder
import app.layout.MeasureHolder
import app.layout.MeasureKey
import app.layout.NodeHolder
import app.layout.RecordHolder
import app.layout.RectHolder
import app.node.LayoutNodeHolder
import app.node.PlaceHolder
import app.notify.NotificationBuilder
import app.paging.LoadKind
import app.paging.StateDefinition
import app.paging.StateHolder
import app.popup.PopupDisposer
import app.popup.ProviderHolder
import app.popup.WindowHolder
import app.refs.ViewHolder
import app.runtime.DisposableScope
import app.runtime.FloatStateHolder
import app.runtime.IntStateHolder
import app.runtime.ObservableState
import app.runtime.ValueHolder
import app.sdk.SdkScope
import app.store.MessageHolder
import app.scheduling.DispatchLambda
import app.time.DateTimeHolder
import app.time.InstantCompanion
import app.time.InstantHolder
import app.time.OffsetHolder
import app.ui.ModifierHolder
import app.ui.ScaleHolder
import app.units.OffsetValue
import cloud.mindbox.mobile_sdk.utils.e_2
import com.google.firebase.messaging.r_2
import java.io.File
import java.io.IOException
import java.time.DateTimeException
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import kotlinx.datetime.DateTimeArithmeticException

class TouchAndStateAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val scope = value as DrawScopeHolder
            // The z-index is read from the float state at every placement, so a change to that
            // state takes effect on the next call.
            val zIndex = ((argument as ColorValueHolder).state as FloatStateHolder).floatValue()
            scope.place(target as LayoutHolder, 0, 0, zIndex)
            Unit
        }
        1 -> {
            // The throwable is only type-checked and is not passed on.
            value as Throwable
            // Referencing SdkScope makes sure that object is initialised before the call below.
            SdkScope
            // Hands a DispatchLambda of kind 2, carrying the notification builder and the captured
            // string, to e_2.a.d.
            e_2.a.d(DispatchLambda(2, target as NotificationBuilder?, argument as String?))
            Unit
        }
        2 -> {
            val listener = value as CompletionListenerEntry
            val executor = listener.executor
            // The captured throwable travels inside the action, which runs on the listener's own
            // executor; the target is only type-checked.
            val action = DispatchLambda(5, listener, argument as Throwable?)
            target as CompletableResult
            CompletableResult.dispatch(executor, action)
            Unit
        }
        // The trailing 4 is the default-argument mask of the layer placement call.
        3 -> {
            val scope = value as DrawScopeHolder
            // Same placement as branch 4, but the layer block comes from a MeasuredHolder.
            val layerBlock = (argument as MeasuredHolder).layerBlock
            DrawScopeHolder.placeWithLayer(scope, target as LayoutHolder, 0, 0, layerBlock, 4)
            Unit
        }
        4 -> {
            val scope = value as DrawScopeHolder
            val layerBlock = (argument as GraphicsLayerHolder).layerBlock
            DrawScopeHolder.placeWithLayer(scope, target as LayoutHolder, 0, 0, layerBlock, 4)
            Unit
        }
        5 -> {
            val event = value as MotionEvent
            val touchHolder = argument as TouchHolder
            // 0 is MotionEvent.ACTION_DOWN.
            if (event.actionMasked == 0) {
                // Only a down event sets the view's dispatching state, from the Boolean that the
                // touch handler returns. On other events the handler still runs, but its result is
                // dropped and the state is not written.
                val state = if (touchHolder.onTouchEvent.invoke(event) as Boolean)
                    TouchState.Dispatching else TouchState.NotDispatching
                (target as ViewHolder).state = state
            } else {
                touchHolder.onTouchEvent.invoke(event)
            }
            Unit
        }
        6 -> {
            val result = value as PlaceHolder
            val node = target as NodeHolder
            // Nothing is recorded while the tracker's active count is zero or less.
            if ((node.tracker.activeCount as IntStateHolder).intValue() <= 0) {
                Unit
            } else {
                result.active = true
                val owner = result.owner
                val coordinates = owner.coordinates()
                // 9223372034707292159L marks a position that has not been set yet.
                if (OffsetValue.isEqual(result.position, 9223372034707292159L)) {
                    // Position and size are captured only on a pass where the position is still
                    // unset; later passes keep them.
                    result.position = Rounding.round(coordinates.toRoot(0L))
                    result.size = coordinates.size()
                }
                owner.parentNode().lines.refresh()
                val bounds = coordinates.size()
                val collector = argument as RecordHolder
                // Width sits in the upper 32 bits and height in the lower 32, so 429496729650,
                // which is 100 shl 32 plus 50, gives width 100 and height 50.
                val width = (bounds shr 32).toInt()
                val height = (bounds and 4294967295L).toInt()
                for (key in b_2.b) {
                    // Every key in b_2.b needs an entry in collector.values, otherwise `!!` throws
                    // a NullPointerException.
                    val measurable = collector.values.get(key)!!
                    val measure = measurable as MeasureHolder
                    val measureKey = key as MeasureKey
                    b_2.a(
                        result,
                        measureKey.startLine,
                        measure.startValue,
                        width,
                        height
                    )
                    // The extra start and end lines are passed only while visibleState is true;
                    // the start and end lines are passed for every key.
                    if ((measure.visibleState as ObservableState).value as Boolean) {
                        b_2.a(
                            result,
                            measure.extraStartLine,
                            measure.extraStartValue,
                            width,
                            height
                        )
                        b_2.a(
                            result,
                            measure.extraEndLine,
                            measure.extraEndValue,
                            width,
                            height
                        )
                    }
                    b_2.a(
                        result,
                        measureKey.endLine,
                        measure.endValue,
                        width,
                        height
                    )
                }
                // Copies each tracked Rect's four edges onto its lines; rectLines is read at the
                // same index as rectStates, so it needs at least as many entries.
                if (node.tracker.rectStates.isNotEmpty()) {
                    val values = node.tracker.rectStates
                    val keys = values.content
                    var index = 0
                    val valueCount = values.size
                    while (index < valueCount) {
                        val key = keys[index] as ValueHolder
                        val rect = node.tracker.rectLines.get(index) as RectHolder
                        val record = key.value as Rect
                        result.put(rect.leftLine(), record.left)
                        result.put(rect.topLine(), record.top)
                        result.put(rect.rightLine(), record.right)
                        result.put(rect.bottomLine(), record.bottom)
                        index++
                    }
                }
                Unit
            }
        }
        7 -> {
            val root = value as StateHolder?
            val data = root?.primaryStates ?: StateDefinition.initial
            val secondary = root?.secondaryStates
            val loadType = target as LoadKind
            // Each load kind maps by ordinal to its own number; for example, ordinal 1 gives
            // withLoading(data, 5), and any ordinal above 2 throws NoWhenBranchMatchedException.
            val updated = when (loadType.ordinal) {
                0 -> StateDefinition.withLoading(data, 6)
                1 -> StateDefinition.withLoading(data, 5)
                2 -> StateDefinition.withLoading(data, 3)
                else -> throw NoWhenBranchMatchedException()
            }
            RepositoryHolder.update(argument as RepositoryHolder, root, updated, secondary)
        }
        8 -> {
            val completedError = value as Throwable?
            val cancelTarget = target as TimerHolder
            // A cancellation cancels the pending future, any other error fails it, and no error
            // completes it with the deferred value. attempted is set on every path, but tag and
            // both futures are cleared only when the delegate accepts the outcome, so they stay
            // when it refuses or no future is set.
            if (completedError != null) {
                if (completedError is CancellationException) {
                    cancelTarget.attempted = true
                    val signal = cancelTarget.future
                    if (signal != null && signal.delegate.cancel(true)) {
                        cancelTarget.tag = null
                        cancelTarget.future = null
                        cancelTarget.cancellationFuture = null
                    }
                } else {
                    cancelTarget.attempted = true
                    val signal = cancelTarget.future
                    if (signal != null && signal.delegate.setException(completedError)) {
                        cancelTarget.tag = null
                        cancelTarget.future = null
                        cancelTarget.cancellationFuture = null
                    }
                }
            } else {
                // The deferred value is read only when the job finished without an error.
                val transform = (argument as DeferredHolder).completedValue()
                cancelTarget.attempted = true
                val signal = cancelTarget.future
                if (signal != null && signal.delegate.set(transform)) {
                    cancelTarget.tag = null
                    cancelTarget.future = null
                    cancelTarget.cancellationFuture = null
                }
            }
            Unit
        }
        9 -> {
            val pattern = value as FormatterHolder
            val instantHolder = target as InstantHolder
            val offset = argument as OffsetHolder
            val seconds = instantHolder.value.epochSecond
            // 315569520000 seconds make 10 000 years; the dropped cycles are added back to the year below.
            val secondsWithinStandardEra = seconds % 315569520000L
            val normalized = InstantCompanion.of(instantHolder.value.nano, secondsWithinStandardEra)
            val dateTimeHolder = try {
                DateTimeHolder(LocalDateTime.ofInstant(normalized.value, offset.zoneOffset))
            } catch (error: DateTimeException) {
                throw DateTimeArithmeticException(error)
            }
            val result = pattern.contents
            result.date.populateFrom(dateTimeHolder.date())
            result.time.populateFrom(dateTimeHolder.time())
            result.offset.populateFrom(offset)
            // Adds back the dropped cycles. Seconds of 2 × 315569520000 + 100 become 100, and the
            // year then gains 20 000. Kotlin's % and / keep the sign of seconds, so negative
            // instants subtract whole cycles in the same way.
            result.date.year = (result.date.year!! + ((seconds / 315569520000L) * 10_000L).toInt())
            Unit
        }
        10 -> {
            // Acts only when the reported name equals the file's name; a null name never matches.
            if ((value as String?) == (target as File).name) {
                val delayTarget = argument as SignalHolder
                val unit = Unit
                val signal = delayTarget.trySend(unit)
                // Any result other than a PendingHolder must be Unit, or the cast throws.
                if (signal !is PendingHolder) {
                    signal as Unit
                } else {
                    // The immediate send failed, so send again and block until it completes.
                    val resumeAction = ResumeAction(delayTarget, unit, null)
                    (BlockingRunner.run(kotlin.coroutines.EmptyCoroutineContext, resumeAction) as ResultHolder).value
                }
            }
            Unit
        }
        11 -> {
            val failure = value as Throwable?
            (target as H0_2).invoke(failure)
            val channelHolder = argument as r_2
            (channelHolder.c as ReaderHolder).close(failure, false)
            // Drains every message still queued after the close. Each message's deferred fails
            // with the failure, or with the CancellationException below when the failure is null,
            // and the loop stops once tryReceive yields nothing.
            do {
                val result = ResultHolder.getOrNull((channelHolder.c as ReaderHolder).tryReceive())
                if (result != null) {
                    val messageHolder = result as MessageHolder
                    messageHolder.deferred.completeExceptionally(
                        failure ?: CancellationException(
                            "DataStore scope was cancelled before updateData could complete"
                        )
                    )
                    Unit
                } else {
                    null
                }
            } while (result != null)
            Unit
        }
        12 -> {
            // The incoming modifier comes first and the captured one is chained after it.
            val combined = (value as ModifierHolder).then(argument as ModifierHolder)
            (target as LayoutNodeHolder).applyModifier(combined)
            Unit
        }
        13 -> {
            val scope = value as DrawScopeHolder
            // Like branch 0, but the z-index is a plain field read from the ScaleHolder.
            val zIndex = (argument as ScaleHolder).zIndex
            scope.place(target as LayoutHolder, 0, 0, zIndex)
            Unit
        }
        14 -> {
            // The dispose scope is not used; the window gets its new position provider before its
            // position is recomputed.
            val composeScope = value as DisposableScope?
            val window = target as WindowHolder
            window.setPositionProvider(argument as ProviderHolder)
            window.updatePosition()
            PopupDisposer()
        }
        else -> {
            // The IOException is only type-checked; the session is released while the lock's
            // monitor is held, so the release cannot overlap other code synchronized on the same
            // lock.
            value as IOException
            val lock = target as LockHolder
            val session = argument as SessionHolder
            synchronized(lock) { session.release() }
            Unit
        }
    }
}
