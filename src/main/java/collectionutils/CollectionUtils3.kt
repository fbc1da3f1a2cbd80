package collectionutils

/** Collection helpers. */
object CollectionUtils3 {
    /** Adds every element of [elements] to [collection]. */
    @JvmStatic
    fun <T> addAll(collection: MutableCollection<in T>, elements: Array<out T>): Boolean {
        var changed = false
        for (element in elements) {
            changed = collection.add(element) or changed
        }
        return changed
    }
}
