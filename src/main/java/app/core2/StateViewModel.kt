package app.core2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Контракт:
 * - state — однозначно определяет UI, read-only во вью.
 * - viewEvent — только от вью в VM.
 * - navigationEvent — только от VM во вью.
 */
abstract class StateViewModel<T>(initialState: T) : ViewModel() {

    /**
     * Backed by a StateFlow, so setting a value equal to the current one emits nothing, and
     * collectors only ever see the latest value.
     */
    val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<T> = mutableState


    /**
     * With no replay and one slot that drops the oldest, emit never suspends; events sent while no
     * view collects are lost, and a burst keeps only the newest.
     */
    private val mutableEvents = MutableSharedFlow<Any?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<Any?> = mutableEvents


    @Composable
    fun observeState(): State<T> = state.collectAsState()

    /** Собирает во вью события, отправленные через sendEvent */
    @Composable
    fun ObserveEffect(collect: suspend (event: Any?) -> Unit) {
        // Keyed on events, which never changes, so collection starts once when this enters
        // composition and stops when it leaves.
        LaunchedEffect(events) {
            events.collect(collect)
        }
    }


    fun setState(state: T) {
        mutableState.value = state
    }

    /** Отсылаем во вью навигацию или транзиентные UI-эффекты */
    fun sendEvent(event: Any?) {
        // Main.immediate emits without redispatch when already on the main thread, keeping events
        // in call order.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            mutableEvents.emit(event)
        }
    }
}
