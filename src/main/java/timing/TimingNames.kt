package timing

/** A span of time in milliseconds; [ZERO] is none. */
data class TimeAmount(val millis: Long) {
    companion object {
        @JvmField
        val ZERO = TimeAmount(0L)
    }
}

/** Something timed: its value, duration and delay. */
interface TimedTarget {
    fun setValue(value: TimeAmount)
    fun setDuration(duration: TimeAmount)
    fun setDelay(delay: TimeAmount)
}
