package app.tasks2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

/* Compose's primitive mutable states under the names the merged lambdas cast them to. */
typealias FloatStateHolder = MutableFloatState
typealias IntStateHolder = MutableIntState

/** MutableFloatState.floatValue's setter. */
fun MutableFloatState.setFloat(value: Float) {
    floatValue = value
}

/** MutableIntState.intValue's setter. */
fun MutableIntState.setInt(value: Int) {
    intValue = value
}
