package timestamps

import java.time.Instant

/** A moment, read as milliseconds since the epoch (the request timers). */
class Timestamp(val instant: Instant) {
    fun toEpochMillis(): Long = instant.toEpochMilli()
}
