/*
 * Yields the view, then, if it is a group, each direct child in order without descending further.
 */
package app.view

import android.view.View
import android.view.ViewGroup

class ViewTreeCollector(
    private val view:View,
) {
    suspend fun SequenceScope<Any?>.collectTo() {
        yield(view)
        if (view is ViewGroup) {
            val children = ElementIterator(0, view)
            yieldAll(
                Sequence { children }
            )
        }
    }
}
