package app.sheet

import collectors.EventCollectors
import controllers.SheetController
import kotlin.text.w_2

/**
 * Same as StateFlowCollector except for collector code 16 and the sink type.
 */
class ItemsFlowCollector(val controller: SheetController, val sink: w_2) {
    // Forwards the controller's events to the sink; the collection does not end on its own.
    suspend fun collectEvents() {
        val events = controller.events
        events.collect(EventCollectors(16, sink))
    }
}
