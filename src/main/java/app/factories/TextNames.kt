package app.factories

/* Compose's text value types under the names the text-field saver (Mapper 0) casts to. */
typealias TextLayoutKey = androidx.compose.ui.text.AnnotatedString
typealias TextConstants = androidx.compose.ui.text.TextRange

/** Compose's text style, under the shrunk name the chip and text composables read it by. */
typealias P_2 = androidx.compose.ui.text.TextStyle
