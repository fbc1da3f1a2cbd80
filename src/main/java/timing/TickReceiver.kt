package timing

/** Told of each tick of a timer (DispatchTask kind 2). */
interface TickReceiver {
    fun onTick()
}
