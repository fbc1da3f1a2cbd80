/*
 * Edited note text for NoteViewModel to clip and store.
 */
package app.contacts


class NoteChanged(
    val note: String
) : AppUtils(0)
