package app.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.travel.model.Coupon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/*
 * The coupon field of the checkout: its view model's base, its states and the effects it sends.
 * The shells below are Kotlin objects (the view model uses them as values); their Java copies
 * in this package (SidebarShell.java, HeaderShell.java, FooterShell.java, LoadingShell.java,
 * EmptyShell.java) stay out of the build.
 */

/** A view model whose screen state is read as a value and whose screen sends it [onEvent]s. */
abstract class StateViewModel<S>(initialState: S) : ViewModel() {

    val stateFlow: MutableStateFlow<S> = MutableStateFlow(initialState)

    val state: S get() = stateFlow.value

    fun setState(value: S) {
        stateFlow.value = value
    }

    private val mutableEvents = MutableSharedFlow<Any?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<Any?> = mutableEvents

    fun sendEvent(event: Any?) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            mutableEvents.emit(event)
        }
    }

    /** What the screen reports (the coupon field's events). */
    open fun onEvent(viewEvent: UiHelpers) {}

    @Composable
    fun observeState(): State<S> = stateFlow.collectAsState()

    @Composable
    fun ObserveEffect(collect: suspend (event: Any?) -> Unit) {
        LaunchedEffect(events) {
            events.collect(collect)
        }
    }
}

/**
 * What the coupon field reports (the code typed, apply, remove, the order loaded). R8 merged this
 * base into app.tour.search.UiHelpers with unrelated helpers; the coupon events derive from it.
 */
abstract class UiHelpers

/** No coupon is applied. */
object SidebarShell : app.status.AnalyticsHelper()

/** The coupon is applied. */
object HeaderShell : app.status.AnalyticsHelper()

/** The coupon could not be applied (no reason given). */
object FooterShell : app.status.AnalyticsHelper()

/** What the coupon view model sends its screen (TitleShell, LoadingShell, ScreenShell ...). */
abstract class ShellBase

/** The request failed: the screen shows its common error. */
object LoadingShell : ContentShell()

/** The request failed for no known reason. */
object EmptyShell : BaseShell()

/** The coupon was applied; the checkout collapses the coupon field. */
object ItemKey

/** The coupon changed: the applied coupon (null when removed) and the quote's new prices. */
data class EventRecord(val coupon: Coupon?, val title: Int, val subtitle: Int)

/** Whether a reply of the quote service succeeded. */
val app.request.ApiResponse<*>.isSuccess: Boolean get() = isSuccess()
