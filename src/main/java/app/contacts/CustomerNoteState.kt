/*
 * Note editor state, where NoteViewModel clips the note to maxLength.
 */
package app.contacts

data class CustomerNoteState(
    val readOnly: Boolean,
    val note: String,
    val maxLength: Int = 256,
    val showLengthHint: Boolean
)
