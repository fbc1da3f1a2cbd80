/*
 * Keeps the note editor state. ClearNote makes the note editable. NoteChanged stores the note
 * clipped to maxLength, sets the length hint and emits a signal. The collector started in init
 * debounces these signals by 200 ms and sends SearchState, so a burst of edits yields a single
 * event.
 */
package app.contacts

import androidx.lifecycle.viewModelScope
import app.config2.ServiceHolder
import app.core2.StateViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class NoteViewModel(dispatcherProvider: ServiceHolder) :
    StateViewModel<CustomerNoteState>(
        CustomerNoteState(
            readOnly = true,
            note = "",
            showLengthHint = false
        )
    ) {

    // Note length from which the length hint is shown.
    private val lengthHintThreshold = 200
    /**
     * No replay, one buffer slot and DROP_OLDEST mean emit never suspends; at most the latest
     * pending signal is kept.
     */
    private val eventFlow = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)

    init {
        viewModelScope.launch(dispatcherProvider.io) {
            delayedEmit()
        }
    }

    private suspend fun delayedEmit() {
        eventFlow.debounce(200L).collect {
            sendEvent(SearchState)
        }
    }

    fun onViewEvent(viewEvent: AppUtils) {
        viewEvent.apply {
            when (this) {
                is ClearNote -> setState(mutableState.value.copy(readOnly = false))
                is NoteChanged -> {
                    // The hint uses the unclipped length. Example: 300 typed characters are stored
                    // as 256, and the hint shows because 300 >= 200.
                    val clippedNote = note.take(mutableState.value.maxLength)
                    setState(
                        mutableState.value.copy(
                            note = clippedNote,
                            showLengthHint = note.length >= lengthHintThreshold
                        )
                    )
                    viewModelScope.launch {
                        eventFlow.emit(Unit)
                    }
                }
            }
        }
    }
}
