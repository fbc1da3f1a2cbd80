/*
 * Acts as a lambda whose behaviour depends on kind: kind 0 declares one lazy item for each entry
 * of the shared list, and builds the key, the content type and the content over that same list.
 */
package app.flight.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.collect.SharedList
import app.compose.ui.DispatchingFunction2
import app.ui.content.DispatchFunction

class LazyListContentBuilder(
    private val kind: Int,
    private val items: SharedList,
) : (Any?) -> Any? {

    // Kind 0 fills the lazy list with the items; any other kind returns the item at the given index
    override fun invoke(p1: Any?): Any? {
        if (kind == 0) {
            val lazyListScope = p1 as LazyListScope
            val keySelector = DispatchFunction(23)
            lazyListScope.items(
                count = items.size,
                key = DispatchingFunction2(12, keySelector, items),
                contentType = QueryParamsBuilder(items, 0),
                itemContent = androidx.compose.runtime.internal.composableLambdaInstance(802480018, true, L.i_2(2, items)),
            )
            return Unit
        }

        // Any kind other than 0 expects an Int index and throws when it is out of range.
        val idx = p1 as Int
        return items[idx]
    }
}
