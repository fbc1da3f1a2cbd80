/*
 * Fills a LazyListScope with a filter list: a header item, a fixed list header, one row per entry
 * of items, and a trailing spacer of the given height. The kind value picks one of two layouts
 * with the same structure. Kind 0 uses ItemContentFactory kind 0, SelectableItemsContent kind 0
 * and spacer tag 3. Any other kind uses kind 1, kind 1 and spacer tag 4, along with its own lambda
 * keys and list header.
 */
package app.ui.compose5

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.collect.SharedList
import app.lists.ListIndexLambda
import app.selectors.KeySelector

class LazyColumnBuilder(
    @JvmField val items: SharedList<*>,
    @JvmField val selected: Boolean,
    @JvmField val callback: Function1<*, *>,
    @JvmField val selectedItems: SharedList<*>,
    @JvmField val height: Float,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        when (kind) {
            0 -> {
                val onClick = callback
                // The selected flag becomes the header's enabled state, so the apply button
                // follows it.
                val header = ItemContentFactory(0, onClick, selected)
                scope.item(content = composableLambdaInstance(561701946, true, header))
                scope.item(content = firstListHeader)
                val keySelector = KeySelector(28)
                val list: List<*> = items
                val size = list.size
                // Key and content-type lambdas read the same list that provides size, so every
                // index passed to them is within the list.
                val key = ListIndexLambda(keySelector, list, 11)
                val contentType = ListIndexLambda(list, 12)
                // Rows receive selectedItems and the same onClick as the header, so a row click
                // and the apply button report to one callback.
                val content = SelectableItemsContent(list, selectedItems, onClick, 0)
                val itemContent = composableLambdaInstance(802480018, true, content)
                scope.items(size, key, contentType, itemContent)
                // The spacer takes height as its only sizing value and is always added as the last
                // item.
                val spacer = SpacerItem(height, 3)
                scope.item(content = composableLambdaInstance(2014995458, true, spacer))
            }

            else -> {
                val onClick = callback
                val header = ItemContentFactory(1, onClick, selected)
                scope.item(content = composableLambdaInstance(-1355729670, true, header))
                scope.item(content = secondListHeader)
                val keySelector = KeySelector(28)
                val list: List<*> = items
                val size = list.size
                val key = ListIndexLambda(keySelector, list, 13)
                val contentType = ListIndexLambda(list, 14)
                val content = SelectableItemsContent(list, selectedItems, onClick, 1)
                val itemContent = composableLambdaInstance(802480018, true, content)
                // Both branches use the same composable-lambda key for row content, while their
                // header and spacer keys differ.
                scope.items(size, key, contentType, itemContent)
                val spacer = SpacerItem(height, 4)
                scope.item(content = composableLambdaInstance(-1226282814, true, spacer))
            }
        }
        return Unit
    }
}
