package textinput

/** Compose's visual transformation under the shrunk name app.util2.AppUtils uses. */
typealias VisualTransformation = androidx.compose.ui.text.input.VisualTransformation
