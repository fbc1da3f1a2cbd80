package app.sheet

import collectors.EventCollectors
import controllers.SheetController
import coroutines.TaskHandle

/**
 * Same as ItemsFlowCollector except for collector code 17 and a TaskHandle sink.
 */
class StateFlowCollector(val controller: SheetController, val sink: TaskHandle) {
    // Forwards the controller's events to the sink; the collection does not end on its own.
    suspend fun collectEvents() {
        val events = controller.events
        events.collect(EventCollectors(17, sink))
    }
}
