package scheduling

/** Told when a timer's time is up (DispatchTask kind 3). */
interface TimeoutHandler {
    fun onTimeout()
}
