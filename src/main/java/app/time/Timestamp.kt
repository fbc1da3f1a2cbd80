package app.time

/** A moment of the clock, as the request timers read it: its epoch milliseconds. */
class Timestamp(val instant: java.time.Instant) {
    fun toEpochMilliseconds(): Long = instant.toEpochMilli()
}
