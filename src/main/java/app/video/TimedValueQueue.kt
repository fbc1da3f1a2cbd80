package app.video

/**
 * The player's queue of timestamped values (of rotations) under the name the merged class app.analytics.Session
 * uses; [flags] is unused.
 */
class TimedValueQueue(initialCapacity: Int, flags: Byte) {
    val values = androidx.media3.common.util.TimedValueQueue<FloatArray>(initialCapacity)
}
