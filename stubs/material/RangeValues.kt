// Stand-in for a range slider's state holder of a UI library that no served version declares under
// this name: the start and end of the range as float states.
package material

import androidx.compose.runtime.mutableFloatStateOf

class RangeValues(start: Float, end: Float) {
    class Range(val start: Any, val end: Any)

    val mutableState = Range(mutableFloatStateOf(start), mutableFloatStateOf(end))
}
