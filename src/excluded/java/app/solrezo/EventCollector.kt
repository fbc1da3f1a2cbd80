/*
 * Sends each value from a flow to one handler, chosen by the integer kind fixed when the collector
 * is built. The untyped target is cast to whatever that handler needs. Kind 0 serves the debounced
 * collector. The channel constructor always picks kind 5. Any kind outside 0 to 18 runs the filter
 * handler at the end. Casts are only checked inside emit, so a kind paired with the wrong target
 * fails with ClassCastException on the first value.
 */
package app.solrezo

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.account.AccountSnapshot
import app.account.AccountViewModel
import app.account.RefreshReason
import app.date.toEpochMillis
import app.details.DetailsState
import app.details.DetailsViewModel
import app.details.OpenDetails
import app.eventbus.EventRelay
import app.events.AppEvent
import app.filter.ApplyFilterTask
import app.filter.FilterState
import app.filter.FilterViewModel
import app.inapp.InAppToShow
import app.inappui.InAppController
import app.inappui.ShowInAppTask
import app.indexed.IndexedForwarder
import app.relay.ChannelRelay
import app.relay.RelayMessage
import app.relay.RelayState
import app.relaystate.RelayStateHolder
import app.sink.IndexedSink
import app.search5.SearchRangeState
import app.tours.SearchToursTask
import app.search5.ToursViewModel
import app.travel.model.TravelItem
import com.vk.push.core.DeviceIdRepository
import com.vk.push.core.data.repository.IssueKey
import com.vk.push.core.deviceid.CollectDeviceIdErrorsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Flow collector shared by several callers; [kind] selects the handler that runs with [target].
 */
class EventCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val target = this.target
        when (kind) {
            // The value is ignored; only the arrival of an event matters.
            0 -> { (target as DelayedAction2).onEvent(); return Unit }
            // Device id errors are reported as non-fatal issues under DEVICE_ID_ERROR instead of
            // being rethrown.
            1 -> { val error = value as DeviceIdRepository.DeviceIdError; (target as CollectDeviceIdErrorsUseCase).b.nonFatalReport(error.exception, IssueKey.DEVICE_ID_ERROR); return Unit }
            2 -> { (target as androidx.compose.runtime.MutableState<Boolean>).value = true; return Unit }
            // Null values are skipped, so the callback only sees non-null items.
            3 -> { if (value != null) { (target as suspend (Any) -> Unit).invoke(value) }; return Unit }
            4 -> return emitIndexed(value as IndexedValue<*>)
            // send suspends while the channel has no room, so the upstream flow waits for the
            // consumer.
            5 -> { (target as SendChannel<Any?>).send(value); return Unit }
            6 -> return process(value as RelayMessage)
            // trySend never suspends; if the channel cannot take the signal, the signal is
            // dropped.
            7 -> { (target as kotlinx.coroutines.channels.Channel<Unit>).trySend(Unit); return Unit }
            8 -> { val update = value as RelayState; ((target as RelayStateHolder).state as androidx.compose.runtime.MutableState<RelayState>).value = update; return Unit }
            // Any Number is accepted and converted, so an Int 3 arrives as 3.0f.
            9 -> { val floatValue = (value as Number).toFloat(); ((target as androidx.compose.ui.platform.M0_2).a as androidx.compose.runtime.MutableFloatState).i(floatValue); return Unit }
            10 -> {
                val session = target as c0.o_2
                // Below API level 34 this kind does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    session.l().startStylusHandwriting(session.a_5 as View)
                }
                return Unit
            }
            // The in-app display task runs on the main dispatcher, and emit suspends until it
            // finishes.
            11 -> { val inApp = value as InAppToShow; withContext(Dispatchers.Main, ShowInAppTask(target as InAppController, inApp)); return Unit }
            12 -> {
                val query = value as String
                // Queries of zero or one character are ignored: "a" leaves the current search
                // running, while "ab" starts a new one.
                if (query.length > 1) {
                    val viewModel = target as ToursViewModel
                    // The previous job is cancelled first, so only the search for the latest query
                    // stays alive.
                    viewModel.searchJob?.cancel()
                    viewModel.searchJob = viewModel.viewModelScope.launch(block = SearchToursTask(viewModel, query))
                }
                return Unit
            }
            13 -> { val event = value as AppEvent; (target as EventRelay).collector.emit(event); return Unit }
            // The snapshot is stored before refresh is called with its account id.
            14 -> { val snapshot = value as AccountSnapshot; val account = target as AccountViewModel; account.snapshot = snapshot; account.refresh(snapshot.account.id, RefreshReason.GENERAL); return Unit }
            15 -> { val store = target as r2.M_2<*>; if (store.h.i() !is r2.X_2<*>) { r2.M_2.e(store, true) }; return Unit }
            16 -> {
                val range = value as SearchRangeState?
                if (range != null) {
                    // Both ends are converted to epoch milliseconds; a null range produces no
                    // call.
                    val start = toEpochMillis(range.dates.start)
                    val end = toEpochMillis(range.dates.end)
                    (target as (Long, Long) -> Unit).invoke(start, end)
                }
                return Unit
            }
            17 -> {
                val range = value as SearchRangeState?
                if (range != null) {
                    val date = toEpochMillis(range.dates.current())
                    val count = range.counter.value()
                    // single is true when the dates do not form a range.
                    val single = !range.dates.isRange()
                    (target as (Long, Int, Boolean) -> Unit).invoke(date, count, single)
                }
                return Unit
            }
            // Opens details again for the id currently held in the details state.
            18 -> { val viewModel = target as DetailsViewModel; val id = (viewModel.state.value as DetailsState).id; viewModel.dispatch(OpenDetails(id)); return Unit }
            else -> {
                val viewModel = target as FilterViewModel
                val arrayList = ArrayList<Any>()
                val iterator = viewModel.items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next() as TravelItem
                    // Matching is a case-insensitive substring test against the query in the
                    // current filter state.
                    if (item.title.contains((viewModel.state.value as FilterState).query, true)) { arrayList.add(item) }
                }
                val filtered = u9.u0_2.s0(arrayList)
                // The filtered items are applied on the view model's io dispatcher, and emit waits
                // for that step.
                withContext(viewModel.dispatchers.io, ApplyFilterTask(viewModel, filtered))
                return Unit
            }
        }
    }

    /**
     * Suspends until the relay's channel accepts the message; if the channel is closed, the
     * exception is caught here and never reaches the flow.
     */
    suspend fun process(message: RelayMessage) {
        val relay = target as ChannelRelay
        try {
            relay.channel.send(message)
        } catch (e: ClosedSendChannelException) {
            // The receiving side is already closed; the message is dropped.
        }
    }

    constructor(channel: SendChannel<*>) : this(5, channel)

    /**
     * The value is emitted to the shared flow first and given to the sink only after that emit
     * returns.
     */
    suspend fun emitIndexed(value: IndexedValue<*>) {
        ((target as IndexedForwarder).events as MutableSharedFlow<Any?>).emit(value)
        ((target as IndexedForwarder).sink as IndexedSink).accept(value)
    }
}
