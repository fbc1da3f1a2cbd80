/*
 * Immutable value wrapping the text of an entered note.
 */
package app.payment2

internal data class NoteEntered(val note: String) : ValueHolder()
