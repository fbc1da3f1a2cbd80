package providers

import androidx.compose.foundation.lazy.LazyListState

/** Makers of fresh states ([kind] 2: a lazy list state at the top). */
class StateFactories(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> LazyListState()
        else -> throw IllegalArgumentException("Unknown state factory $kind")
    }
}
