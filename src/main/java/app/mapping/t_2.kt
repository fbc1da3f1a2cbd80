package app.mapping

/** The masking of a password field. */
typealias t_2 = androidx.compose.ui.text.input.PasswordVisualTransformation
