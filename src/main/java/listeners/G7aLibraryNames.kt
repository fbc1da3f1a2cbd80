package listeners

/** One notification of media3's listener set, as the merged callbacks implement it. */
typealias DelayedAction2<T> = androidx.media3.common.util.ListenerSet.Event<T>
