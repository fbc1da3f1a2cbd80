/*
 * Holds a single note string.
 */
package app.contacts

class NoteText(
    val note: String
)
