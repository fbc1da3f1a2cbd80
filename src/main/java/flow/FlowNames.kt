package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow of a table-observer's counters, under the name MultiTypeWrapper uses. */
typealias MutableTabState = MutableStateFlow<Any?>

/** Makes a [MutableTabState]. */
object ChannelFactory {
    @JvmStatic
    fun create(initial: Any?): MutableTabState = MutableStateFlow(initial)
}
