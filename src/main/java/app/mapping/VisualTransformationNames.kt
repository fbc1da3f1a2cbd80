package app.mapping

/** Compose's visual transformation of a text field's text, under the shrunk name the decompiled code uses. */
typealias I_2 = androidx.compose.ui.text.input.VisualTransformation

/** Visual transformations: [a] shows the text as it is. */
object H_2 {
    @JvmField
    val a: I_2 = androidx.compose.ui.text.input.VisualTransformation.None
}
