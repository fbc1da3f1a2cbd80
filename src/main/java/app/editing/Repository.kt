package app.editing

/** The selection manager of a text field (its toolbar and handles). */
internal typealias Repository = androidx.compose.foundation.text.selection.TextFieldSelectionManager
