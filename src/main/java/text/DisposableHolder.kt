package text

/** The state of a Compose text field (foundation's LegacyTextFieldState). */
internal typealias DisposableHolder = androidx.compose.foundation.text.LegacyTextFieldState
