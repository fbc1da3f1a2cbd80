/*
 * Adapts an EventRecord to LazyLayoutItemProvider. The count is the number of the record's
 * intervals, and content types come from the record. Keys come from the e_2 map first, and
 * getIndex looks them up there. Each item is drawn inside LazyLayoutItemContent together with the
 * navigator's pinned items. Equality and hashing look only at items.
 */
package app.ui3

import androidx.compose.foundation.lazy.layout.e_2
import androidx.compose.runtime.Composable
import app.ui.documents.LazyLayoutItemContent
import app.ui.documents.LazyLayoutItemProvider

class LazyItemProvider(
    val state: Navigator,
    val items: EventRecord,
    val keys: e_2
) : LazyLayoutItemProvider {
    override fun count(): Int = items.intervals().size

    /**
     * If keys.b returns null for this index, the key falls back to items.getKey, so every index
     * gets a non-null key.
     */
    override fun getKey(index: Int): Any {
        // a key from the key index map wins over the one from the item content
        return keys.b(index) ?: items.getKey(index)
    }

    override fun getContentType(index: Int): Any? = items.getContentType(index)

    override fun getIndex(key: Any): Int = keys.a(key)

    @Composable
    override fun Item(index: Int, key: Any) {
        // The key, the index and state.pinnedItems are passed down so the wrapper can tie the item
        // to the navigator's pinned set.
        LazyLayoutItemContent(key, index, state.pinnedItems) {
            items.Item(index)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LazyItemProvider) {
            return false
        }
        // state and keys are ignored here, so two providers over equal items compare equal even
        // when their key maps differ; hashCode keeps the same rule.
        return items == other.items
    }

    override fun hashCode(): Int = items.hashCode()
}
