/*
 * Passes each CalendarViewEvent straight to handler.onViewEvent; both values of kind behave the
 * same.
 */
package app.ui.compose5

import app.search5.CalendarViewEvent
import app.search5.CalendarViewModel

class EventForwarder(
    val handler: CalendarViewModel,
    val kind: Int
) : (CalendarViewEvent) -> Unit {
    override fun invoke(f: CalendarViewEvent) {
        // Any kind other than 0 takes the second branch, which makes the identical call.
        when (kind) {
            0 -> {
                handler.onViewEvent(f)
            }

            else -> {
                handler.onViewEvent(f)
            }
        }
    }
}
