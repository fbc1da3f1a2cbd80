package app.mapping

/** A text field's value (text and selection) as its layout callback keeps it. */
typealias SavedValue = androidx.compose.ui.text.input.TextFieldValue

/** The mapping between a text field's original and transformed text. */
typealias CancellationPolicy2 = androidx.compose.ui.text.input.OffsetMapping
