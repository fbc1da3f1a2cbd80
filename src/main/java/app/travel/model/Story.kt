/*
 * Holds a story's id, title and integer position.
 */
package app.travel.model

data class Story(
    val id: String,
    val title: String,
    val position: Int
) {

    override fun toString(): String = "KStory(id=$id, title=$title, position=$position)"
}
