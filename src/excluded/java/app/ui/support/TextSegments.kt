/*
 * Calls the composable held in each segment's a with the b value of the text sliced from the
 * segment's b to c. Every segment shares SegmentMeasurePolicy.instance.
 */
package app.ui.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout

val defaultPair = Pair(emptyList<Any>(), emptyList<Any>())

@Composable
fun SegmentedText(text: g1.g_2, segments: List<g1.e_2<*>>) {
    // An empty segment list emits no layout.
    segments.forEach { braceRange ->
        val content = braceRange.a as @Composable (String) -> Unit
        // each segment is laid out in its own node
        Layout(
            content = { content(text.subSequence(braceRange.b, braceRange.c).b) },
            measurePolicy = remember { SegmentMeasurePolicy.instance }
        )
    }
}
