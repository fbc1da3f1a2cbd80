/*
 * Room summary in which beds and category name are optional.
 */
package app.travel.model

data class KSimpleRoom(
    val beds: String?,
    val name: String,
    val categoryId: Int,
    val categoryName: String?
) {

    companion object {
        /**
         * Placeholder with null beds and category name, an empty name and category id 0.
         */
        val EMPTY = KSimpleRoom(null, "", 0, null)
    }
}
