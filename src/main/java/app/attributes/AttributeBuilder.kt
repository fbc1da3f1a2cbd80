/*
 * Gathers string key-value pairs into a tree of builders and flattens them into keys nested with
 * brackets. Each child carries its parent's key path plus its own key. collectAttributes emits a
 * builder's own pairs before those of its children, recursing depth first.
 */
package app.attributes

class AttributeBuilder(val parentKeys: List<String>) {
    val children = ArrayList<AttributeBuilder>()
    val attributes = ArrayList<Pair<String, String>>()

    fun collectAttributes(): ArrayList<Pair<String, String>> {
        val result = ArrayList<Pair<String, String>>()
        val keys = parentKeys
        if (keys.isEmpty()) {
            for (attribute in this.attributes) {
                result.add(attribute)
            }
        } else {
            for (attribute in this.attributes) {
                // For example, parentKeys [user, address] and attribute city give the key
                // user[address][city].
                val sb = StringBuilder()
                // First parent key as-is, the following ones nested as "[key]".
                sb.append(
                    if (keys.isEmpty()) ""
                    else if (keys.size == 1) keys[0]
                    else keys[0] + keys.subList(1, keys.lastIndex + 1).joinToString("") { "[$it]" }
                )
                sb.append('[')
                sb.append(attribute.first)
                sb.append(']')
                val key = sb.toString()
                result.add(Pair(key, attribute.second))
            }
        }
        val childResults = ArrayList<Pair<String, String>>()
        // Children are visited in the order they were added, each one and its whole subtree before
        // the next.
        for (child in this.children) {
            childResults.addAll(child.collectAttributes())
        }
        result.addAll(childResults)
        return result
    }

    fun child(block: AttributeBuilder.() -> Unit, key: String) {
        // The block runs before the child is attached, so a block that throws leaves the parent
        // without that child.
        val child = AttributeBuilder(parentKeys + key)
        child.block()
        children.add(child)
    }

    fun addValue(value: Any?, key: String) {
        // A null value is stored as the text "null".
        attributes.add(Pair(key, value.toString()))
    }

    fun addNonEmpty(key: String, value: String?) {
        // Both null and "" are skipped, so no pair is added for them.
        if(value.isNullOrEmpty()) return
        attributes.add(Pair(key, value))
    }
    fun addIfNotNull(value: Any?, key: String) {
        if(value == null) return
        attributes.add(Pair(key, value.toString()))
    }

    fun addOrEmpty(value: Any?, key: String) {
        // Stores null, and any value whose text is "null", as an empty string.
        attributes.add(Pair(key, value?.toString()?.takeIf { it != "null" } ?: ""))
    }
}
